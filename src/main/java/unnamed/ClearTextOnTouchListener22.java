/*
 * Empties the given EditText each time a touch on the watched view is released.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;

public class ClearTextOnTouchListener22 implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        	editText.getText().clear();
            break;
        }
		// Returning true for every action, not only ACTION_UP, consumes the whole gesture, so the
		// view's own touch handling never runs.
		return true;
	}

	public ClearTextOnTouchListener22(final FragmentTabList list, final EditText editText) {
		this.list = list;
		this.editText = editText;
	}
	
	final FragmentTabList list;
	private final EditText editText;

}
