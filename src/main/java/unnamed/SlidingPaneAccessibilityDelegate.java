package unnamed;

import android.graphics.Rect;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility delegate that reports the pane as a SlidingPaneLayout and keeps excluded children
 * out of what accessibility services see.
 */
public class SlidingPaneAccessibilityDelegate extends AccessibilityDelegateCompat {

    final SlidingPaneLayout pane;

    public SlidingPaneAccessibilityDelegate(SlidingPaneLayout pane) {
        this.pane = pane;
    }

    private final Rect tempBounds = new Rect();

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The default implementation fills a separate copy, and only the fields listed in
        // copyNodeInfo are carried into info.
        final AccessibilityNodeInfoCompat superNode = AccessibilityNodeInfoCompat.obtain(info);
        super.onInitializeAccessibilityNodeInfo(host, superNode);
        copyNodeInfo(info, superNode);
        // The copy came from a pool, so it is recycled once copied and must not be used after
        // this.
        superNode.recycle();

        info.setClassName(SlidingPaneLayout.class.getName());
        info.setSource(host);
        // The reported parent is the nearest ancestor important for accessibility, which need not
        // be the direct parent.
        final ViewParent parent = ViewCompat.getParentForAccessibility(host);
        if (parent instanceof View) {
            info.setParent((View) parent);
        }

        // Expose every visible child that is not excluded.
        final int childCount = pane.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = pane.getChildAt(i);
            // Each visible child that is not excluded is first marked important, so services will
            // accept it, and then listed as a child.
            if (!isViewExcluded(child) && child.getVisibility() == View.VISIBLE) {
                ViewCompat.setImportantForAccessibility(child,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                info.addChild(child);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(SlidingPaneLayout.class.getName());
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
                                                   AccessibilityEvent event) {
        // Events from excluded children are dropped by returning false instead of being passed up.
        if (!isViewExcluded(child)) {
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
        return false;
    }

    public boolean isViewExcluded(View view) {
        return pane.e(view);
    }

    private void copyNodeInfo(AccessibilityNodeInfoCompat target,
                              AccessibilityNodeInfoCompat source) {
        // One shared Rect is overwritten by every read, so each bounds read is followed at once by
        // its write.
        final Rect rect = tempBounds;
        source.getBoundsInParent(rect);
        target.setBoundsInParent(rect);
        source.getBoundsInScreen(rect);
        target.setBoundsInScreen(rect);
        target.setVisibleToUser(source.isVisibleToUser());
        target.setPackageName(source.getPackageName());
        target.setClassName(source.getClassName());
        target.setContentDescription(source.getContentDescription());
        target.setEnabled(source.isEnabled());
        target.setClickable(source.isClickable());
        target.setFocusable(source.isFocusable());
        target.setFocused(source.isFocused());
        target.setAccessibilityFocused(source.isAccessibilityFocused());
        target.setSelected(source.isSelected());
        target.setLongClickable(source.isLongClickable());
        // getActions returns a bit mask, and addAction with it adds every action at once.
        target.addAction(source.getActions());
        target.setMovementGranularities(source.getMovementGranularities());
    }
}
