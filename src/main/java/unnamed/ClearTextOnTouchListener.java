/*
 * Empties the given text field when a touch on the attached view is released, so the view acts as
 * a clear button for that field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.vallera.theskywa.ActivityMyPlaylist;

public class ClearTextOnTouchListener implements View.OnTouchListener
{
    final ActivityMyPlaylist playlist;
    private final EditText text;

    public ClearTextOnTouchListener(ActivityMyPlaylist playlist, EditText text)
    {
        this.playlist = playlist;
        this.text = text;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            text.getText().clear();
        }
        // Returning true consumes every touch event, so the view's own touch handling does not
        // run, and clearing happens once per tap, on ACTION_UP.
        return(true);
    }
}
