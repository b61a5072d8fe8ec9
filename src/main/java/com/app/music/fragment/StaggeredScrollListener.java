/*
 * On every change of the RecyclerView's scroll state, calls invalidateSpanAssignments on a
 * staggered grid layout manager. That clears its span-to-item mapping and requests a fresh layout.
 */
package com.app.music.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {

    public final StaggeredGridLayoutManager manager;

    public StaggeredScrollListener(StaggeredGridLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        manager.invalidateSpanAssignments();
    }
}
