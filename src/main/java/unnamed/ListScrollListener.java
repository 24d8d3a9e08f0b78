/*
 * Scroll listener that hides the always-visible fast-scroll thumb once the list stops scrolling;
 * per-frame scroll events are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.widget.AbsListView;

import com.vallera.theskywa.FragmentTabList;

public class ListScrollListener implements AbsListView.OnScrollListener {
	
	final FragmentTabList tabList;
	
	public ListScrollListener(final FragmentTabList tabList) {
		this.tabList = tabList;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Only KitKat and newer devices get this change; on older ones the fast-scroll setting
			// is left as it is.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				view.setFastScrollAlwaysVisible (false);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
		int visibleItemCount, int totalItemCount) {
		
	}
}
