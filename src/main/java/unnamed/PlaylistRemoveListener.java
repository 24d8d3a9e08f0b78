/*
 * Remove handler for the drag-sort list that only writes a log line; no track is deleted here.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabList;

import net.dslv.DragSortListView.RemoveListener;

public class PlaylistRemoveListener implements RemoveListener {
    @Override
    public void remove(int which) {
        list.Log("TouchListView Remove");
    }

    public PlaylistRemoveListener(final FragmentTabList list) {
        this.list = list;
    }
    final FragmentTabList list;
}
