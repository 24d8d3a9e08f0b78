/*
 * Row click handler for the sort-option list that hands the tapped position to the sort adapter's
 * UpdateList; SortOptionClickListener later reads that adapter's getPos().
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.ActivityMyPlaylist;

public class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityMyPlaylist playlist;

    public PlaylistItemClickListener(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityMyPlaylist.getSortAdapter(playlist).UpdateList(position);
    }
}
