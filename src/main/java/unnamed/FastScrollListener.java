/*
 * Scroll listener for the playlist list view that turns off always-visible fast scrolling whenever
 * scrolling comes to rest.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.AbsListView;

import com.vallera.theskywa.ActivityMyPlaylist;

public class FastScrollListener implements AbsListView.OnScrollListener {
    final ActivityMyPlaylist playlist;

    public FastScrollListener(ActivityMyPlaylist playlist) {
        this.playlist = playlist;
    }

    @SuppressLint("NewApi")
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // On versions before KitKat the call is skipped, and scroll states other than idle leave
        // the fast-scroll setting as it is.
        if (scrollState == SCROLL_STATE_IDLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
           view.setFastScrollAlwaysVisible(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
