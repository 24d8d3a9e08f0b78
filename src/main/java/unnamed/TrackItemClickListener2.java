/*
 * List row click handler with two modes chosen by the adapter's edit flag: normally it makes the
 * tapped track current, reloads the list and plays it; in edit mode it toggles the row's checked
 * mark.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

public class TrackItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final FragmentTabList tabList;
	
	public TrackItemClickListener2(final FragmentTabList tabList) {
		this.tabList = tabList;
	}
	
	@Override
   	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
       	if (!FragmentTabList.getEditorAdapter(tabList).isEditItem()) {
       		long trackId = ((TrackObject) FragmentTabList.getEditorAdapter(tabList).getItem (position)).getId ();
			// The current track is stored and the list reloaded before playback, so the new
			// current row shows even when the service is unavailable.
			SkywaMediaService.dataSource.setCurrentTrackFromFavorites (trackId);
			FragmentTabList.getEditorAdapter(tabList).UpdateList (SkywaMediaService.dataSource.getAllMediaFromFavorites ());
       		if (tabList.checkService ()) MainActivity.mediaService.PlayFileByID (trackId);
       	} else {
       		// Checked marks are keyed by the track id cast to int, not by row position.
       		FragmentTabList.getEditorAdapter(tabList).OnOffChecked ((int)FragmentTabList.getEditorAdapter(tabList).getTrackId (position), !FragmentTabList.getEditorAdapter(tabList).getValueChecked ((int)FragmentTabList.getEditorAdapter(tabList).getTrackId (position)));
       		tabList.HideContextualMenu ();
			FragmentTabList.getEditorAdapter(tabList).notifyDataSetChanged ();      			
       	}	
	}
}
