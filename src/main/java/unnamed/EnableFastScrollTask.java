/*
 * Runnable that turns fast scrolling on for the given DragSortListView when run. It is the
 * opposite of the setFastScrollEnabled(false) call that ScrollToPositionTask makes before jumping
 * to a row.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyHistory;

import net.dslv.DragSortListView;

public class EnableFastScrollTask implements Runnable {

    final ActivityMyHistory activity;

    public EnableFastScrollTask(ActivityMyHistory activity, final DragSortListView lv) {
        this.activity = activity;
        this.listView = lv;
    }

    private final DragSortListView listView;

    @Override
    public void run() {
        listView.setFastScrollEnabled(true);
    }
}
