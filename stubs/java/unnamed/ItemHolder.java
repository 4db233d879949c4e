// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import android.view.View;

public class ItemHolder {
    public View itemView;
    public int position;

    public boolean shouldIgnore() {
        return false;
    }

    public boolean isRemoved() {
        return false;
    }

    public void addFlags(int flags) {
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
    }
}
