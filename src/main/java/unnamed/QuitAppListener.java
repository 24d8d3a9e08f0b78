/*
 * Dialog click handler that finishes and stops the activity. Unlike ConfirmExitListener, it does
 * not set the exit-from-menu flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.vallera.theskywa.MainActivity;

public class QuitAppListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public QuitAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.finishAndStop(activity);
    }

}
