/*
 * Logs a fixed message through the playlist activity when the drag-sort list reports a removal;
 * the track list itself is left as is.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyPlaylist;

import net.dslv.DragSortListView;

public class LogRemoveListener implements DragSortListView.RemoveListener
{
    final ActivityMyPlaylist playlist;

    public LogRemoveListener(ActivityMyPlaylist playlist)
    {
        this.playlist = playlist;
    }

    @Override
    public void remove(int which)
    {
        playlist.Log("TouchListView Remove");
    }
}
