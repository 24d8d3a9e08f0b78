package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;

import java.util.ArrayList;

public class GenresQueryTask extends AsyncTask<Void, Void, ArrayList<String>> {

	@Override
	protected void onPreExecute() {
		FragmentTabGenres.getProgressBar(genres).setVisibility(View.VISIBLE);
	}

	@Override
	protected ArrayList<String> doInBackground(Void... params) {
		return loadGenres();
	}

	@Override
	protected void onPostExecute(ArrayList<String> result) {
		showGenres(result);
	}

	protected ArrayList<String> loadGenres() {
	    // When the database is not open this returns null, and showGenres then leaves the list
	    // unchanged. At level 2 the sub-genres of the genre are asked (mode 2 has no list), so a
	    // non-null result lets showGenres load the stations.
	    if (!SkywaMediaService.dataSource.checkOpenDB()) return null;
		return SkywaMediaService.dataSource.getAllGenresSubgenresFromGenres(MainActivity.level == 2 ? 1 : MainActivity.level, MainActivity.nameGenre);
	}

	protected void showGenres(ArrayList<String> result) {
		FragmentTabGenres.getProgressBar(genres).setVisibility(View.GONE);
		if (result != null ) {
			// At level 2 the list is refilled from a query for MainActivity.nameSubgenre made here on the UI
			// thread. The background result only decides whether this runs.
			if (MainActivity.level == 2) {
				FragmentTabGenres.getAdapter(genres).UpdateList(SkywaMediaService.dataSource.getAllUrlsFromGenres(MainActivity.nameSubgenre));
			} else {
				FragmentTabGenres.getAdapter(genres).UpdateListNameGenres(result);
			}
		}
	}

	private GenresQueryTask(final FragmentTabGenres genres) {
		this.genres = genres;
	}

	public GenresQueryTask(final FragmentTabGenres genres,
			GenresQueryTask genresQueryTask) {
		this(genres);
	}

	final FragmentTabGenres genres;
}
