/*
 * On a long press, puts a timeout dialog's slider and text field back to default values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.vallera.theskywa.ActivityPreferences;

// сброс таймаутов
public class ResetTimeoutLongClickListener implements View.OnLongClickListener {
	final ActivityPreferences activity;

	public ResetTimeoutLongClickListener(ActivityPreferences _activity, int _mode, SeekBar _seekBar,
			EditText _editText) {
		activity = _activity;
		mode = _mode;
		seekBar = _seekBar;
		editText = _editText;
	}

	private final int mode;
	private final SeekBar seekBar;
	private final EditText editText;

	@Override
	public boolean onLongClick(View v) {
		// Modes 0 and 1 reset to 5000: the slider's progress is the value minus 1000 (see
		// TimeoutSeekBarChangeListener), so progress 4000 stands for 5000. Mode 2 resets both to
		// 0.
		switch (mode) {
		case 0:
		case 1:
			seekBar.setProgress(4000);
			editText.setText(Integer.toString(5000));
			break;
		case 2:
			seekBar.setProgress(0);
			editText.setText(Integer.toString(0));
			break;
		}
		return false;
	}
}
