/*
 * Click handler that dismisses the dialog passed to its constructor, so a button placed inside
 * that dialog can close it when tapped.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabMain;

public class DialogDismissListener implements View.OnClickListener {
	
	final FragmentTabMain fragment;
	
	private final Dialog dialog;
	
	public DialogDismissListener(final FragmentTabMain fragment, final Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss ();
	}

}
