/*
 * Self-rescheduling spectrum redraw that rebuilds the chart series from the service's FFT data and
 * repaints the chart every 50 ms.
 */
package unnamed;

import com.vallera.theskywa.FragmentTabMain;
import com.vallera.theskywa.MainActivity;

public class VisualizerRunnable implements Runnable {
	
	final FragmentTabMain fragment;
	
	public VisualizerRunnable(final FragmentTabMain fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		updateSpectrum ();
		fragment.visualizerHandler.postDelayed (fragment.visualizerRunnable, 50);
	}
	
	private void updateSpectrum () {
		try {
			FragmentTabMain.getChartSeries(fragment).clear ();
			// Without the service fft stays null, the first read throws, and the catch leaves the
			// series cleared and the chart not repainted.
			int[] fft = null;
			if (fragment.checkService ()) fft = MainActivity.mediaService.getFFT ();
			double graphics_y_max = 0.0;
			// Every fourth value of the first 128 is plotted, giving 32 points at x = 0, 4, ...,
			// 124.
			for (int x = 0; x < 128; x=x+4) {
				// The service keeps each FFT float as its raw int bits.
				double y = Float.intBitsToFloat (fft [x]);
				if (y > graphics_y_max) graphics_y_max = y;
				FragmentTabMain.getChartSeries(fragment).add (x, y);				
			}
			// The y-axis top is the peak divided by 2.5, so a peak of 5.0 gives an axis maximum of
			// 2.0.
			FragmentTabMain.getChartRenderer(fragment).setYAxisMax (graphics_y_max / 2.5);
			// If no value is above 0 the peak stays 0 and the series is cleared, so silence shows
			// an empty chart.
			if (graphics_y_max == 0.0) FragmentTabMain.getChartSeries(fragment).clear (); 
			FragmentTabMain.getChartView(fragment).repaint ();
		} catch (Exception ex) {
		} 
	}
	
}
