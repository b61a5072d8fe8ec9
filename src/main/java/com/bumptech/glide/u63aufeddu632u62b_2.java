/*
 * Scroll listener that tracks the direction of an AbsListView and a window of item positions
 * beyond the visible ones. onScroll records the item count and calls preload. It passes the
 * position after the last visible item when the first visible index rises, or the first visible
 * index when it falls, and does nothing when the index is unchanged. On a change of direction,
 * preload cycles through the pooled PreloadTargets, zeroing each one's size and clearing it
 * through the RequestManager. It then works out a window of maxPreload positions in the scroll
 * direction, clamped to the item count.
 */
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

public final class u63aufeddu632u62b_2<T> implements AbsListView.OnScrollListener {

    /**
     * A Target whose lifecycle and load callbacks do nothing; it only keeps its Request and a size
     * that getSize reports at once.
     */
    public static final class PreloadTarget implements Target<Object> {
        @Nullable
        public Request request;
        public int photoHeight;
        public int photoWidth;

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
            // The size is reported as photoWidth then photoHeight; both are reset to 0 on a direction
            // change.
            callback.onSizeReady(photoWidth, photoHeight);
        }

        @Override
        @Nullable
        public final Request getRequest() {
            return request;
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
            this.request = request;
        }
    }
    /**
     * Window bounds kept from the previous preload call, used to skip positions that are already
     * covered.
     */
    public int lastStart;
    public int lastEnd;
    public int totalItemCount;
    /**
     * Starts at -1 so the first onScroll, even at position 0, counts as scrolling down.
     */
    public int lastFirstVisible = -1;
    /**
     * Starts true, so a first downward preload does not clear the targets.
     */
    public boolean isIncreasing = true;
    public final RequestManager requestManager;
    public final int maxPreload;
    public final PreloadTargetQueue preloadTargetQueue;

    public interface PreloadModelProvider<T> {
    }

    public interface PreloadSizeProvider<U> {
    }

    public static final class PreloadTargetQueue {
        public final ArrayDeque<PreloadTarget> queue;

        public PreloadTargetQueue(int size) {
            queue = new ArrayDeque<>(size);
            for (int i = 0; i < size; i++) {
                queue.offer(new PreloadTarget());
            }
        }
    }

    public u63aufeddu632u62b_2(@NonNull RequestManager glide, int maxPreload) {
        requestManager = glide;
        this.maxPreload = maxPreload;
        // One more target than maxPreload, all created up front and reused.
        preloadTargetQueue = new PreloadTargetQueue(maxPreload + 1);
    }

    public final void preload(int firstVisible, boolean scrollingDown) {
        if (isIncreasing != scrollingDown) {
            isIncreasing = scrollingDown;
            // Each poll is followed by an offer, so size stays constant, every target is visited
            // once and the queue ends in its original order.
            for (int i = 0; i < preloadTargetQueue.queue.size(); i++) {
                ArrayDeque<PreloadTarget> arrayDeque = preloadTargetQueue.queue;
                PreloadTarget imageTarget = arrayDeque.poll();
                arrayDeque.offer(imageTarget);
                imageTarget.photoWidth = 0;
                imageTarget.photoHeight = 0;
                requestManager.clear(imageTarget);
            }
        }
        int ahead = maxPreload;
        int bound = (!scrollingDown ? -ahead : ahead) + firstVisible;
        int newStart;
        int newEnd;
        // Example: maxPreload 5, firstVisible 10, scrolling down gives bound 15, and with lastEnd
        // 12 newStart is 12, so only positions from 12 up to 15 are new; scrolling up gives bound
        // 5 and newEnd min(lastStart, 10).
        if (firstVisible < bound) {
            newStart = Math.max(lastEnd, firstVisible);
            newEnd = bound;
        } else {
            newEnd = Math.min(lastStart, firstVisible);
            newStart = bound;
        }
        int end = Math.min(totalItemCount, newEnd);
        // Both ends are capped at totalItemCount, and start is also raised to at least 0.
        int start = Math.min(totalItemCount, Math.max(0, newStart));
        if (firstVisible < bound) {
            if (start < end) {
                throw null;
            }
        } else if (end - 1 >= start) {
            throw null;
        }
        lastStart = start;
        lastEnd = end;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored first because preload clamps against it.
        this.totalItemCount = totalItemCount;
        if (firstVisibleItem > lastFirstVisible) {
            preload(visibleItemCount + firstVisibleItem, true);
        } else if (firstVisibleItem < lastFirstVisible) {
            preload(firstVisibleItem, false);
        }
        lastFirstVisible = firstVisibleItem;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
