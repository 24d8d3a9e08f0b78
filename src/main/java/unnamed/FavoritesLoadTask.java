/*
 * Loads the favorites list off the UI thread and shows it in the list fragment. The progress bar
 * is shown before the query, the data source is read in the background, and on completion the
 * adapter receives the list and the current track's row is flashed.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

import java.util.ArrayList;

public class FavoritesLoadTask extends AsyncTask <Void, Void, ArrayList<TrackObject>> {

    @Override
    protected void onPreExecute () {    	
        FragmentTabList.getProgressBar(tabList).setVisibility (View.VISIBLE);    	
    }
    @Override
    protected ArrayList<TrackObject> doInBackground(Void... params) {
        return loadFavorites (params);
    }

	@Override
    protected void onPostExecute(final ArrayList<TrackObject> result) {
        displayTracks (result);		    	
    }
    protected ArrayList<TrackObject> loadFavorites (Void... params) {
		// Returns null when the database is not open; displayTracks then skips the search, hides
		// the progress bar and hands null to the adapter.
		if (!SkywaMediaService.dataSource.checkOpenDB ()) return null;
        return SkywaMediaService.dataSource.getAllMediaFromFavorites ();
    }
    protected void displayTracks (ArrayList<TrackObject> audiolist) {
      	// Finds the first track whose getCur_track() is 1; with none, or with a null list, row 0
      	// is flashed. For example, flags 0,0,1,1 give marked = 2.
      	int marked = 0;
      	if (audiolist != null)
     		for (int i=0; i < audiolist.size (); i++) {
     			if (audiolist.get (i).getCur_track () == 1) {
					marked = i;
					break;
				}
			}
			
		FragmentTabList.getProgressBar(tabList).setVisibility (View.GONE);
      	FragmentTabList.getEditorAdapter(tabList).UpdateList (audiolist);
		if ((FragmentTabList.getListView(tabList) != null) && (FragmentTabList.getEditorAdapter(tabList) != null)) {
			FragmentTabList.flashItemFor(tabList, FragmentTabList.getListView(tabList), marked);
		}
	}
	private FavoritesLoadTask(final FragmentTabList tabList) {
		this.tabList = tabList;
	}
	// The second argument only selects this constructor and is ignored.
	public FavoritesLoadTask(final FragmentTabList tabList, final FavoritesLoadTask ignored) {
		this(tabList);
	}
	final FragmentTabList tabList;
}
