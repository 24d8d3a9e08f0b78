package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

/**
 * Redraws only the child's rectangle inside the pane, on the next animation frame.
 */
public class PaneInvalidator implements ChildInvalidator {
    @Override
    public void invalidateChild(SlidingPaneLayout pane, View child) {
        ViewCompat.postInvalidateOnAnimation(pane, child.getLeft(), child.getTop(),
                child.getRight(), child.getBottom());
    }
}
