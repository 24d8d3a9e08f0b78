/*
 * Handles taps on history rows in two modes set by the adapter's edit flag. Outside edit mode, a
 * tap starts a web search for that row's song name. In edit mode, it flips the row's selection and
 * refreshes the list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.ActivityMyHistory;
import com.ralvefen.HistorySongs;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityMyHistory activity;

    public HistoryItemClickListener(ActivityMyHistory context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (ActivityMyHistory.getHistoryAdapter(activity).isEditItem() == false) {
            ActivityMyHistory.searchWeb(activity, ((HistorySongs) ActivityMyHistory.getHistoryAdapter(activity).getItem(i)).getNameSong());

        } else {
            // The current state is read by position i, but the new state is written by the row's
            // track id cast to int.
            boolean wasChecked = ActivityMyHistory.getHistoryAdapter(activity).getValueChecked(i);

            ActivityMyHistory.getHistoryAdapter(activity).OnOffChecked((int) ActivityMyHistory.getHistoryAdapter(activity).getTrackId(i), !wasChecked);
            // The contextual menu is hidden after each toggle, before the list redraws.
            activity.HideContextualMenu();

            // notifyDataSetChanged makes the list redraw, so the check marks show the toggled
            // state.
            ActivityMyHistory.getHistoryAdapter(activity).notifyDataSetChanged();
        }
    }
}
