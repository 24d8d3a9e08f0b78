/*
 * Dismiss callback for the quick-action popup that does nothing, so closing the popup has no
 * effect on the history screen; the activity is only stored.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyHistory;

import net.londatiga.android.QuickActionGeneral;

public class HistoryMenuDismissListener implements QuickActionGeneral.OnDismissListener {

    public HistoryMenuDismissListener(ActivityMyHistory context) {
        activity = context;
    }

    final ActivityMyHistory activity;

    @Override
    public void onDismiss() {
    }
}
