/*
 * Runnable that turns fast scrolling on for the given DragSortListView when run;
 * ScrollToPositionRunnable2 turns it off.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabList;

import net.dslv.DragSortListView;

public class EnableFastScrollRunnable2 implements Runnable {
    @Override
    public void run() {
        view.setFastScrollEnabled(true);
    }

    public EnableFastScrollRunnable2(final FragmentTabList list, final DragSortListView view) {
        this.list = list;
        this.view = view;
    }

    final FragmentTabList list;
    private final DragSortListView view;
}
