/*
 * Plain holder for one equalizer row's value text, band seek bar and label views.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Holds one equalizer row's views.
 */
public class EqBandViewHolder {
		public TextView valueView;
        public SeekBar bandSeekBar;
        public TextView labelView;
		
		public EqBandViewHolder() {}
    }
