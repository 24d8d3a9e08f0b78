/*
 * Scrolls the genre list back to its first row, run from a post after a tap has refilled the
 * adapter.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabGenres;

class GenresItemScrollRunnable implements Runnable {
    final GenresItemClickListener listener;

    GenresItemScrollRunnable(GenresItemClickListener genresItemClickListener) {
        this.listener = genresItemClickListener;
    }

    @Override
    public void run() {
        FragmentTabGenres.getListView(this.listener.fragment).setSelection(0);
    }
}
