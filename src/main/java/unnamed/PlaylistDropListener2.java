/*
 * Drop handler for reordering favourites by drag: it marks a selected position, saves the moved
 * track's new sort order and reloads the list from storage.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabList;
import com.vallera.theskywa.SkywaMediaService;
import com.ralvefen.TrackObject;

import net.dslv.DragSortListView.DropListener;

public class PlaylistDropListener2 implements DropListener {
    @Override
    public void drop(int from, int to) {
        list.Log("DropTouchListView " + Integer.toString(from) + "/"
                + Integer.toString(to));
        // The larger of from and to becomes the selected position; dragging 3 to 7 or 7 to 3 both
        // select 7.
        if (from > to) {
            FragmentTabList.setSelectedPosition(list, from);
        } else {
            FragmentTabList.setSelectedPosition(list, to);
        }
        // The track is read at from before the reload, while the adapter still holds the old
        // order.
        TrackObject item = (TrackObject) FragmentTabList.getEditorAdapter(list).getItem(from);
        SkywaMediaService.dataSource.updateTrackSortIDFromFavorites(item.getId(), from, to);
        FragmentTabList.getEditorAdapter(list).UpdateList(SkywaMediaService.dataSource.getAllMediaFromFavorites());
    }

    public PlaylistDropListener2(final FragmentTabList list) {
        this.list = list;
    }

    final FragmentTabList list;
}
