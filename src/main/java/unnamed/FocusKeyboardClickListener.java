/*
 * On click, moves focus to the save dialog's name field and asks the input method manager to show
 * the soft keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralvefen.SaveDialogPls;

public class FocusKeyboardClickListener implements View.OnClickListener {
    final SaveDialogPls dialog;

    public FocusKeyboardClickListener(SaveDialogPls dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Focus is requested first so the keyboard request targets a focused field, and
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        dialog.nameEdit.requestFocus();
        ((InputMethodManager)dialog.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.nameEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
