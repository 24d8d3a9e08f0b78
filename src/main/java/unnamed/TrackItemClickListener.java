/*
 * Handles taps on playlist rows: outside edit mode the tapped track is played through the media
 * service, inside it the tap flips that track's checked state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.vallera.theskywa.MainActivity;
import com.ralvefen.TrackObject;

public class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityMyPlaylist playlist;

    public TrackItemClickListener(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ActivityMyPlaylist.getEditorAdapter(playlist).isEditItem()) {
            // The item at the tapped position is passed to the service by name and path, and only
            // while checkService reports the service usable.
            TrackObject track = (TrackObject) ActivityMyPlaylist.getEditorAdapter(playlist).getItem(position);
            if (playlist.checkService()) {
                MainActivity.mediaService.PlayFileFromGenres(track.getUrl_name(), track.getUrl_path());
            }
        } else {
            // The new state is the opposite of the one stored under the track's id, and is written
            // under that id.
            ActivityMyPlaylist.getEditorAdapter(playlist).OnOffChecked((int) ActivityMyPlaylist.getEditorAdapter(playlist).getTrackId(position), !ActivityMyPlaylist.getEditorAdapter(playlist).getValueChecked((int) ActivityMyPlaylist.getEditorAdapter(playlist).getTrackId(position)));
            // After toggling, the contextual menu is hidden and the adapter redraws so the new
            // check state shows.
            playlist.HideContextualMenu();
            ActivityMyPlaylist.getEditorAdapter(playlist).notifyDataSetChanged();
        }
    }
}
