/*
 * Contract for handlers that name a target class, write an object, and load one from Android
 * resources.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceHandler {

    public Class getTargetClass();

    public void write(Object obj) throws IOException;

    public Object loadFromResources(Resources resources, int resId, Resources.Theme theme);
}
