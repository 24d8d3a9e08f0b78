package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Holds one equalizer row's views; the private constructor allows creation only inside this class.
 */
public class EqBandViewHolder {
		public TextView valueView;
        public SeekBar bandSeekBar;
        public TextView labelView;
		
		private EqBandViewHolder() {}
    }
