/*
 * Turns fling gestures into four swipe callbacks on an OnSwipeTouchListener. The larger of the
 * horizontal and vertical travel picks the axis. A swipe fires only when both the distance and the
 * speed on that axis exceed 100, and the sign of the travel picks the direction.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ralvefen.OnSwipeTouchListener;

/**
 * Gestion des evenment de mouvement tactile
 */
public final class SwipeGestureListener2 extends GestureDetector.SimpleOnGestureListener {

    /**
     * Receiver of the onSwipe callbacks.
     */
    final OnSwipeTouchListener listener;

    private SwipeGestureListener2(OnSwipeTouchListener listener) {
        this.listener = listener;
    }

    // the second argument is unused
    public SwipeGestureListener2(OnSwipeTouchListener listener, SwipeGestureListener2 unused) {
        this(listener);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the down event, which GestureDetector needs in order to go on and
        // report the fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // For example, diffX of -150 with diffY of 40 takes the horizontal branch, and with
            // velocityX of -300 it calls onSwipeLeft. Equal distances go to the vertical branch.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > 100.0F
                        && Math.abs(velocityX) > 100.0F) {
                    if (diffX > 0) {
                        listener.onSwipeRight();
                    } else {
                        listener.onSwipeLeft();
                    }
                }
            } else {
                if (Math.abs(diffY) > 100.0F
                        && Math.abs(velocityY) > 100.0F) {
                    if (diffY > 0) {
                        listener.onSwipeBottom();
                    } else {
                        listener.onSwipeTop();
                    }
                }
            }
            // Set even when no threshold was passed, so any fling handled without an exception
            // reports true.
            result = true;
        } catch (Exception exception) {
            // Any exception, such as one from a null e1, is printed, and the method returns false.
            exception.printStackTrace();
        }
        return result;
    }
}
