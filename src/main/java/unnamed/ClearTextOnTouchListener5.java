/*
 * Clears the text of the given EditText whenever a touch on the watched view ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;

public class ClearTextOnTouchListener5 implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        	editText.getText().clear();
            break;
        }
		// Every action is consumed, not just ACTION_UP, so the view's own click and focus handling
		// never receives the gesture.
		return true;
	}

	public ClearTextOnTouchListener5(final FragmentTabList list, final EditText editText) {
		this.list = list;
		this.editText = editText;
	}

	final FragmentTabList list;
	private final EditText editText;

}
