/*
 * Clears the user agent field of the quick-action agent dialog when its clear view is released,
 * holding the quick-action listener that created it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class ClearTextOnTouchListener4 implements View.OnTouchListener
{
    final QuickActionItemListener owner;
    private final EditText text;

    ClearTextOnTouchListener4(QuickActionItemListener owner, EditText text)
    {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            text.getText().clear();
        }
        // Returning true consumes all touch events, so the view's own touch handling is skipped.
        return(true);
    }
}
