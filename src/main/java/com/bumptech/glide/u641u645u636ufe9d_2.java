/*
 * Context wrapper around the application context that holds the shared pieces image requests draw
 * on: registry, array pool, target factory, default options factory, listeners and transition
 * options, engine, experiments and log level. The constructor only stores what it is given.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;

import java.util.List;
import java.util.Map;

public final class u641u645u636ufe9d_2 extends ContextWrapper {
    @VisibleForTesting
    public static final GenericTransitionOptions DEFAULT_TRANSITION_OPTIONS = new GenericTransitionOptions<>();
    public final GlideExperiments experiments;
    public final ArrayPool arrayPool;
    /**
     * The constructor never sets it, so it starts null; the annotation says access must hold the
     * lock on this object.
     */
    @GuardedBy("this")
    @Nullable
    public RequestOptions defaultRequestOptions;
    public final Glide.RequestOptionsFactory defaultRequestOptionsFactory;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final List<RequestListener<Object>> defaultRequestListeners;
    public final Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions;
    public final int logLevel;
    public final Engine engine;
    public final Registry registry;

    public u641u645u636ufe9d_2(@NonNull Context context, @NonNull Registry registry, @NonNull ArrayPool arrayPool, @NonNull ImageViewTargetFactory imageViewTargetFactory, @NonNull Glide.RequestOptionsFactory defaultRequestOptionsFactory, @NonNull ArrayMap defaultTransitionOptions, @NonNull List defaultRequestListeners, @NonNull Engine engine, @NonNull GlideExperiments experiments, int logLevel) {
        // Wraps the application context rather than the one passed in, so the passed context is
        // not retained here.
        super(context.getApplicationContext());
        this.registry = registry;
        this.arrayPool = arrayPool;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.defaultRequestOptionsFactory = defaultRequestOptionsFactory;
        // Both collections are stored by reference, so later changes the caller makes to them show
        // through.
        this.defaultRequestListeners = defaultRequestListeners;
        this.defaultTransitionOptions = defaultTransitionOptions;
        this.engine = engine;
        this.experiments = experiments;
        this.logLevel = logLevel;
    }
}
