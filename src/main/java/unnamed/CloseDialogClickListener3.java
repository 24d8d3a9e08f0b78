/*
 * Button click handler that only dismisses the dialog handed to its constructor, leaving the
 * fragment and its list data as they are.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.vallera.theskywa.FragmentTabList;

public class CloseDialogClickListener3 implements View.OnClickListener {
   final FragmentTabList fragment;
   private final Dialog changeDialog;

   public CloseDialogClickListener3(FragmentTabList fragmentTabList, Dialog dialog) {
      this.fragment = fragmentTabList;
      this.changeDialog = dialog;
   }

   @Override
   public void onClick(View view) {
      changeDialog.dismiss();
   }
}
