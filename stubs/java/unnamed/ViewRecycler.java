// Stand-in: a type that only a library role of NotificationParams names; it does no job.
package unnamed;

import java.util.ArrayList;

public class ViewRecycler {
    public ArrayList<ItemHolder> cachedViews;

    public void recycleCachedViewAt(int index) {
    }
}
