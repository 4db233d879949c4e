// Stand-in: a type that only a library role of TaggedDelegate names; it does no job.
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
