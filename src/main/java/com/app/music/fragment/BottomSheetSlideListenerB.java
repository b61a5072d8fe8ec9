/*
 * Resizes the line view of the music play sheet as the bottom sheet slides, using the context
 * reached through outer.outer.outer; state changes are ignored.
 */
package com.app.music.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.xyrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import util.CardStyler;

public final class BottomSheetSlideListenerB extends BottomSheetBehavior.BottomSheetCallback {

    public final MusicTwoCallback outer;
    public final DialogMusicPlayBinding binding;

    public BottomSheetSlideListenerB(MusicTwoCallback outer, DialogMusicPlayBinding binding) {
        this.outer = outer;
        this.binding = binding;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {}

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The cast requires the line to sit inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // With slideOffset in [-1, 1], the value passed to CardStyler.dp ranges from 0 to 80; for
        // example, an offset of -0.5 gives 20.
        layoutParams.width = CardStyler.dp(outer.outer.outer.context, 40 * (1 + slideOffset));
        binding.line.setLayoutParams(layoutParams);
    }
}
