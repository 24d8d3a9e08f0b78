/*
 * Empties the given EditText when a touch on the view it is attached to ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.FragmentTabEQ;

public class EqClearTextTouchListener implements View.OnTouchListener {
    final FragmentTabEQ fragment;
    private final EditText editText;

    public EqClearTextTouchListener(FragmentTabEQ fragmentTabEQ, EditText editText) {
        this.fragment = fragmentTabEQ;
        this.editText = editText;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.editText.getText().clear();
        }
        // Every event is consumed, ACTION_DOWN included, so the later ACTION_UP still reaches this
        // listener and the view's own touch handling does not run.
        return true;
    }
}
