/*
 * Passes every touch on the view to the fragment's gestureDetector and returns its result, so the
 * event counts as consumed only when the detector handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.vallera.theskywa.FragmentTabMain;

public class TouchForwardListener implements View.OnTouchListener {
	
	final FragmentTabMain fragment;
	
	public TouchForwardListener(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent (event);
	}
}
