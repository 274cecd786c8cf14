/*
 * Supplies a wheel with the integers from minValue to maxValue inclusive, as text, optionally
 * shaped by a format string.
 */
package com.lanvovia.xjmc.ui.widget.wheel;

public class NumericWheelAdapter implements WheelAdapter {

	private String format;
	private int maxValue;

	private int minValue;

	public NumericWheelAdapter() {
		this(0, 9);
	}

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int position) {
		// Position 0 maps to minValue; positions out of range give null.
		if ((position >= 0) && (position < getItemsCount())) {
			int i = minValue + position;
			if (format != null)
				return String.format(format, new Object[] { Integer
						.valueOf(i) });
			return Integer.toString(i);
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		// Inclusive count, so 0 to 9 gives 10; a max below min gives zero or less.
		return maxValue - minValue + 1;
	}

	@Override
	public int getMaximumLength() {
		// Width of the widest value, ignoring format: min -5 and max 12 give 2 digits plus 1 for
		// the minus sign, so 3.
		int i = Math.max(Math.abs(maxValue), Math.abs(minValue));
		i = Integer.toString(i).length();
		if (minValue < 0) {
			i++;
		}
		return i;
	}
}
