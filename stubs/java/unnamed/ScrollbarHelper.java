// Stand-in for the RecyclerView fast-scroller internals (androidx.recyclerview.widget.FastScroller) that the library role of ScrollDispatchListener type 1 names; it does no job.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollbarHelper {
    public int minimumRange;
    public RecyclerView recyclerView;
    public int recyclerViewHeight;
    public int recyclerViewWidth;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;

    /**
     * This stub only stores the value, whereas FastScroller.setState also redraws the view and
     * schedules the scrollbar to hide.
     */
    public void setState(int state) {
        this.state = state;
    }
}
