/*
 * Handles the cancel button of the per-track user-agent dialog opened from the quick-action menu:
 * it only dismisses that dialog, so any typed text is dropped unsaved.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener3 implements View.OnClickListener {
   final FavoriteItemActionListener parent;
   private final Dialog dialogUserAgentFromApp;

   DismissDialogClickListener3(FavoriteItemActionListener favoriteItemActionListener, Dialog dialogUserAgentFromApp) {
      this.parent = favoriteItemActionListener;
      this.dialogUserAgentFromApp = dialogUserAgentFromApp;
   }

   @Override
   public void onClick(View view) {
      dialogUserAgentFromApp.dismiss();
   }
}
