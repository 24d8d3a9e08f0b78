/*
 * Posted by the home listener; selects the list's first row after the adapter has been refilled.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabGenres;

class GenresHomeScrollRunnable implements Runnable {
    final GenresHomeListener listener;

    GenresHomeScrollRunnable(GenresHomeListener genresHomeListener) {
        this.listener = genresHomeListener;
    }

    @Override
    public void run() {
        FragmentTabGenres.getListView(this.listener.fragment).setSelection(0);
    }
}
