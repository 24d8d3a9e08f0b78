/*
 * When the dialog it is attached to closes, sets the sleep-timer checkbox from the service's flag
 * and stops the timer if that flag is off.
 */
package unnamed;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;

public class SleepTimerDismissListener implements DialogInterface.OnDismissListener {
    final ActivityPreferences preferences;

    public SleepTimerDismissListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The checkbox is set from the service's flag, not the other way round. Nothing happens at
        // all when checkService fails.
        if (preferences.checkService()) {
            ((CheckBoxPreference) preferences.findPreference("timer_sleep_on_off"))
                    .setChecked(MainActivity.mediaService.getGso().isTimer_sleep_on());
            if (!MainActivity.mediaService.getGso().isTimer_sleep_on())
                MainActivity.mediaService.StopSleepTimer();
        }
    }
}
