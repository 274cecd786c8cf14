/*
 * Notified when a WheelView's value changes, with the old and new values.
 */
package com.lanvovia.xjmc.ui.widget.wheel;

public abstract interface OnWheelChangedListener {

	public abstract void onChanged(WheelView paramWheelView, int oldValue,
			int newValue);
}
