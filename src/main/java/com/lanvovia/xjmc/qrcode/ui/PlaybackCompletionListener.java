/*
 * Rewinds the beep player to the start after each playback, so the next start() plays the full
 * sound again.
 */
package com.lanvovia.xjmc.qrcode.ui;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    PlaybackCompletionListener(CaptureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }

}
