/*
 * Notified when a WheelView's scrolling starts and again when it finishes.
 */
package com.lanvovia.xjmc.ui.widget.wheel;

public abstract interface WheelScrollListener
{
  public abstract void onScrollingStarted(WheelView paramWheelView);
  
  public abstract void onScrollingFinished(WheelView paramWheelView);
}
