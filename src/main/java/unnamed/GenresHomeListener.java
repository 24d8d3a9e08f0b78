/*
 * Returns the genre browser to the top level. Level is set to 0 and the adapter reloads with the
 * level-0 list for the current genre name. The level bar is hidden, and the list scrolls to its
 * first row once the post runs.
 */
package unnamed;

import android.view.View;

import com.vallera.theskywa.FragmentTabGenres;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.SkywaMediaService;

public class GenresHomeListener implements View.OnClickListener {
    final FragmentTabGenres fragment;

    public GenresHomeListener(FragmentTabGenres fragmentTabGenres) {
        this.fragment = fragmentTabGenres;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MainActivity.level = 0;
        FragmentTabGenres.getAdapter(this.fragment).setLevel(MainActivity.level);
        FragmentTabGenres.getAdapter(this.fragment).UpdateListNameGenres(SkywaMediaService.dataSource.getAllGenresSubgenresFromGenres(MainActivity.level, MainActivity.nameGenre));
        // Level was just set to 0, so this always takes the hiding branch.
        if (MainActivity.level != 0) {
            FragmentTabGenres.getLevelLayout(this.fragment).setVisibility(View.VISIBLE);
        } else {
            FragmentTabGenres.getLevelLayout(this.fragment).setVisibility(View.GONE);
        }
        FragmentTabGenres.getListView(this.fragment).post(new GenresHomeScrollRunnable(this));
    }
}
