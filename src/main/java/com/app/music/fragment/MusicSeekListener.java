/*
 * Lets a Slider seek a MediaPlayer. The fragment's seekEnabled flag is cleared while the thumb is
 * held, and restored after seeking on release.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;


public final class MusicSeekListener implements Slider.OnSliderTouchListener {

    public final MusicTwoCallback outer;
    public final MediaPlayer player;

    public MusicSeekListener(MusicTwoCallback outer, MediaPlayer player) {
        this.outer = outer;
        this.player = player;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        outer.outer.outer.seekEnabled = false;
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        // The slider's float value is truncated to whole milliseconds for seekTo, so 820.9 becomes
        // 820.
        player.seekTo((int) slider.getValue());
        outer.outer.outer.seekEnabled = true;
    }
}
