/*
 * Click listener that flips a CheckedTextView fixed at construction, whichever view was clicked,
 * so another view can toggle that box.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabList;

public class ToggleViewClickListener implements View.OnClickListener {

	@Override
	public void onClick(final View v) {
		view.toggle();
	}

	public ToggleViewClickListener(final FragmentTabList list, final CheckedTextView view) {
		this.list = list;
		this.view = view;
	}

	final FragmentTabList list;
	private final CheckedTextView view;
	
}
