/*
 * Empties the given EditText each time a touch on the watched view is lifted.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.FragmentTabList;

public class ClearTextOnTouchListener32 implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        	editText.getText().clear();
            break;
        }
		// True is returned for each action, so the down and move events are consumed too and the
		// view itself never sees them.
		return true;
	}

	public ClearTextOnTouchListener32(final FragmentTabList list, final EditText editText) {
		this.list = list;
		this.editText = editText;
	}

	final FragmentTabList list;
	private final EditText editText;

}
