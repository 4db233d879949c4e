// Stand-in: a type that only a library role of ClickHandler names; it does no job.
package unnamed;

import android.view.View;
import android.view.Window;

public class ToolbarWrapper {
    public View toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
}
