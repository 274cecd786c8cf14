/*
 * Holds the IDs of two raw resources, opened through Resources.openRawResource.
 */
package com.lanvovia.xjmc;

public final class R$raw {
    public static final int anmccdb = 2131034112;
    public static final int beep = 2131034113;
}
