/*
 * Resets one equalizer band to 0 dB on a long press. It zeroes the pressed row in the fragment's
 * band values and the matching slot in the service's eq array, refreshes the list, then calls
 * OnOffEQ with the switch state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.MainActivity;

public class EqBandResetListener implements AdapterView.OnItemLongClickListener {
    final FragmentTabEQ fragment;

    public EqBandResetListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        float[] eqvalue = MainActivity.mediaService.getGso().getEqvalue();
        FragmentTabEQ.getBandValues(this.fragment)[i] = 0.0f;
        // the service array keeps the seek bar value in slot 0, bands start at 1
        eqvalue[i + 1] = 0.0f;
        FragmentTabEQ.getEqAdapter(this.fragment).UpdateList(FragmentTabEQ.getBandValues(this.fragment));
        // OnOffEQ runs only after both arrays hold the zero, so it is called with the changed
        // values in place.
        MainActivity.mediaService.OnOffEQ(FragmentTabEQ.getEqSwitch(this.fragment).isChecked());
        // Returning true consumes the long press, so no item click follows on release.
        return true;
    }
}
