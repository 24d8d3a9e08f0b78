/*
 * Answers a tap in a choice dialog by copying the tapped entry's text through the activity, then
 * closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.ActivityMyHistory;

import java.util.ArrayList;

public class HistoryChoiceClickListener implements DialogInterface.OnClickListener {

    public HistoryChoiceClickListener(ActivityMyHistory context, ArrayList<String> choices) {
        activity = context;
        this.choices = choices;
    }

    final ActivityMyHistory activity;
    private final ArrayList<String> choices;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index in the dialog, so choices must be in the same order the
        // dialog shows them; for example, which 1 copies choices.get(1).
        ActivityMyHistory.copyTextFor(activity, choices.get(which));
        dialog.dismiss();
    }
}
