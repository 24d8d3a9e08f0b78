/*
 * Closes the search bar. It hides the soft keyboard and the search layout, then gives the adapter
 * the full songs list again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vallera.theskywa.ActivityMyHistory;

public class SearchCloseClickListener implements View.OnClickListener {

    public SearchCloseClickListener(ActivityMyHistory context) {
        activity = context;
    }

    final ActivityMyHistory activity;

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is dismissed through the search box's window token; flag 0 puts no extra
        // condition on the hide.
        imm.hideSoftInputFromWindow(ActivityMyHistory.getSearchBox(activity).getWindowToken(), 0);
        // GONE hides the layout and also releases the space it took in the screen's layout.
        ActivityMyHistory.getSearchLayout(activity).setVisibility(View.GONE);

        // The adapter is reset to the activity's whole songs list in place of whatever it last
        // held.
        ActivityMyHistory.getHistoryAdapter(activity).UpdateList(ActivityMyHistory.getSongs(activity));
    }
}
