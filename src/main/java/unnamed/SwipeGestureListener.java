/*
 * Maps horizontal swipes on the main tab to track changes by clicking the previous or next button,
 * so a swipe runs whatever those buttons' click handlers do.
 */
package unnamed;

import android.content.Context;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;
import com.ralvefen.OnSwipeTouchListener;

public class SwipeGestureListener extends OnSwipeTouchListener {
	
	public SwipeGestureListener(final FragmentTabMain fragment, final Context context) {
		super (context);
		this.fragment = fragment;
	}
	
    @Override
    public void onSwipeLeft () {
		super.onSwipeLeft ();
		// Swiping left goes to the previous track and right to the next; each needs the service,
		// its settings and the isUseGesturesLR option, or the swipe only runs the base handler.
		if ((fragment.checkService ()) && (MainActivity.mediaService.getGso () != null) && (MainActivity.mediaService.getGso ().isUseGesturesLR ())) FragmentTabMain.getPrevButton(fragment).performClick ();
    }
    @Override
    public void onSwipeRight () {
		super.onSwipeRight ();
		if ((fragment.checkService ()) && (MainActivity.mediaService.getGso () != null) && (MainActivity.mediaService.getGso ().isUseGesturesLR ())) FragmentTabMain.getNextButton(fragment).performClick ();
    }
	
	final FragmentTabMain fragment;
}
