/*
 * Updates the history screen's player controls from broadcasts sent by the media service. Each
 * intent is checked separately for four extras: a JSON settings snapshot, a status string, an
 * error string and a shutdown flag, so one intent can trigger several updates. Settings stored
 * from the JSON are reused later when an error arrives. Each string branch swallows its
 * exceptions, so a failure leaves that part of the screen partly updated while the later branches
 * still run.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.ActivityMyHistory;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.GeneralSettingsObject;

public class PlaybackStatusReceiver extends BroadcastReceiver {

    final ActivityMyHistory activity;

    public PlaybackStatusReceiver(ActivityMyHistory context) {
        activity = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // @URL Status
        String createtaskresult = intent.getStringExtra(SkywaMediaService.SKYWA_URL_Task);
        // The JSON is parsed with the activity's Gson into a GeneralSettingsObject and stored. If
        // parsing throws, the catch skips the whole branch and the settings stored before remain.
        if (createtaskresult != null) {
            try {

                ActivityMyHistory.setSettings(activity, ActivityMyHistory.getGson(activity).fromJson(createtaskresult, GeneralSettingsObject.class));
                // Title and path are overwritten only when the service is available and not in an
                // error state, so an error text shown earlier stays in place.
                if (activity.checkService())
                    if (!MainActivity.mediaService.isError())
                        ActivityMyHistory.getTitleText(activity).setText(ActivityMyHistory.getSettings(activity).getTrackObject().getAudio_title());

                if (activity.checkService())
                    if (!MainActivity.mediaService.isError())
                        ActivityMyHistory.getPathText(activity).setText(ActivityMyHistory.getSettings(activity).getTrackObject().getUrl_path());

                // action_value 0 is shown as playing, with the toggle checked and described as
                // pause; any other value shows playback stopped, with the start description.
                if (ActivityMyHistory.getSettings(activity).getAction_value() == 0) {
                    ActivityMyHistory.getPlayToggle(activity).setChecked(true);
                    ActivityMyHistory.getPlayToggle(activity).setContentDescription(
                            activity.getResources().getString(R.string.streaming_pause_audio));
                } else {
                    ActivityMyHistory.getPlayToggle(activity).setChecked(false);
                    ActivityMyHistory.getPlayToggle(activity).setContentDescription(
                            activity.getResources().getString(R.string.streaming_start_audio));
                }
            } catch (Exception e) {
            }
        }

        // @URL String Status
        String createtaskresults = intent.getStringExtra(SkywaMediaService.SKYWA_URLSTATUS_Task);
        if (createtaskresults != null) {
            try {

                // A status string on its own marks playback as running, whatever the stored
                // settings say.
                ActivityMyHistory.getPathText(activity).setText(createtaskresults);
                ActivityMyHistory.getPlayToggle(activity).setChecked(true);
                ActivityMyHistory.getPlayToggle(activity).setContentDescription(
                        activity.getResources().getString(R.string.streaming_pause_audio));

            } catch (Exception e) {
            }
        }

        // @Error
        String createtaskerr = intent.getStringExtra(SkywaMediaService.SKYWA_ERROR_Task);
        if (createtaskerr != null) {
            try {

                // The title is rebuilt from the last stored settings as path and title joined by a
                // dash; path "a.mp3" and title "Song" give "a.mp3 - Song". The path line then
                // shows the error text.
                ActivityMyHistory.getTitleText(activity).setText(String.format("%s - %s", ActivityMyHistory.getSettings(activity).getTrackObject().getUrl_path(), ActivityMyHistory.getSettings(activity).getTrackObject().getAudio_title()));
                ActivityMyHistory.getPathText(activity).setText(createtaskerr);

            } catch (Exception e) {
            }
        }

        // ShutDown
        // The shutdown extra defaults to false when absent.
        if (intent.getBooleanExtra(SkywaMediaService.SKYWA_CLOSENOTIF_Task, false))
            ActivityMyHistory.saveAndFinishFor(activity);

    }
}
