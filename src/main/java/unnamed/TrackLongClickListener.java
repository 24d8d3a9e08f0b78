/*
 * Long-press handler that switches the playlist editor into multi-select mode, checking the
 * pressed track and opening a contextual action bar whose title shows the selection count.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.R;

public class TrackLongClickListener implements AdapterView.OnItemLongClickListener {
    final ActivityMyPlaylist playlist;

    public TrackLongClickListener(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int pos, long id) {
        if (!ActivityMyPlaylist.getEditorAdapter(playlist).isEditItem()) {
            // Drop and remove listeners are cleared first, so the list stops reordering and
            // removing items while tracks are being selected.
            ActivityMyPlaylist.getListView(playlist).setDropListener(null);
            ActivityMyPlaylist.getListView(playlist).setRemoveListener(null);
            ActivityMyPlaylist.getEditorAdapter(playlist).setEditItem(true);
            ActivityMyPlaylist.getEditorAdapter(playlist).OnOffChecked((int) ActivityMyPlaylist.getEditorAdapter(playlist).getTrackId(pos), true);
            ActivityMyPlaylist.getEditorAdapter(playlist).notifyDataSetChanged();
            // The action mode is started with PlaylistActionModeCallback only when none is stored
            // yet, and saved on the activity for later use.
            if (ActivityMyPlaylist.getEditorAdapter(playlist).isEditItem() && ActivityMyPlaylist.getActionMode(playlist) == null) {
                ActivityMyPlaylist.setActionMode(playlist, playlist.startActionMode(new PlaylistActionModeCallback(playlist)));
            } else if (!ActivityMyPlaylist.getEditorAdapter(playlist).isEditItem() && ActivityMyPlaylist.getActionMode(playlist) != null) {
                ActivityMyPlaylist.getActionMode(playlist).finish();
            }
            if (ActivityMyPlaylist.getActionMode(playlist) != null)
                ActivityMyPlaylist.getActionMode(playlist).setTitle(String.format(playlist.getString(R.string.select_items), Integer.toString(ActivityMyPlaylist.getEditorAdapter(playlist).getCountSelected())));
        }

        // Returning true consumes the long press, so no ordinary item click follows it, even when
        // edit mode was already on and nothing changed.
        return true;
    }
}
