/*
 * Seek bar listener for one equalizer band that writes user moves into that band's slot in the
 * adapter's value array and reports them.
 */
package unnamed;

import android.widget.SeekBar;

import com.ralvefen.FragmentEQAdapter;

public class EqBandSeekListener
		implements SeekBar.OnSeekBarChangeListener {

	final FragmentEQAdapter adapter;
	private final int bandIndex;
	
	public EqBandSeekListener(FragmentEQAdapter fragmentEQAdapter, int band) {
		adapter = fragmentEQAdapter;
		bandIndex = band;
	}
	
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set from code is ignored, so only user drags update the value and the
		// contextual listener.
		if(fromUser) {
			// Progress is centred on 1500 and divided by 100, so 2100 gives 6.0 and 900 gives
			// -6.0.
			FragmentEQAdapter.getValues(adapter)[bandIndex] = (progress-1500)/100F;
			adapter.contextualListener.UpdateEQValue(bandIndex,FragmentEQAdapter.getValues(adapter)[bandIndex]);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {}

	public void onStopTrackingTouch(SeekBar seekBar) {}
}
