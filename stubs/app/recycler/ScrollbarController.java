// Stand-in for androidx.recyclerview.widget.FastScroller (package-private, no public counterpart): the state its scroll listener updates.
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * setState here only stores the state and redraws the RecyclerView, unlike FastScroller, which
 * also shows the scrollbar and schedules its hiding.
 */
public class ScrollbarController {
    public RecyclerView recyclerView;
    public int viewWidth;
    public int viewHeight;
    public int minRange;
    public boolean needVertical;
    public boolean needHorizontal;
    public int verticalThumbCenter;
    public int verticalThumbHeight;
    public int horizontalThumbCenter;
    public int horizontalThumbWidth;
    public int state;

    public void setState(int state) {
        this.state = state;
        if (this.recyclerView != null) {
            this.recyclerView.invalidate();
        }
    }
}
