/*
 * Broadcast receiver that mirrors the media service's state in the list tab. One intent may carry
 * any mix of four extras, each handled in turn: a JSON settings snapshot that replaces the
 * fragment's settings and refreshes title, path and play toggle; a status text; an error text; and
 * a flag that reloads the favorites and flashes the active row. Exceptions in the first three
 * blocks are caught and dropped, so a failure in one leaves the later ones to run.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.GeneralSettingsObject;

public class PlaybackStatusReceiver3 extends BroadcastReceiver {
	
	final FragmentTabList tabList;
	
	public PlaybackStatusReceiver3(final FragmentTabList tabList) {
		super();
		this.tabList = tabList;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The settings arrive as JSON and are parsed with the fragment's Gson into a
		// GeneralSettingsObject, which replaces the stored settings before any view is updated
		// from them.
		String settingsJson = intent.getStringExtra (SkywaMediaService.SKYWA_URL_Task); 
		if (settingsJson != null) {
			try {
				FragmentTabList.setSettings(tabList, FragmentTabList.getGson(tabList).fromJson (settingsJson, GeneralSettingsObject.class));
				// Title and path are refreshed only when the service is reachable and reports no
				// error; otherwise both texts keep their current content.
				if ((tabList.checkService ()) && (!MainActivity.mediaService.isError ())) FragmentTabList.getTitleText(tabList).setText (FragmentTabList.getSettings(tabList).getTrackObject ().getAudio_title ());
				if ((tabList.checkService ()) && (!MainActivity.mediaService.isError ())) FragmentTabList.getPathText(tabList).setText (FragmentTabList.getSettings(tabList).getTrackObject ().getUrl_path ());
				// An action value of 0 shows a checked toggle with the pause description; any
				// other value unchecks it and offers play.
				if (FragmentTabList.getSettings(tabList).getAction_value () == 0) {
					FragmentTabList.getActiveToggle(tabList).setChecked (true);
    				FragmentTabList.getActiveToggle(tabList).setContentDescription (tabList.getActivity ().getResources ().getString (R.string.accessibility_pause));
    			} else {
    				FragmentTabList.getActiveToggle(tabList).setChecked (false);
    				FragmentTabList.getActiveToggle(tabList).setContentDescription (tabList.getActivity ().getResources ().getString (R.string.accessibility_play));
    			}
			} catch (Exception ex) {
					
			}
		}
		// A status text replaces the path line and marks the toggle checked with the pause
		// description, apart from whatever the settings block set.
		String statusText = intent.getStringExtra (SkywaMediaService.SKYWA_URLSTATUS_Task);
		if (statusText != null) {
			try {
				FragmentTabList.getPathText(tabList).setText (statusText);
				FragmentTabList.getActiveToggle(tabList).setChecked (true);
    			FragmentTabList.getActiveToggle(tabList).setContentDescription (tabList.getActivity ().getResources ().getString (R.string.accessibility_pause));
			} catch (Exception ex) {
					
			}
		}
		// The error case reads the track from the last stored settings, which may come from this
		// intent or an earlier one; the title line becomes "path - title" and the path line shows
		// the error text.
		String errorText = intent.getStringExtra (SkywaMediaService.SKYWA_ERROR_Task);
		if (errorText != null) {
			try {
				tabList.Log ("***++= " + String.format ("%s - %s", FragmentTabList.getSettings(tabList).getTrackObject ().getUrl_path (), FragmentTabList.getSettings(tabList).getTrackObject ().getAudio_title ()));
				tabList.Log ("***++-= " + errorText);
				FragmentTabList.getTitleText(tabList).setText (String.format ("%s - %s", FragmentTabList.getSettings(tabList).getTrackObject ().getUrl_path (), FragmentTabList.getSettings(tabList).getTrackObject ().getAudio_title ()));
				FragmentTabList.getPathText(tabList).setText (errorText);
			} catch (Exception ex) {
					
			}
		}
		// The flag is read with a false default, so intents without it skip the reload.
		if (intent.getBooleanExtra (SkywaMediaService.SKYWA_UPDATEADAPTER_Task, false)) {
			FragmentTabList.getEditorAdapter(tabList).UpdateList (SkywaMediaService.dataSource.getAllMediaFromFavorites ());
			if ((FragmentTabList.getListView(tabList) != null) && (FragmentTabList.getEditorAdapter(tabList) != null)) {
				int marked = FragmentTabList.getEditorAdapter(tabList).getPosActiveTrack ();
				// A position of -1 skips the flash.
				if (marked != -1) {
					FragmentTabList.flashItemFor(tabList, FragmentTabList.getListView(tabList), marked);
				}
			}
		}
    }
}
