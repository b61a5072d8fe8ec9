/*
 * Resizes the line view of the music play sheet while the bottom sheet is dragged, using the
 * context reached through outer.outer; state changes are ignored.
 */
package com.app.music.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.xyrjk.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import util.CardStyler;

public final class BottomSheetSlideListener extends BottomSheetBehavior.BottomSheetCallback {

    public final MusicOneFragment.SongClickListener outer;
    public final DialogMusicPlayBinding binding;

    public BottomSheetSlideListener(MusicOneFragment.SongClickListener outer, DialogMusicPlayBinding binding) {
        this.outer = outer;
        this.binding = binding;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {}

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The cast requires the line to sit inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). So the value
        // passed to CardStyler.dp goes from 0 to 80; an offset of 0.5 gives 60.
        layoutParams.width = CardStyler.dp(outer.outer.context, 40 * (1 + slideOffset));
        // Assigning the params back is what makes the view lay out again with the new width.
        binding.line.setLayoutParams(layoutParams);
    }
}
