/*
 * Shows an information dialog, built from an HTML string resource, when its preference is clicked.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;
import android.text.Html;
import android.text.Spanned;

import com.vallera.theskywa.ActivityPreferences;
import com.vallera.theskywa.R;

public class InfoDialogClickListener implements Preference.OnPreferenceClickListener {
    final ActivityPreferences preferences;

    public InfoDialogClickListener(ActivityPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Html.fromHtml turns the resource's markup into styled text for the dialog body. The
        // dialog is shown only when that text is not null.
        Spanned text = Html.fromHtml(preferences.getResources().getString(R.string.infolog));
        if (text != null) {

            // The OK button has no listener, so pressing it just dismisses the dialog.
            new AlertDialog.Builder(preferences)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setTitle(
                            preferences.getString(R.string.AboutInfoDialogTitle))
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
        // Returning true marks the click as handled, so the framework skips its own handling.
        return true;
    }
}
