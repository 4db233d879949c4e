// Stand-in: a type that only a library role of NotificationParams and MultiRoleHolder names; it does no job.
package unnamed;

import android.view.View;
import java.util.ArrayList;

/**
 * Each method is empty or returns null or zero: G and both child lookups give null, and
 * requestLayout does nothing.
 */
public class RecyclerInternals {
    public Children r;
    public ViewRecycler o;
    public State o0;
    public ItemChanges y;
    public ItemAnimation x;
    public boolean r0;
    public boolean s0;

    public static ItemHolder G(View child) {
        return null;
    }

    public void requestLayout() {
    }

    public View getChildAt(int index) {
        return null;
    }

    public void removeViewAt(int index) {
    }

    public static class Children {
        public ArrayList hiddenViews;

        public int getUnfilteredChildCount() {
            return 0;
        }

        public View getUnfilteredChildAt(int index) {
            return null;
        }
    }

    public static class State {
        public boolean structureChanged;
    }

    public static class ItemChanges {
        public void onItemsAdded(int positionStart, int itemCount) {
        }

        public void onItemsRemoved(int positionStart, int itemCount) {
        }

        public void onItemsUpdated(int positionStart, int itemCount) {
        }

        public void onItemsMoved(int from, int to) {
        }
    }
}
