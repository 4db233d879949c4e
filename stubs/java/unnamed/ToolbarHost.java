// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import android.view.Window;

public class ToolbarHost {
    public Window.Callback windowCallback;
}
