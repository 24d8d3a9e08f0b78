/*
 * Dismiss listener for the genre quick-action popup; onDismiss is empty, so closing the popup has
 * no further effect.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabGenres;

import net.londatiga.android.QuickActionGeneral.OnDismissListener;

public class GenresDismissListener implements OnDismissListener {
    final FragmentTabGenres genres;

    @Override
    public void onDismiss() {

    }

    public GenresDismissListener(final FragmentTabGenres genres) {
        this.genres = genres;
    }
}
