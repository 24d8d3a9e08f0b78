/*
 * Records which sort option the user taps in the sort dialog's list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.ActivityMyHistory;

// sorting
public class HistoryListItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityMyHistory activity;

    public HistoryListItemClickListener(ActivityMyHistory context) {
        activity = context;
    }

    /**
     * Passes the tapped position to the sort adapter. HistorySortClickListener later acts on the
     * sort adapter's getPos value, where 0 means no sort.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // single item select
        ActivityMyHistory.getSortAdapter(activity).UpdateList(i);
    }
}
