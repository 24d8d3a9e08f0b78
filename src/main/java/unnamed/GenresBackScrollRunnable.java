/*
 * Selects the first row of the genre list, reaching the fragment through the listener that posted
 * it.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabGenres;

class GenresBackScrollRunnable implements Runnable {
    final GenresBackListener listener;

    GenresBackScrollRunnable(GenresBackListener genresBackListener) {
        this.listener = genresBackListener;
    }

    @Override
    public void run() {
        FragmentTabGenres.getListView(this.listener.fragment).setSelection(0);
    }
}
