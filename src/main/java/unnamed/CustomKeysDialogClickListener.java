/*
 * Saves text typed into a dialog EditText into the media service's Gso settings. key_type picks
 * the target: 0 to 3 are the previous, play/pause, stop and next custom key strings, and 4 is the
 * right padding stored as an int. The text is trimmed and its dashes are normalised. An empty
 * result then falls back to a fixed default, and the matching preference summary is refreshed from
 * the stored value.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

// сохранение пользовательских клавиш
public class CustomKeysDialogClickListener implements DialogInterface.OnClickListener {
	final ActivityPreferences activity;

	public CustomKeysDialogClickListener(ActivityPreferences _activity, EditText _editText, int _key_type) {
		activity = _activity;
		editText = _editText;
		key_type = _key_type;
	}

	private final EditText editText;
	private final int key_type;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String key = editText.getText().toString().trim();
		if (null != key)
			// Убираем из строки крайние части '-' и '--' за старшие 2 и более
			key = key.replaceAll("^[-]+|[-]+$", "");
		if (null != key)
			key = key.replaceAll("[-]{2,}", "-");
		switch (key_type) {
			case 0:
				// Empty input after trimming stores "88" here, and each other case has its own
				// default.
				key = key.isEmpty() ? "88" : key;
				MainActivity.mediaService.getGso().setCustom_keys_prev(key);
				activity.findPreference("custom_keys_prev").setSummary(MainActivity.mediaService.getGso().getCustom_keys_prev());
				break;
			case 1:
				key = key.isEmpty() ? "85" : key;
				MainActivity.mediaService.getGso().setCustom_keys_play_pause(key);
				activity.findPreference("custom_keys_play_pause").setSummary(MainActivity.mediaService.getGso()
						.getCustom_keys_play_pause());
				break;
			case 2:
				key = key.isEmpty() ? "86" : key;
				MainActivity.mediaService.getGso().setCustom_keys_stop(key);
				activity.findPreference("custom_keys_stop").setSummary(MainActivity.mediaService.getGso().getCustom_keys_stop());
				break;
			case 3:
				key = key.isEmpty() ? "87" : key;
				MainActivity.mediaService.getGso().setCustom_keys_next(key);
				activity.findPreference("custom_keys_next").setSummary(MainActivity.mediaService.getGso().getCustom_keys_next());
				break;
			case 4:
				key = key.isEmpty() ? "0" : key;
				// parseInt needs whole-number text here, and a leading '-' has already been
				// stripped above, so "-5" is saved as 5.
				MainActivity.mediaService.getGso().setPaddingRight(Integer.parseInt(key));
				activity.findPreference("settings_padding_list").setSummary(String.format(activity.getString(R.string.orientation_description),
								MainActivity.mediaService.getGso().getPaddingRight()));
				break;
		}
	}
}
