/*
 * Turns the overall equalizer seek bar into a dB value. When the service is available, each
 * progress change is stored in slot 0 of the service's eq array and shown in the value text, and
 * then OnOffEQ is called with the switch state.
 */
package unnamed;

import android.widget.SeekBar;

import com.vallera.theskywa.FragmentTabEQ;
import com.vallera.theskywa.MainActivity;

public class EqSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FragmentTabEQ fragment;

    public EqSeekBarListener(FragmentTabEQ fragmentTabEQ) {
        this.fragment = fragmentTabEQ;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.fragment.checkService()) {
            // progress 1500 is 0 dB, 100 steps per dB
            MainActivity.mediaService.getGso().getEqvalue()[0] = (progress - 1500) / 100.0f;
            // Zero prints as "0 dB". Other values print with two decimals, and a comma from the
            // locale's decimal mark becomes a point, so progress 1725 shows "2.25 dB".
            FragmentTabEQ.getValueText(this.fragment).setText((progress - 1500) / 100.0f == 0.0f ? "0 dB" : String.format("%.2f dB", (progress - 1500) / 100.0f).replace(",", "."));
            MainActivity.mediaService.OnOffEQ(FragmentTabEQ.getEqSwitch(this.fragment).isChecked());
        }
    }
}
