package unnamed;

import com.vallera.theskywa.FragmentTabList;

import net.londatiga.android.QuickActionGeneral;

/**
 * Dismiss hook for the quick-action popup. It keeps the fragment but does nothing on dismiss.
 */
public class QuickActionDismissListener implements QuickActionGeneral.OnDismissListener {
   final FragmentTabList fragment;

   public QuickActionDismissListener(FragmentTabList fragmentTabList) {
      this.fragment = fragmentTabList;
   }

   @Override
   public void onDismiss() {
      // Nothing to do when the popup menu is dismissed
   }
}
