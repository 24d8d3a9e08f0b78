/*
 * Commits the value from a timeout dialog to the media service's settings when the dialog's button
 * is pressed. The value comes from the activity's shared timeoutValue, which
 * TimeoutSeekBarChangeListener keeps in step with the slider. The EditText is read only to decide
 * whether to replace that value with a default. mode selects the setting: 0 is time_wait, 1 is
 * size_buffer and 2 is the auto-reconnect count.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

// сохранение значения из диалога
public class TimeoutDialogClickListener implements DialogInterface.OnClickListener {
	final ActivityPreferences activity;

	public TimeoutDialogClickListener(ActivityPreferences _activity, int _mode, EditText _editText) {
		activity = _activity;
		mode = _mode;
		editText = _editText;
	}

	private final int mode;
	private final EditText editText;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Empty text or a value below the mode's floor replaces timeoutValue. For modes 0 and 1,
		// anything under 1000 gives 5000, and for mode 2 a negative number gives 0. Example: mode
		// 1 with "700" stores 5000.
		switch (mode) {
			case 0:
			case 1:
				if (editText.getText().toString().isEmpty()
						|| Integer.parseInt(editText.getText().toString()) < 1000) activity.timeoutValue = 5000;
				break;
			case 2:
				if (editText.getText().toString().isEmpty()
						|| Integer.parseInt(editText.getText().toString()) < 0) activity.timeoutValue = 0;
				break;
		}
		switch (mode) {
			case 0:
				MainActivity.mediaService.getGso().setTime_wait(activity.timeoutValue);
				activity.findPreference("network_timeout").setSummary(activity.getString(R.string.desc_time_wait,
						Integer.toString(MainActivity.mediaService.getGso().getTime_wait())));
				break;
			case 1:
				MainActivity.mediaService.getGso().setSize_buffer(activity.timeoutValue);
				activity.findPreference("network_buffer_size").setSummary(activity.getString(R.string.desc_time_wait,
						Integer.toString(MainActivity.mediaService.getGso().getSize_buffer())));
				break;
			case 2:
				MainActivity.mediaService.getGso().setCountAutoReconnect(activity.timeoutValue);
				// A count of 0 is shown as the onStringSetting string instead of the number.
				activity.findPreference("network_autoreconnect_count").setSummary(activity.getString(R.string.desc_autoreconnect_count,
						MainActivity.mediaService.getGso().getCountAutoReconnect() == 0 ? activity.getApplicationContext()
								.getString(R.string.onStringSetting) : Integer.toString(MainActivity.mediaService.getGso()
								.getCountAutoReconnect())));
				break;
		}
	}
}
