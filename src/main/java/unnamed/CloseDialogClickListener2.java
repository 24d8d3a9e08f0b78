/*
 * Click listener that closes the dialog it was built with each time the watched view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabList;

public class CloseDialogClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	public CloseDialogClickListener2(final FragmentTabList list, final Dialog dialog) {
		this.list = list;
		this.dialog = dialog;
	}

	final FragmentTabList list;
	private final Dialog dialog;

}
