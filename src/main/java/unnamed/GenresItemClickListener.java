/*
 * Handles taps in the genre browser, whose depth is kept in the shared MainActivity.level. At
 * levels 0 and 1 a tap records the chosen name, moves one level down and refills the adapter, and
 * at level 2 the adapter lists the URL entries of the chosen item. At level 2 a tap plays that
 * entry through the service when it is available. Afterwards the level bar is shown at any level
 * above 0 and hidden at 0.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.GenreObject;

public class GenresItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentTabGenres fragment;

    public GenresItemClickListener(FragmentTabGenres fragmentTabGenres) {
        this.fragment = fragmentTabGenres;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (MainActivity.level) {
            case 0:
            case 1:
                // Only a top-level tap sets the genre name. At level 1, the tapped item goes to nameSubgenre
                // alone.
                if (MainActivity.level == 0) {
                    MainActivity.nameGenre = (String) FragmentTabGenres.getAdapter(this.fragment).getItem(i);
                }
                // nameSubgenre is set at both levels, so after a level-0 tap it equals nameGenre.
                String selected = MainActivity.nameSubgenre = (String) FragmentTabGenres.getAdapter(this.fragment).getItem(i);
                this.fragment.Log("NGGGG= " + MainActivity.nameGenre);
                // A tap at level 0 leads to level 1 and a genre list. A tap at level 1 leads to
                // level 2 and a URL list.
                MainActivity.level++;
                FragmentTabGenres.getAdapter(this.fragment).setLevel(MainActivity.level);
                // level 2 lists the entries of the chosen genre
                if (MainActivity.level == 2) {
                    FragmentTabGenres.getAdapter(this.fragment).UpdateList(SkywaMediaService.dataSource.getAllUrlsFromGenres(selected));
                } else {
                    // Reached only when the new level is 1, with the tapped item as the genre
                    // whose entries are listed.
                    FragmentTabGenres.getAdapter(this.fragment).UpdateListNameGenres(SkywaMediaService.dataSource.getAllGenresSubgenresFromGenres(MainActivity.level, (String) FragmentTabGenres.getAdapter(this.fragment).getItem(i)));
                }
                FragmentTabGenres.getListView(this.fragment).post(new GenresItemScrollRunnable(this));
                break;
            case 2:
                if (this.fragment.checkService()) {
                    GenreObject genreObject = FragmentTabGenres.getAdapter(this.fragment).getItemData().get(i);
                    MainActivity.mediaService.PlayFileFromGenres(genreObject.getGenre_url_name(), genreObject.getGenre_url_path());
                    break;
                }
                break;
        }
        if (MainActivity.level != 0) {
            FragmentTabGenres.getLevelLayout(this.fragment).setVisibility(View.VISIBLE);
        } else {
            FragmentTabGenres.getLevelLayout(this.fragment).setVisibility(View.GONE);
        }
    }
}
