/*
 * Flattens the whole equalizer on a click. Every band value becomes 0 and the seek bar goes to
 * 1500, its 0 dB position. If the service is available, its eq array is also zeroed before ResetEQ
 * is called.
 */
package unnamed;

import android.view.View;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.MainActivity;

import java.util.Arrays;

public class EqResetListener implements View.OnClickListener {
    final FragmentTabEQ fragment;

    public EqResetListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Arrays.fill(FragmentTabEQ.getBandValues(this.fragment), 0.0f);
        FragmentTabEQ.getEqAdapter(this.fragment).UpdateList(FragmentTabEQ.getBandValues(this.fragment));
        FragmentTabEQ.getSeekBar(this.fragment).setProgress(1500);
        if (this.fragment.checkService()) {
            Arrays.fill(MainActivity.mediaService.getGso().getEqvalue(), 0.0f);
            MainActivity.mediaService.ResetEQ();
        }
    }
}
