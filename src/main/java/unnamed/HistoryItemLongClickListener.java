/*
 * Long-pressing a row outside edit mode switches the history list into multi-select. Reordering
 * and removal callbacks are detached, the pressed row is checked, and a contextual action mode is
 * started with the selected count as its title. In edit mode the press does nothing more. The
 * handler always returns true, so the long press is consumed and no ordinary click follows it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.ActivityMyHistory;
import com.vallera.theskywa.R;

public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ActivityMyHistory activity;

    public HistoryItemLongClickListener(ActivityMyHistory context) {
        activity = context;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (ActivityMyHistory.getHistoryAdapter(activity).isEditItem() == false) {
            // Passing null detaches the drop and remove callbacks, so dragging cannot reorder or
            // remove rows while items are being selected.
            ActivityMyHistory.getHistoryList(activity).setDropListener(null);
            ActivityMyHistory.getHistoryList(activity).setRemoveListener(null);

            ActivityMyHistory.getHistoryAdapter(activity).setEditItem(true);
            ActivityMyHistory.getHistoryAdapter(activity).OnOffChecked((int) ActivityMyHistory.getHistoryAdapter(activity).getTrackId(i), true);
            ActivityMyHistory.getHistoryAdapter(activity).notifyDataSetChanged();

            // An action mode is started only when none is stored yet; it gets a
            // HistoryActionModeCallback for this activity, and the result is saved so that later
            // code can finish it.
            if (ActivityMyHistory.getHistoryAdapter(activity).isEditItem() == true && ActivityMyHistory.getActionMode(activity) == null)
                ActivityMyHistory.setActionMode(activity, activity.startActionMode(new HistoryActionModeCallback(activity)));

            else if (ActivityMyHistory.getHistoryAdapter(activity).isEditItem() == false && ActivityMyHistory.getActionMode(activity) != null)
                ActivityMyHistory.getActionMode(activity).finish();

            // The title fills the contextCountSelected format string with the selected count as
            // text; with one row checked, 1 is substituted.
            if (ActivityMyHistory.getActionMode(activity) != null)
                ActivityMyHistory.getActionMode(activity).setTitle(String.format(activity.getString(R.string.contextCountSelected), Integer.toString(ActivityMyHistory.getHistoryAdapter(activity).getCountSelected())));

        }
        return true;
    }
}
