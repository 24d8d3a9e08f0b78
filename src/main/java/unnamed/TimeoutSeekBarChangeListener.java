/*
 * Maps a timeout dialog's slider position to the activity's shared timeoutValue and mirrors it
 * into the text field while the user drags.
 */
package unnamed;

import android.widget.EditText;
import android.widget.SeekBar;

import com.vallera.theskywa.ActivityPreferences;

// изменение значения ползунком
public class TimeoutSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	final ActivityPreferences activity;

	public TimeoutSeekBarChangeListener(ActivityPreferences _activity, int _mode, EditText _editText) {
		activity = _activity;
		mode = _mode;
		editText = _editText;
	}

	private final int mode;
	private final EditText editText;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// dialogOpen is true only during a user drag, so TimeoutTextWatcher does not feed this
		// text back into the slider. onStopTrackingTouch clears it.
		activity.dialogOpen = fromUser;
		switch (mode) {
		case 0:
		case 1:
			// Modes 0 and 1 are offset by 1000, so progress 0 means 1000 and progress 4000 means
			// 5000.
			activity.timeoutValue = progress + 1000;
			break;
		case 2:
			activity.timeoutValue = progress;
			break;
		}
		if (fromUser) {
			editText.setText(Integer.toString(activity.timeoutValue));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.dialogOpen = false;
	}
}
