package unnamed;

import android.view.View;

import com.vallera.theskywa.FragmentTabList;

import net.dslv.DragSortListView;

public class ScrollToPositionRunnable2 implements Runnable {
    @Override
    public void run() {
        // Fast scroll stays off after this until EnableFastScrollRunnable2 turns it back on.
        view.setFastScrollEnabled(false);
        view.setSelection(position);

        // getChildAt counts only visible children, from the first visible position, so a null
        // result is possible and is skipped.
        final View selectedView = view.getChildAt(position - view.getFirstVisiblePosition());
        if (selectedView != null) {
            selectedView.requestFocus();
        }
    }

    public ScrollToPositionRunnable2(final FragmentTabList list, final DragSortListView view, final int position) {
        this.list = list;
        this.view = view;
        this.position = position;
    }

    final FragmentTabList list;
    private final DragSortListView view;
    private final int position;
}
