/*
 * Background task that parses its first argument as a track id and sets the data source's current
 * track from favorites. It then logs its result, which is always an empty string.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallera.theskywa.SkywaMediaService;

public class FavoriteTrackTask
extends AsyncTask<String, String, String> {
	@Override
	protected String doInBackground(String... id) {
				// id[0] must be a decimal long, or Long.parseLong throws NumberFormatException on
				// the worker thread.
				SkywaMediaService.dataSource.setCurrentTrackFromFavorites(Long.parseLong(id[0]));
				return "";
	}

	@Override
	protected void onPostExecute(String s) {              
		logUpdateCount(s);
	}

	protected void logUpdateCount(String s){ 
		 	super.onPostExecute(s);
            SkywaMediaService.Log("UpdateAfterDrop QueueActivity Count="+ s);
	}
}
