/*
 * One popup row: the text and icon resource ids are fixed at construction, with the owning
 * SpinnerPopup kept alongside for reference.
 */
package com.lanvovia.xjmc.ui.widget;

public class PopupItem {

    final SpinnerPopup owner;
    private int textRes;//显示的文字的资源
    private int iconRes;//icon的资源文件

    public PopupItem(SpinnerPopup owner, int varTextRes, int varIconRes) {
        super();
        this.owner = owner;
        textRes = varTextRes;
        iconRes = varIconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

}
