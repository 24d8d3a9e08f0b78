/*
 * Dialog click handler that sends the activity's task to the back, leaving the activity alive
 * rather than finishing it.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.MainActivity;

public class MinimizeDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public MinimizeDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.moveTaskToBack(true);
    }

}
