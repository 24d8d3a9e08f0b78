package com.vallera.theskywa;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any edit whose resulting text is not an integer inside the bounds. The bounds may be
 * given in either order.
 */
public class ActivityPreferences$InputFilterMinMax implements InputFilter {
	final ActivityPreferences preferences;
	private int min, max;

	public ActivityPreferences$InputFilterMinMax(ActivityPreferences preferences, int min, int max) {
		this.preferences = preferences;
		this.min = min;
		this.max = max;
	}

	public ActivityPreferences$InputFilterMinMax(ActivityPreferences preferences, String min, String max) {
		this.preferences = preferences;
		this.min = Integer.parseInt(min);
		this.max = Integer.parseInt(max);
	}

	@SuppressWarnings("unused")
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		try {
			// the text as it would look after the edit is applied
			int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length()));
			if (inRange(min, max, input))
				return null;
		} catch (NumberFormatException ignore) { }
		// Returning "" drops the typed text. For example, with bounds 1..30000, typing "0" after
		// "3000" is kept, but a further "0" (300000) is dropped.
		return "";
	}

	private boolean inRange(int a, int b, int c) {
		// Accepts c between a and b inclusive, whichever of the two is larger.
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}
}
