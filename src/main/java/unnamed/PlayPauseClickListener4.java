/*
 * Play/pause toggle handler for the list tab. An unchecked toggle starts the service's current
 * track by id and a checked one pauses; without the service the tap does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.MainActivity;

public class PlayPauseClickListener4 implements View.OnClickListener {
	
	final FragmentTabList tabList;
	
	public PlayPauseClickListener4(final FragmentTabList tabList) {
		this.tabList = tabList;
	}
	
	@Override
	public void onClick(View v) {
		if (tabList.checkService ()) {
			if (!((CheckedTextView)v).isChecked ()) MainActivity.mediaService.PlayFileByID (MainActivity.mediaService.getGso ().getCur_id_track ());
			else MainActivity.mediaService.PauseFile ();
		}		
	}
}
