/*
 * Applies the sort option chosen in the sort dialog when one of its buttons is clicked, then
 * closes the dialog. Position 1 sorts by name, 2 by time added and 3 by info, in ascending order
 * unless the down button was pressed. Position 0 leaves the order alone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.ActivityMyHistory;
import com.vallera.theskywa.R;

import java.util.Collections;

public class HistorySortClickListener implements View.OnClickListener {

    final ActivityMyHistory activity;
    private final Dialog dialog;

    public HistorySortClickListener(ActivityMyHistory context, Dialog dialogPass) {
        activity = context;
        dialog = dialogPass;
    }

    @Override
    public void onClick(View view) {
        // When the position is 0, sorting, reversal and renumbering are all skipped, and only the
        // stored index and the dismissal below run.
        if (ActivityMyHistory.getSortAdapter(activity).getPos() > 0) {
            switch (ActivityMyHistory.getSortAdapter(activity).getPos()) {
                case 1:
                    Collections.sort(ActivityMyHistory.getSongs(activity), new SortByNameComparator(this));
                    break;
                case 2:
                    Collections.sort(ActivityMyHistory.getSongs(activity), new SortByTimeComparator(this));
                    break;
                case 3:
                    Collections.sort(ActivityMyHistory.getSongs(activity), new SortByInfoComparator(this));
                    break;
            }
            // The down button reverses the sorted list, giving descending order; the up button
            // keeps ascending.
            switch (view.getId()) {
                case R.id.buttonDown:
                    // The sort comes first and the reversal second; by name, [Ann, Bob, Cy]
                    // becomes [Cy, Bob, Ann].
                    Collections.reverse(ActivityMyHistory.getSongs(activity));
                    break;
            }

            // Renumbering runs after the final order is settled, so the numbers follow the sorted
            // or reversed positions.
            ActivityMyHistory.renumberSongsFor(activity);
        }
        // This is stored even when the position is 0, so after this handler runs the activity's
        // sortIndex matches the adapter.
        activity.sortIndex = ActivityMyHistory.getSortAdapter(activity).getPos(); // store sort option
        dialog.dismiss();
    }
}
