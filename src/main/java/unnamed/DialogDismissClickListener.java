/*
 * Click handler for a view that dismisses the Dialog given at construction, whichever view was
 * clicked. The activity reference is kept beside it, but onClick touches only the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.ActivityMyHistory;

public class DialogDismissClickListener implements View.OnClickListener {

    public DialogDismissClickListener(ActivityMyHistory activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    final ActivityMyHistory activity;
    private final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
