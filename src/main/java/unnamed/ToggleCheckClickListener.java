/*
 * Click listener that flips the checked state of the clicked view, which it casts to
 * CheckedTextView.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabList;

public class ToggleCheckClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		((CheckedTextView) v).toggle();
	}

	public ToggleCheckClickListener(final FragmentTabList list) {
		this.list = list;
	}

	final FragmentTabList list;

}
