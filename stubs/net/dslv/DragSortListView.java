package net.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Stand-in for the DragSortListView library: a ListView (made from layouts) whose rows can be dragged
 * up or down onto another row, which calls DropListener.drop(from, to), or flung sideways out of the
 * list, which calls RemoveListener.remove(which). Only the members the app calls. A gesture becomes a
 * drag or a fling once it passes the touch slop and only while the matching listener is set; any other
 * touch (taps, long presses, scrolling with no DropListener set) is plain ListView behaviour.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private static final int NONE = 0, DRAG = 1, FLING = 2;

    private final int touchSlop;
    private DropListener dropListener;
    private RemoveListener removeListener;
    private int mode = NONE;
    private int from = INVALID_POSITION;
    private float downX, downY;
    private boolean listOwnsTouch;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A touch on the fast-scroll thumb, or one that stops a fling, stays the ListView's; a
            // touch taken by a row's own child view never starts a drag or fling.
            mode = NONE;
            from = INVALID_POSITION;
            listOwnsTouch = intercept;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                downX = x;
                downY = y;
                from = listOwnsTouch ? INVALID_POSITION : pointToPosition((int) x, (int) y);
                listOwnsTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE && from != INVALID_POSITION) {
                    float dx = Math.abs(x - downX), dy = Math.abs(y - downY);
                    if (dx > touchSlop && dx > dy && removeListener != null) mode = FLING;
                    else if (dy > touchSlop && dy >= dx && dropListener != null) mode = DRAG;
                    if (mode != NONE) {
                        // The gesture is ours from now on: the ListView drops its press, click and scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A fling counts once the row has moved half the list's width sideways.
                if (mode == FLING && removeListener != null && Math.abs(x - downX) > getWidth() / 2f) {
                    removeListener.remove(from);
                } else if (mode == DRAG && dropListener != null) {
                    int to = pointToPosition((int) downX, (int) y);
                    // Released above the first or below the last shown row: the row goes to that end.
                    if (to == INVALID_POSITION && getChildCount() > 0) {
                        if (y < getChildAt(0).getTop()) to = getFirstVisiblePosition();
                        else if (y >= getChildAt(getChildCount() - 1).getBottom()) to = getLastVisiblePosition();
                    }
                    if (to != INVALID_POSITION && to != from) dropListener.drop(from, to);
                }
                break;
        }
        return mode != NONE || super.onTouchEvent(ev);
    }
}
