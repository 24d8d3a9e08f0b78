package unnamed;

import android.view.View;

import com.vallera.theskywa.ActivityMyPlaylist;

import net.dslv.DragSortListView;

public class ScrollToPositionRunnable implements Runnable
{
    final ActivityMyPlaylist playlist;
    private final DragSortListView listView;
    private final int position;

    public ScrollToPositionRunnable(ActivityMyPlaylist playlist, DragSortListView listView, int position)
    {
        this.playlist = playlist;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run()
    {
        listView.setFastScrollEnabled(false);
        listView.setSelection(position);
        // getChildAt counts only rows currently laid out, from the first visible one, so it can
        // return null; focus is requested only for an existing row.
        View item = listView.getChildAt(position - listView.getFirstVisiblePosition());

        if(item != null)
        {
            item.requestFocus();
        }
    }
}
