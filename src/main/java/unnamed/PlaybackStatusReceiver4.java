/*
 * Receiver that updates the main tab from service broadcasts. Each extra is checked separately, so
 * one intent can carry several updates. A settings JSON extra is parsed with the fragment's Gson
 * into GeneralSettingsObject and refreshes the track text, rating and action views. A status or
 * error text rewrites the URL line. A volume below 101 updates the bar and the mute toggle, and a
 * sleep-timer value of 0 or 1 sets the timer toggle. Each block catches its own exceptions, so a
 * failure in one block does not stop the later ones.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.GeneralSettingsObject;

/**
 * Show info about playback
 * 
 */
public class PlaybackStatusReceiver4 extends BroadcastReceiver
{
    final FragmentTabMain fragment;

	public PlaybackStatusReceiver4(FragmentTabMain fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String settingsJson = intent.getStringExtra(SkywaMediaService.SKYWA_URL_Task);
		if(settingsJson!=null){
			try{
				// Stored settings are replaced first. The error block below reads them, so it
				// shows the last track settings received.
				FragmentTabMain.setSettings(fragment, FragmentTabMain.getGson(fragment).fromJson(settingsJson, GeneralSettingsObject.class));

				// Title and URL are written only when the service exists and reports no error, so
				// error text already shown in those views is kept.
				if(fragment.checkService()&& MainActivity.mediaService.isError()==false){
					FragmentTabMain.getTitleView(fragment).setText(FragmentTabMain.getSettings(fragment).getTrackObject().getAudio_title());
				}
				FragmentTabMain.getAudioFormatView(fragment).setText(FragmentTabMain.getSettings(fragment).getTrackObject().getAudioformat());
				FragmentTabMain.getBitrateView(fragment).setText(FragmentTabMain.getSettings(fragment).getTrackObject().getAudiobitrate());
				FragmentTabMain.getFrequencyView(fragment).setText(FragmentTabMain.getSettings(fragment).getTrackObject().getAudiofrequency());
				FragmentTabMain.getRatingBar(fragment).setRating(FragmentTabMain.getSettings(fragment).getTrackObject().getRating());
				// When the favorites lookup returns anything other than Long.MAX_VALUE, the rating
				// bar becomes editable; otherwise it is indicator-only.
				if(SkywaMediaService.dataSource.getCurrentTrackIdFromFavorites()!=Long.MAX_VALUE){
					FragmentTabMain.getRatingBar(fragment).setIsIndicator(false);
				}else{
					FragmentTabMain.getRatingBar(fragment).setIsIndicator(true);
				}
				if(fragment.checkService()&& MainActivity.mediaService.isError()==false){
					FragmentTabMain.getUrlView(fragment).setText(FragmentTabMain.getSettings(fragment).getTrackObject().getUrl_path());
				}
				FragmentTabMain.getInfoUrlView(fragment).setText(FragmentTabMain.getSettings(fragment).getTrackObject().getFull_infoURL());

				//disable all action views
				for(int i=0;i<FragmentTabMain.getActionViews(fragment).length;i++){
					FragmentTabMain.getActionViews(fragment)[i].setEnabled(false);
				}

				// Only the view at index action_value is enabled again. An index outside the array
				// throws, the catch below swallows it, and every action view stays disabled.
				FragmentTabMain.getActionViews(fragment)[FragmentTabMain.getSettings(fragment).getAction_value()].setEnabled(true);
				
				// An action value of 0 shows the stop action as on; any other value shows it as
				// off.
				if(FragmentTabMain.getSettings(fragment).getAction_value()==0){
					FragmentTabMain.getActionToggle(fragment).setChecked(true);
					FragmentTabMain.getActionToggle(fragment).setContentDescription(fragment.getActivity().getResources().getString(R.string.disable_the_stop_action));
				}else{
					FragmentTabMain.getActionToggle(fragment).setChecked(false);
					FragmentTabMain.getActionToggle(fragment).setContentDescription(fragment.getActivity().getResources().getString(R.string.enable_the_stop_action));
				}
			}catch (Exception e) {
			}
		}

		String statusText = intent.getStringExtra(SkywaMediaService.SKYWA_URLSTATUS_Task);
		if(statusText!=null){
			try
			{
				FragmentTabMain.getUrlView(fragment).setText(statusText);

				// Any status text forces the action toggle on.
				FragmentTabMain.getActionToggle(fragment).setChecked(true);
				FragmentTabMain.getActionToggle(fragment).setContentDescription(fragment.getActivity().getResources().getString(R.string.disable_the_stop_action));
			}
			catch (Exception e)
			{ 
			}
		}

		String load_error = intent.getStringExtra(SkywaMediaService.SKYWA_ERROR_Task);
		if(load_error!=null){
			try
			{
				fragment.Log("***++= " + String.format("%s - %s", FragmentTabMain.getSettings(fragment).getTrackObject().getUrl_path(), FragmentTabMain.getSettings(fragment).getTrackObject().getAudio_title()));
				fragment.Log("***++-= " + load_error);
				// The title shows the stored URL path and title joined by " - "; for example, path
				// p and title t give "p - t".
				FragmentTabMain.getTitleView(fragment).setText(String.format("%s - %s", FragmentTabMain.getSettings(fragment).getTrackObject().getUrl_path(), FragmentTabMain.getSettings(fragment).getTrackObject().getAudio_title()));

				FragmentTabMain.getUrlView(fragment).setText(load_error);

				if(SkywaMediaService.dataSource.getCurrentTrackIdFromFavorites()!=Long.MAX_VALUE){
					FragmentTabMain.getRatingBar(fragment).setIsIndicator(false);
				}else{
					FragmentTabMain.getRatingBar(fragment).setIsIndicator(true);
				}
			}
			catch (Exception e)
			{
			}
		}

		// The default 101 means the extra is absent, so any value below 101 is applied.
		int volume = intent.getIntExtra(SkywaMediaService.SKYWA_UPDATEVOLUMEPROGRESS_Task, 101);

		if(volume<101)
		{
			try
			{
				FragmentTabMain.getVolumeBar(fragment).setProgress(volume);

				// The bar's own progress, after the bar clamps it, decides the mute state, so a
				// negative volume also counts as muted.
				if(FragmentTabMain.getVolumeBar(fragment).getProgress()==0)
				{
					FragmentTabMain.getSoundToggle(fragment).setText("!");
					FragmentTabMain.getSoundToggle(fragment).setChecked(false);
					FragmentTabMain.getSoundToggle(fragment).setContentDescription(fragment.getActivity().getResources().getString(R.string.unmute_label));
				}else{
					FragmentTabMain.getSoundToggle(fragment).setText("$");
					FragmentTabMain.getSoundToggle(fragment).setChecked(true);
					FragmentTabMain.getSoundToggle(fragment).setContentDescription(fragment.getActivity().getResources().getString(R.string.mute_label));
				}
			}
			catch (Exception e)
			{
			}
		}

		// -1 means no timer extra was sent. A value of 0 turns the timer off, 1 turns it on, and
		// any other value is ignored.
		int timerState = intent.getIntExtra(SkywaMediaService.SKYWA_ONOFFSLEEPTIMER_Task, -1);
		switch(timerState)
		{
		case 0:
		case 1:
			boolean timerOn = (timerState==0) ? false : true;
			try
			{
				// The toggle is updated even when no service exists; only the service setting is
				// skipped.
				if(fragment.checkService()){
					MainActivity.mediaService.getGso().setTimer_sleep_on(timerOn);
				} 
				
				FragmentTabMain.getTimerToggle(fragment).setChecked(timerOn);
			}
			catch (Exception e)
			{
			}
			break;
		default:
			break;
		}
	}
}
