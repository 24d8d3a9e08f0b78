package unnamed;

import android.support.v4.widget.SlidingPaneLayout;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drag callback for the sliding pane; horizontal movement stays between the padded start and the
 * start plus the drag range.
 */
public class SlidingPaneDragCallback extends ViewDragHelper.Callback {

    final SlidingPaneLayout pane;

    private SlidingPaneDragCallback(SlidingPaneLayout pane) {
        this.pane = pane;
    }

    public SlidingPaneDragCallback(SlidingPaneLayout pane, SlidingPaneAccessMarker marker) {
        this(pane);
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        if (SlidingPaneLayout.a(pane)) {
            return false;
        }
        return ((SlidingPaneLayout.LayoutParams) child.getLayoutParams()).a;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Reacts only once the helper has come to rest; the state argument itself is never read.
        if (SlidingPaneLayout.b(pane).getViewDragState() == ViewDragHelper.STATE_IDLE) {
            if (SlidingPaneLayout.c(pane) == 0) {
                pane.d(SlidingPaneLayout.d(pane));
                pane.c(SlidingPaneLayout.d(pane));
                SlidingPaneLayout.a(pane, false);
            } else {
                pane.b(SlidingPaneLayout.d(pane));
                SlidingPaneLayout.a(pane, true);
            }
        }
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        pane.a();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        SlidingPaneLayout.a(pane, left);
        pane.invalidate();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        final SlidingPaneLayout.LayoutParams lp =
                (SlidingPaneLayout.LayoutParams) releasedChild.getLayoutParams();
        int newLeft = pane.getPaddingLeft() + lp.leftMargin;
        // Positive velocity, or zero velocity with the value above 0.5, settles at start plus
        // range, otherwise at start. Example: padding 10, margin 0, range 300 gives 310 or 10.
        if (xvel > 0 || (xvel == 0 && SlidingPaneLayout.c(pane) > 0.5f)) {
            newLeft += SlidingPaneLayout.e(pane);
        }
        SlidingPaneLayout.b(pane).settleCapturedViewAt(newLeft, releasedChild.getTop());
        pane.invalidate();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return SlidingPaneLayout.e(pane);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        final SlidingPaneLayout.LayoutParams lp =
                (SlidingPaneLayout.LayoutParams) SlidingPaneLayout.d(pane).getLayoutParams();
        // Example: padding 8, margin 4, range 200 bounds left to 12..212, so a left of 250 becomes
        // 212.
        int startBound = pane.getPaddingLeft() + lp.leftMargin;
        int endBound = startBound + SlidingPaneLayout.e(pane);

        return Math.min(Math.max(left, startBound), endBound);
    }

    @Override
    public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        // An edge drag always captures the same child, whatever the edge flags are.
        SlidingPaneLayout.b(pane).captureChildView(SlidingPaneLayout.d(pane), pointerId);
    }
}
