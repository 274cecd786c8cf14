/*
 * Public static screen dimensions and scale, all zero until some code assigns them.
 */
package com.lanvovia.xjmc.storage;

public final class ScreenMetrics {
	public static int dimensionY;
	public static int dimensionX;
	public static float scale;
}
