/*
 * Moves a timeout dialog's slider to match a number typed into its text field, the reverse of
 * TimeoutSeekBarChangeListener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.SeekBar;

import com.vallera.theskywa.ActivityPreferences;

// ввод значения вручную
public class TimeoutTextWatcher implements TextWatcher {
	final ActivityPreferences activity;

	public TimeoutTextWatcher(ActivityPreferences _activity, int _mode, SeekBar _seekBar) {
		activity = _activity;
		mode = _mode;
		seekBar = _seekBar;
	}

	private final int mode;
	private final SeekBar seekBar;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!s.toString().isEmpty()) {
			// This is skipped while a slider drag has set dialogOpen, because that text came from
			// the slider itself.
			if (!activity.dialogOpen) {
				switch (mode) {
				case 0:
				case 1:
					// Modes 0 and 1 accept 1000 to 60000 and set progress to the value minus 1000,
					// so "6000" gives progress 5000. Mode 2 accepts 0 to 100. Out-of-range values
					// leave the slider unchanged. A changed progress then reaches timeoutValue
					// through onProgressChanged with fromUser false.
					if (Integer.parseInt(s.toString()) >= 1000 && Integer.parseInt(s.toString()) <= 60000)
						seekBar.setProgress(Integer.parseInt(s.toString()) - 1000);
					break;
				case 2:
					if (Integer.parseInt(s.toString()) >= 0 && Integer.parseInt(s.toString()) <= 100)
						seekBar.setProgress(Integer.parseInt(s.toString()));
					break;
				}

			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		switch (mode) {
		case 0:
		case 1:
			if (!s.toString().isEmpty() && s.toString().substring(0, 1).equals("0")) {
			}
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
