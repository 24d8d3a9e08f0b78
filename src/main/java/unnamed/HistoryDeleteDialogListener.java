/*
 * Runs after the user confirms a delete and removes songs from the activity's list in one of three
 * ways, chosen by action. After the switch, whatever the action, an empty list triggers a
 * programmatic click on the clear-search button. Any other action value skips the switch and goes
 * straight to that check.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityMyHistory;
import com.ralvefen.HistorySongs;

import java.util.Arrays;
import java.util.Iterator;

public class HistoryDeleteDialogListener implements DialogInterface.OnClickListener {

    final ActivityMyHistory activity;

    public HistoryDeleteDialogListener(ActivityMyHistory context, int action, long itemID) {
        activity = context;
        this.action = action;
        this.itemID = itemID;
    }

    private final int action;
    private final long itemID;

    // action
    // 0 - del single item
    // 1 - del selected items
    // 2 - del all item
    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 0:
                // itemID is cast to int and used as a list index, not matched against song ids;
                // renumberSongsFor then runs on the shortened list.
                ActivityMyHistory.getSongs(activity).remove((int) itemID);
                ActivityMyHistory.renumberSongsFor(activity);
                break;

            case 1:
                // The iterator's own remove lets the list shrink mid-loop without a
                // ConcurrentModificationException. Each song's int id is widened to long before it
                // is looked up in the list built from the adapter's getSelectedItem result.
                for (Iterator<HistorySongs> it = ActivityMyHistory.getSongs(activity).iterator(); it.hasNext(); ) {
                    HistorySongs historySongs = it.next();
                    if (Arrays.asList(ActivityMyHistory.getHistoryAdapter(activity).getSelectedItem()).contains((long) historySongs.getId())) {
                        it.remove();
                    }
                }
                ActivityMyHistory.renumberSongsFor(activity);

                // With the selected songs gone, any open action mode is finished; the null check
                // covers deletes made while no action mode is running.
                if (ActivityMyHistory.getActionMode(activity) != null)
                    ActivityMyHistory.getActionMode(activity).finish();
                break;

            case 2:
                // The list is cleared only if it exists; the adapter is then given it, empty or
                // null, to redraw.
                if (ActivityMyHistory.getSongs(activity) != null)
                    ActivityMyHistory.getSongs(activity).clear();
                ActivityMyHistory.getHistoryAdapter(activity).UpdateList(ActivityMyHistory.getSongs(activity));
                break;

        }

        // The null check comes first so that a missing list never reaches size(); only a present,
        // empty list causes the clear-search click.
        if (ActivityMyHistory.getSongs(activity) != null)
            if (ActivityMyHistory.getSongs(activity).size() == 0) {
                ActivityMyHistory.getClearSearchButton(activity).performClick();
            }


    }
}
