package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

/**
 * Flings over the news panel press prev (right to left) or next (left to right), only while bound
 * and with left/right gestures enabled. Limits are the fragment's swipe fields.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final FragmentTabMain fragment;

	public GestureListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling that drifts too far vertically is a scroll, not a swipe.
		if (e1 == null || e2 == null || Math.abs(e1.getY() - e2.getY()) > fragment.swipeMaxOffPath) return false;
		if (!(fragment.checkService() && MainActivity.mediaService.getGso() != null && MainActivity.mediaService.getGso().isUseGesturesLR())) return false;
		if (e1.getX() - e2.getX() > fragment.swipeMinDistance && Math.abs(velocityX) > fragment.swipeThresholdVelocity) {
			FragmentTabMain.getPrevButton(fragment).performClick();
			return true;
		} else if (e2.getX() - e1.getX() > fragment.swipeMinDistance && Math.abs(velocityX) > fragment.swipeThresholdVelocity) {
			FragmentTabMain.getNextButton(fragment).performClick();
			return true;
		}
		return false;
	}
}
