/*
 * Keeps an EditText's text inside a numeric range by checking each edit against the text it would
 * produce.
 */
package com.melbelia.viewstubdemo;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the text it leaves is a number within min..max.
 */
public class inputfilter implements InputFilter {
	private final double min, max;

	public inputfilter(String min, String max) {
		this.min = Double.parseDouble(min);
		this.max = Double.parseDouble(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
			int dstart, int dend) {
		// Splices the edit into the current text: dest "10" with source "0" added at the end gives
		// "100".
		String result = dest.subSequence(0, dstart).toString()
				+ source.subSequence(start, end) + dest.subSequence(dend, dest.length());
		try {
			double value = Double.parseDouble(result);
			if (value >= min && value <= max) {
				return null;
			}
		} catch (NumberFormatException e) {
		}
		// Returning "" drops the whole edit. Text that reads "", "-" or "x" fails to parse and is
		// refused, just like an out-of-range value.
		return "";
	}
}
