/*
 * Updates the preference screen from broadcasts: one extra sets the sleep-timer checkbox and
 * another closes the screen.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.SkywaMediaService;

public class SleepTimerReceiver extends BroadcastReceiver {
    final ActivityPreferences preferences;

    public SleepTimerReceiver(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The int extra defaults to -1 when absent. 0 unchecks the box, 1 checks it, and any other
        // value leaves it as it is.
        switch (intent.getIntExtra(SkywaMediaService.SKYWA_ONOFFSLEEPTIMER_Task, -1)) {
            case 0:
                ((CheckBoxPreference) preferences.findPreference("timer_sleep_on_off"))
                        .setChecked(false);
                break;
            case 1:
                ((CheckBoxPreference) preferences.findPreference("timer_sleep_on_off"))
                        .setChecked(true);
                break;
        }
        // This is checked apart from the switch, so one broadcast can both set the checkbox and
        // finish the activity. A missing extra counts as false.
        if (intent.getBooleanExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, false)) {
            preferences.finish();
        }
    }
}
