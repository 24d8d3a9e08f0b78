/*
 * Broadcast receiver on the activity that handles two service commands from one intent. A true
 * close-notification flag finishes and stops the activity. A screen extra adds or clears
 * FLAG_KEEP_SCREEN_ON on the activity window.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;

/**
 * Listens for the exit command and the keep-screen-on switch.
 * 
 *
 */
public class ScreenFlagReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public ScreenFlagReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context,
                          Intent intent) {
        // The close check does not return early, so the screen extra is still read afterwards.
        if (intent.getBooleanExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, false)) {
            MainActivity.finishAndStop(activity);
        }

        String screenOnValue = intent
                .getStringExtra(SkywaMediaService.SKYWA_ONOFFSCREEN_Task);
        if (screenOnValue != null) {
            // Only the exact string "1" keeps the screen on. Any other non-null value clears the
            // flag, and an absent extra leaves the flag unchanged.
            if (screenOnValue.equals("1")) {
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
