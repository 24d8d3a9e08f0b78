/*
 * Button handler for the progress dialog. It hands the shared HTTP client and the dialog to the
 * fragment's dismissRequestFor, then dismisses the DialogInterface that was clicked.
 * ProgressCancelListener makes the same first call without the second.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabList;

public class ProgressDismissClickListener implements DialogInterface.OnClickListener {
   final FragmentTabList fragment;
   private final ProgressDialog parentProgressDialog;

   public ProgressDismissClickListener(FragmentTabList fragmentTabList, ProgressDialog progressDialog) {
      this.fragment = fragmentTabList;
      this.parentProgressDialog = progressDialog;
   }

   @Override
   public void onClick(DialogInterface dialog, int i) {
      FragmentTabList.dismissRequestFor(this.fragment, FragmentTabList.getHttpClient(), parentProgressDialog);
      dialog.dismiss();
   }
}
