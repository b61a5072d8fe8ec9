/*
 * Lets a Slider seek a MediaPlayer. The fragment's seekTracking flag is cleared while the thumb is
 * held, and set again after the seek on release.
 */
package com.app.music.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;


public final class MusicOneSeekListener implements Slider.OnSliderTouchListener {

    public final MusicOneFragment.SongClickListener outer;
    public final MediaPlayer player;

    public MusicOneSeekListener(MusicOneFragment.SongClickListener outer, MediaPlayer player) {
        this.outer = outer;
        this.player = player;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        outer.outer.seekTracking = false;
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        // seekTo takes milliseconds. The float value is truncated, so 1500.7 becomes 1500.
        player.seekTo((int) slider.getValue());
        outer.outer.seekTracking = true;
    }
}
