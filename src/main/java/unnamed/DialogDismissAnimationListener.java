/*
 * Animation listener that dismisses the dialog passed in once the animation ends, so the dialog
 * stays on screen while it animates. Start and repeat callbacks do nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.animation.Animation;

import com.vallera.theskywa.MainActivity;

public class DialogDismissAnimationListener implements
		Animation.AnimationListener {
	final MainActivity activity;
	private final Dialog dialog;

	public DialogDismissAnimationListener(MainActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
