package unnamed;

import com.vallera.theskywa.FragmentTabEQ;

import net.londatiga.android.QuickActionGeneral;

/**
 * Dismiss hook for the preset popup. It does nothing on dismissal.
 */
public class EqPopupDismissListener implements QuickActionGeneral.OnDismissListener {
    final FragmentTabEQ fragment;

    public EqPopupDismissListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override
    public void onDismiss() {
    }
}
