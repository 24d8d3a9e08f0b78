/*
 * Moves a dragged track within the playlist activity's track list when a drag-sort drop ends,
 * logging the from and to indexes first.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyPlaylist;
import com.ralvefen.TrackObject;

import net.dslv.DragSortListView;

public class PlaylistDropListener implements DragSortListView.DropListener
{
    final ActivityMyPlaylist playlist;

    public PlaylistDropListener(ActivityMyPlaylist playlist)
    {
        this.playlist = playlist;
    }

    @Override
    public void drop(int from, int to)
    {
        playlist.Log("DropTouchListView " + Integer.toString(from) + "/" + Integer.toString(to));
        final TrackObject item = (TrackObject) ActivityMyPlaylist.getTracks(playlist).get(from);

        // Removing before inserting makes to an index into the shortened list; e.g. from 1 to 3 on
        // [A, B, C, D] gives [A, C, D, B].
        ActivityMyPlaylist.getTracks(playlist).remove(from);
        ActivityMyPlaylist.getTracks(playlist).add(to, item);
        // As in the other track list edits, doRenumberTracks follows the change.
        ActivityMyPlaylist.doRenumberTracks(playlist);
    }
}
