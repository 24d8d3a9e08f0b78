package unnamed;

import android.view.View;

import com.vallera.theskywa.ActivityMyHistory;

import net.dslv.DragSortListView;

public class ScrollToPositionTask implements Runnable {

    public ScrollToPositionTask(ActivityMyHistory context, final DragSortListView lv, final int position) {
        activity = context;
        this.listView = lv;
        this.position = position;
    }

    final ActivityMyHistory activity;

    private final DragSortListView listView;
    private final int position;

    @Override
    public void run() {
        // Fast scroll is turned off before jumping; EnableFastScrollTask turns it back on.
        listView.setFastScrollEnabled(false);
        listView.setSelection(position);
        // getChildAt indexes only the rows on screen, from the first visible one, so it can return
        // null, and then focus is not requested.
        View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (view != null) {
            view.requestFocus();
        }
    }
}
