/*
 * Runs when the progress dialog is cancelled, for example by the back key. It passes the shared
 * HTTP client and that dialog to the fragment's dismissRequestFor, the same call the download
 * handlers make when they finish.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.vallera.theskywa.FragmentTabList;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {
   final FragmentTabList fragment;
   private final ProgressDialog parentProgressDialog;

   public ProgressCancelListener(FragmentTabList fragmentTabList, ProgressDialog progressDialog) {
      this.fragment = fragmentTabList;
      this.parentProgressDialog = progressDialog;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      FragmentTabList.dismissRequestFor(this.fragment, FragmentTabList.getHttpClient(), parentProgressDialog);
   }
}
