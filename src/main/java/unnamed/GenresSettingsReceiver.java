/*
 * Updates the genre screen from media service broadcasts, checking one intent for up to three
 * string extras. A settings JSON is parsed with the fragment's Gson into a GeneralSettingsObject,
 * stored in the fragment, and used to fill the title, URL and play toggle. A URL status sets the
 * URL text and marks the toggle checked with the stop description. An error text shows the stored
 * track's URL and title together with the error. Each part has its own try, so an exception in one
 * is dropped and the next extra is still handled.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;
import com.vallera.theskywa.R;
import com.ralvefen.GeneralSettingsObject;

public class GenresSettingsReceiver extends BroadcastReceiver {
    final FragmentTabGenres fragment;

    public GenresSettingsReceiver(FragmentTabGenres fragmentTabGenres) {
        this.fragment = fragmentTabGenres;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String settingsJson = intent.getStringExtra(SkywaMediaService.SKYWA_URL_Task);
        if (settingsJson != null) {
            try {
                FragmentTabGenres.setSettings(this.fragment, FragmentTabGenres.getGson(this.fragment).fromJson(settingsJson, GeneralSettingsObject.class));
                // Title and URL come from the settings only while the service is available and
                // reports no error; otherwise they keep their current text.
                if (this.fragment.checkService() && !MainActivity.mediaService.isError()) {
                    FragmentTabGenres.getTitleText(this.fragment).setText(FragmentTabGenres.getSettings(this.fragment).getTrackObject().getAudio_title());
                }
                if (this.fragment.checkService() && !MainActivity.mediaService.isError()) {
                    FragmentTabGenres.getUrlText(this.fragment).setText(FragmentTabGenres.getSettings(this.fragment).getTrackObject().getUrl_path());
                }
                // An action_value of 0 checks the toggle with the stop description; any other
                // value unchecks it with the play description.
                if (FragmentTabGenres.getSettings(this.fragment).getAction_value() == 0) {
                    FragmentTabGenres.getActionToggle(this.fragment).setChecked(true);
                    FragmentTabGenres.getActionToggle(this.fragment).setContentDescription(this.fragment.getActivity().getResources().getString(R.string.action_stop));
                } else {
                    FragmentTabGenres.getActionToggle(this.fragment).setChecked(false);
                    FragmentTabGenres.getActionToggle(this.fragment).setContentDescription(this.fragment.getActivity().getResources().getString(R.string.action_play));
                }
            } catch (Exception e) {
            }
        }
        String urlStatus = intent.getStringExtra(SkywaMediaService.SKYWA_URLSTATUS_Task);
        if (urlStatus != null) {
            try {
                FragmentTabGenres.getUrlText(this.fragment).setText(urlStatus);
                FragmentTabGenres.getActionToggle(this.fragment).setChecked(true);
                FragmentTabGenres.getActionToggle(this.fragment).setContentDescription(this.fragment.getActivity().getResources().getString(R.string.action_stop));
            } catch (Exception e2) {
            }
        }
        String errorText = intent.getStringExtra(SkywaMediaService.SKYWA_ERROR_Task);
        if (errorText != null) {
            try {
                Object[] objArr = new Object[2];
                // Uses the settings stored by the latest settings extra, whether it came in this
                // intent or an earlier one.
                objArr[0] = FragmentTabGenres.getSettings(this.fragment).getTrackObject().getUrl_path();
                objArr[1] = FragmentTabGenres.getSettings(this.fragment).getTrackObject().getAudio_title();
                this.fragment.Log("***++= " + String.format("%s - %s", objArr));
                this.fragment.Log("***++-= " + errorText);
                Object[] objArr2 = new Object[2];
                objArr2[0] = FragmentTabGenres.getSettings(this.fragment).getTrackObject().getUrl_path();
                objArr2[1] = FragmentTabGenres.getSettings(this.fragment).getTrackObject().getAudio_title();
                // With stored URL "u", title "t" and error "e", the title shows "u - t" and the
                // URL text shows "e".
                FragmentTabGenres.getTitleText(this.fragment).setText(String.format("%s - %s", objArr2));
                FragmentTabGenres.getUrlText(this.fragment).setText(errorText);
            } catch (Exception e3) {
            }
        }
    }
}
