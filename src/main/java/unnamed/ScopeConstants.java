/*
 * Holds one shared ClientBuilder and constructs two Scope objects when the class loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class ScopeConstants
{

    public static final ClientBuilder defaultBuilder = new ClientBuilder(0);

    static 
    {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
