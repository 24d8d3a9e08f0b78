/*
 * Puts the "Value" of the picked row from the fragment's mapList into the user-agent field, then
 * closes the list dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class UserAgentItemClickListener3 implements DialogInterface.OnClickListener {
   final UserAgentPickerClickListener parent;
   private final EditText userAgentEditText;

   UserAgentItemClickListener3(UserAgentPickerClickListener userAgentPickerClickListener, EditText editText) {
      this.parent = userAgentPickerClickListener;
      this.userAgentEditText = editText;
   }

   @Override
   public void onClick(DialogInterface dialog, int i) {
      userAgentEditText.setText(this.parent.parent.fragment.mapList.get(i).get("Value"));  // Put selected user-agent in edittext
      try {
         // Any exception from moving the cursor is ignored; the text is already set and the dialog
         // still closes.
         userAgentEditText.setSelection(userAgentEditText.getText().length());  //  Place cursor at end of edittext
      } catch (Exception e) {
      }
      dialog.dismiss();
   }
}
