package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Clears the user-agent field when its label is touched.
 */
class ClearTextOnTouchListener6 implements View.OnTouchListener {
   final FavoriteItemActionListener parent;
   private final EditText userAgentEditText;

   ClearTextOnTouchListener6(FavoriteItemActionListener favoriteItemActionListener, EditText editText) {
      this.parent = favoriteItemActionListener;
      this.userAgentEditText = editText;
   }

   @Override
   public boolean onTouch(View view, MotionEvent motionEvent) {
      // The text clears once per tap, not on down or move.
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) { // Finger lifted
         userAgentEditText.getText().clear(); // Delete all text in edittext
      }
      // Returning true consumes every event of the touch.
      return true;
   }
}
