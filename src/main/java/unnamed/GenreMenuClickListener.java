/*
 * Opens the contextual popup menu for one genre row, passing the clicked view as anchor plus the
 * row's GenreObject id and position.
 */
package unnamed;

import android.view.View;

import com.ralvefen.GenreObject;
import com.ralvefen.ListGenresAdapter;

public class GenreMenuClickListener implements View.OnClickListener {
    final ListGenresAdapter adapter;

    /**
     * Row index into ListGenresAdapter's genre list, captured at creation.
     */
    private final int position;

    public GenreMenuClickListener(ListGenresAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.contextualListener.ShowPopupMenu(view, ((GenreObject) ListGenresAdapter.getGenres(adapter).get(
                position)).getId(), position);
    }
}
