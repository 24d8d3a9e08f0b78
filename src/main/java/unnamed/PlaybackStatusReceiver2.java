/*
 * Receives status broadcasts from SkywaMediaService and mirrors them onto the playlist screen's
 * title, path and play/pause toggle. One intent may carry several extras, handled in a fixed
 * order: the JSON settings, the URL status, the error text, then the close flag. Each block
 * swallows its own exceptions, so a failure in one still lets the later ones run.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.GeneralSettingsObject;

public class PlaybackStatusReceiver2 extends BroadcastReceiver {
    final ActivityMyPlaylist playlist;

    public PlaybackStatusReceiver2(ActivityMyPlaylist playlist) {
        super();
        this.playlist = playlist;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String rez_task = intent.getStringExtra(SkywaMediaService.SKYWA_URL_Task);
        if (rez_task != null) {
            try {
                // The settings are parsed from JSON with the activity's Gson and stored first,
                // because every later read in this block and in the error block goes through
                // getSettings.
                ActivityMyPlaylist.setSettings(playlist, ActivityMyPlaylist.getGson(playlist).fromJson(rez_task, GeneralSettingsObject.class));
                // Title and path are refreshed only while the service is bound and reports no
                // error; otherwise the old text stays.
                if (playlist.checkService() && !MainActivity.mediaService.isError()) {
                    ActivityMyPlaylist.getTitleText(playlist).setText(ActivityMyPlaylist.getSettings(playlist).getTrackObject().getAudio_title());
                }
                if (playlist.checkService() && !MainActivity.mediaService.isError()) {
                    ActivityMyPlaylist.getPathText(playlist).setText(ActivityMyPlaylist.getSettings(playlist).getTrackObject().getUrl_path());
                }
                // An action value of 0 checks the toggle with the play description; any other
                // value unchecks it with the pause description.
                if (ActivityMyPlaylist.getSettings(playlist).getAction_value() == 0) {
                    ActivityMyPlaylist.getActiveToggle(playlist).setChecked(true);
                    ActivityMyPlaylist.getActiveToggle(playlist).setContentDescription(playlist.getResources().getString(R.string.play_desc));
                } else {
                    ActivityMyPlaylist.getActiveToggle(playlist).setChecked(false);
                    ActivityMyPlaylist.getActiveToggle(playlist).setContentDescription(playlist.getResources().getString(R.string.pause_desc));
                }
            } catch (Exception e) {
            }
        }
        rez_task = intent.getStringExtra(SkywaMediaService.SKYWA_URLSTATUS_Task);
        if (rez_task != null) {
            try {
                // A URL status replaces the path text and sets the toggle to its checked,
                // play-described state.
                ActivityMyPlaylist.getPathText(playlist).setText(rez_task);
                ActivityMyPlaylist.getActiveToggle(playlist).setChecked(true);
                ActivityMyPlaylist.getActiveToggle(playlist).setContentDescription(playlist.getResources().getString(R.string.play_desc));
            } catch (Exception e) {
            }
        }
        rez_task = intent.getStringExtra(SkywaMediaService.SKYWA_ERROR_Task);
        if (rez_task != null) {
            try {
                // On error the title shows path and title of the last stored track, e.g. "p - t",
                // and the path line shows the error text.
                ActivityMyPlaylist.getTitleText(playlist).setText(String.format("%s - %s", ActivityMyPlaylist.getSettings(playlist).getTrackObject().getUrl_path(), ActivityMyPlaylist.getSettings(playlist).getTrackObject().getAudio_title()));
                ActivityMyPlaylist.getPathText(playlist).setText(rez_task);
            } catch (Exception e) {
            }
        }
        // The flag defaults to false, so intents without it never save and close the screen.
        if (intent.getBooleanExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, false)) {
            ActivityMyPlaylist.doSaveAndClose(playlist);
        }
    }
}
