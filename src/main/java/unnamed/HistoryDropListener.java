/*
 * Moves a dragged song within the activity's list when DragSortListView reports a drop, then
 * renumbers the songs.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyHistory;
import com.ralvefen.HistorySongs;

import net.dslv.DragSortListView;

public class HistoryDropListener implements DragSortListView.DropListener {

    final ActivityMyHistory activity;

    public HistoryDropListener(ActivityMyHistory context) {
        activity = context;
    }

    @Override
    public void drop(int from, int to) {
        activity.Log("DropTouchListView "+Integer.toString(from) + "/" + Integer.toString(to));
        HistorySongs item = ActivityMyHistory.getSongs(activity).get(from);

        // Removing first shifts later items left, so to is an index into the shortened list. For
        // [A,B,C,D] with from 0 and to 2, removal gives [B,C,D] and insertion gives [B,C,A,D].
        ActivityMyHistory.getSongs(activity).remove(from);
        ActivityMyHistory.getSongs(activity).add(to, item);
        ActivityMyHistory.renumberSongsFor(activity);
    }
}
