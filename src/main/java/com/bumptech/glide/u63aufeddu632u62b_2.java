package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayDeque;

/**
 * Scroll listener that tracks the range of positions beyond the visible items, in the scroll
 * direction, up to maxPreload items.
 */
public final class u63aufeddu632u62b_2<T> implements AbsListView.OnScrollListener {

    /**
     * Target whose lifecycle callbacks do nothing; it only holds a request and reports a fixed
     * size.
     */
    public static final class u628ufe99u630u646_2 implements Target<Object> {
        @Nullable
        public Request فمضﺝ;
        public int ﺙلﺩج;
        public int ﻝجﻭق;

        @Override
        public final void onDestroy() {
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        }

        @Override
        public final void getSize(@NonNull SizeReadyCallback callback) {
            // The size is reported as ﻝجﻭق then ﺙلﺩج; both are reset to 0 on a direction change.
            callback.onSizeReady(ﻝجﻭق, ﺙلﺩج);
        }

        @Override
        @Nullable
        public final Request getRequest() {
            return فمضﺝ;
        }

        @Override
        public final void onLoadStarted(@Nullable Drawable drawable) {
        }

        @Override
        public final void onLoadFailed(@Nullable Drawable drawable) {
        }

        @Override
        public final void removeCallback(@NonNull SizeReadyCallback callback) {
        }

        @Override
        public final void onLoadCleared(@Nullable Drawable drawable) {
        }

        @Override
        public final void setRequest(@Nullable Request request) {
            فمضﺝ = request;
        }
    }
    public int ثيغه;
    public int ﺵﺱﻭع;
    public int ﻝجﻭق;
    /**
     * Starts at -1, so the first onScroll at position 0 counts as scrolling down.
     */
    public int ﺙلﺩج = -1;
    /**
     * Starts true, so the first downward call does not reset the targets.
     */
    public boolean فمضﺝ = true;
    public final RequestManager بﺙذن;
    public final int ﻝبـق;
    public final ufeb5ufeb1ufeedu639_2 ﺯﺵتﻝ;

    public interface ufeafufeb5u62aufedd_2<T> {
    }

    public interface ufeddu628u640u642_2<U> {
    }

    public static final class ufeb5ufeb1ufeedu639_2 {
        public final ArrayDeque ﻝبـق;

        /**
         * The queue is filled with exactly size targets up front.
         */
        public ufeb5ufeb1ufeedu639_2(int size) {
            ﻝبـق = new ArrayDeque<>(size);
            for (int i = 0; i < size; i++) {
                ﻝبـق.offer(new u628ufe99u630u646_2());
            }
        }
    }

    public u63aufeddu632u62b_2(@NonNull RequestManager glide, int maxPreload) {
        بﺙذن = glide;
        ﻝبـق = maxPreload;
        // One more target than maxPreload is kept.
        ﺯﺵتﻝ = new ufeb5ufeb1ufeedu639_2(maxPreload + 1);
    }

    public final void ﻝبـق(int firstVisible, boolean scrollingDown2) {
        if (فمضﺝ != scrollingDown2) {
            فمضﺝ = scrollingDown2;
            // Each poll is paired with an offer, so size() stays constant and every target is
            // visited once.
            for (int i = 0; i < ﺯﺵتﻝ.ﻝبـق.size(); i++) {
                ArrayDeque arrayDeque = ﺯﺵتﻝ.ﻝبـق;
                u628ufe99u630u646_2 imageTarget = (u628ufe99u630u646_2) arrayDeque.poll();
                arrayDeque.offer(imageTarget);
                imageTarget.ﻝجﻭق = 0;
                imageTarget.ﺙلﺩج = 0;
                بﺙذن.clear(imageTarget);
            }
        }
        int ahead = ﻝبـق;
        // For example, firstVisible 10 with ahead 5 gives bound 15 going down and 5 going up.
        int bound = (!scrollingDown2 ? -ahead : ahead) + firstVisible;
        int newStart;
        int newEnd;
        if (firstVisible < bound) {
            // Going down, the range starts at the previous end so positions already covered are
            // skipped; going up, it ends at the previous start.
            newStart = Math.max(ﺵﺱﻭع, firstVisible);
            newEnd = bound;
        } else {
            newEnd = Math.min(ثيغه, firstVisible);
            newStart = bound;
        }
        // Clamps the range to [0, total items]; for example, 12 items and bound 15 give end 12.
        int newEnd2 = Math.min(ﻝجﻭق, newEnd);
        int newStart2 = Math.min(ﻝجﻭق, Math.max(0, newStart));
        if (firstVisible < bound) {
            if (newStart2 < newEnd2) {
                throw null;
            }
        } else if (newEnd2 - 1 >= newStart2) {
            throw null;
        }
        ثيغه = newStart2;
        ﺵﺱﻭع = newEnd2;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ﻝجﻭق = totalItemCount;
        int lastFirstVisible = ﺙلﺩج;
        if (firstVisibleItem > lastFirstVisible) {
            // Going down, the index just past the last visible item is passed; an unchanged first
            // position makes no call.
            ﻝبـق(visibleItemCount + firstVisibleItem, true);
        } else if (firstVisibleItem < lastFirstVisible) {
            ﻝبـق(firstVisibleItem, false);
        }
        ﺙلﺩج = firstVisibleItem;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
