/*
 * Turns fast scrolling back on for a drag-sort list when run. ScrollToPositionRunnable turns it
 * off before jumping to a row, so whichever runs last decides the final state.
 */
package unnamed;

import com.vallera.theskywa.ActivityMyPlaylist;

import net.dslv.DragSortListView;

public class EnableFastScrollRunnable implements Runnable
{
    final ActivityMyPlaylist playlist;
    private final DragSortListView listView;

    public EnableFastScrollRunnable(ActivityMyPlaylist playlist, DragSortListView listView)
    {
        this.playlist = playlist;
        this.listView = listView;
    }

    @Override
    public void run()
    {
        listView.setFastScrollEnabled(true);
    }
}
