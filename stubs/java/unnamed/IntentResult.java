// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

import android.content.Intent;

public class IntentResult {
    public int resultCode;
    public Intent data;
}
