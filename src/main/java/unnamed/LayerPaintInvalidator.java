package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;

/**
 * Instead of redrawing a region, sets the child's layer paint from its layout params.
 */
public class LayerPaintInvalidator extends PaneInvalidator {
    @Override
    public void invalidateChild(SlidingPaneLayout pane, View child) {
        ViewCompat.setLayerPaint(child, ((SlidingPaneLayout.LayoutParams) child.getLayoutParams()).c);
    }
}
