/*
 * Remove callback for the drag-sort list that only writes a log line. Unlike the drop callback, it
 * leaves the songs list unchanged.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyHistory;

import net.dslv.DragSortListView;

public class HistoryRemoveListener implements DragSortListView.RemoveListener {

    final ActivityMyHistory activity;

    public HistoryRemoveListener(ActivityMyHistory context) {
        activity = context;
    }

    @Override
    public void remove(int which) {
        activity.Log("TouchListView Remove");
    }
}
