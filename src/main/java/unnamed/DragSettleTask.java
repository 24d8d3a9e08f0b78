package unnamed;

import android.support.v4.widget.ViewDragHelper;

/**
 * Wraps a single drag helper call so it can be posted and run later.
 */
public class DragSettleTask implements Runnable {

    final ViewDragHelper dragHelper;

    public DragSettleTask(ViewDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    @Override
    public void run() {
        dragHelper.a(0);
    }
}
