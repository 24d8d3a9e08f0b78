/*
 * Flips the equalizer switch on a click and passes the new state to the service when it is
 * available. It then updates the switch's content description.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.MainActivity;
import com.vallera.theskywa.R;

public class EqToggleListener implements View.OnClickListener {
    final FragmentTabEQ fragment;

    public EqToggleListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ((CheckedTextView) view).toggle();
        if (this.fragment.checkService()) {
            MainActivity.mediaService.OnOffEQ(((CheckedTextView) view).isChecked());
        }
        // Reads the fragment's switch rather than the clicked view. It gets the turn-off string
        // while checked and the turn-on string otherwise.
        if (FragmentTabEQ.getEqSwitch(this.fragment).isChecked()) {
            FragmentTabEQ.getEqSwitch(this.fragment).setContentDescription(this.fragment.getActivity().getResources().getString(R.string.turn_equalizer_off));
        } else {
            FragmentTabEQ.getEqSwitch(this.fragment).setContentDescription(this.fragment.getActivity().getResources().getString(R.string.turn_equalizer_on));
        }
    }
}
