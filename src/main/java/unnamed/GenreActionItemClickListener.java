/*
 * Handles the two entries of the quick-action popup shown on a genre row. Entry 0 acts as an
 * ordinary tap on that row, entry 1 opens the add dialog prefilled with the row's genre name,
 * path, sub-genre and info URL, and both then dismiss the popup.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabGenres;
import com.ralvefen.GenreObject;

import net.londatiga.android.QuickActionGeneral.OnActionItemClickListener;
import net.londatiga.android.QuickActionGeneral;

public class GenreActionItemClickListener implements OnActionItemClickListener {
    final FragmentTabGenres genres;
    private final int position;
    private final long id;
    private final QuickActionGeneral quickAction;

    public GenreActionItemClickListener(final FragmentTabGenres genres, final int position, final long id,
            final QuickActionGeneral quickAction) {
        this.genres = genres;
        this.position = position;
        this.id = id;
        this.quickAction = quickAction;
    }

    @Override
    public void onItemClick(QuickActionGeneral source, int pos) {
        switch (pos) {
            case 0:
                // getChildAt indexes visible children only, so the first visible position is
                // subtracted; position 12 with first visible 10 gives child 2.
                FragmentTabGenres.getListView(genres).performItemClick(FragmentTabGenres.getListView(genres).getChildAt(position - FragmentTabGenres.getListView(genres).getFirstVisiblePosition()), position, id);
                quickAction.dismiss();
                break;
            case 1:
                GenreObject go = FragmentTabGenres.getAdapter(genres).getItemData().get(position);
                genres.Add_Dialog(genres.getSherlockActivity(), go.getGenre_url_name(), go.getGenre_url_path(), go.getName_subgenre(), 0, go.getUrl_info());
                quickAction.dismiss();
                break;
        }
    }
}
