/*
 * Keeps a reference to a TcGroup and serves as a View.OnClickListener.
 */
package com.lanvovia.xjmc.ui.widget;

import android.view.View;

class TcGroupClickListener implements View.OnClickListener {
    TcGroupClickListener(TcGroup group) {
        this.group = group;
    }

    final TcGroup group;

    @Override
    public void onClick(View v) {
    }
}
