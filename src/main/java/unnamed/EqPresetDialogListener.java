/*
 * Opens the fragment's equalizer preset dialog on a click, passing the fragment's Sherlock
 * activity as its host.
 */
package unnamed;

import android.view.View;

import com.vallera.theskywa.FragmentTabEQ;

public class EqPresetDialogListener implements View.OnClickListener {
    final FragmentTabEQ fragment;

    public EqPresetDialogListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.fragment.DialogEqPreset(this.fragment.getSherlockActivity());
    }
}
