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
    public static final GenericTransitionOptions ﺹﻅﻍز = new GenericTransitionOptions<>();
    public final GlideExperiments فمضﺝ;
    public final ArrayPool ﺯﺵتﻝ;
    /**
     * Must be read and written only while holding this instance's lock.
     */
    @GuardedBy("this")
    @Nullable
    public RequestOptions غﻝزث;
    public final Glide.RequestOptionsFactory ﺵﺱﻭع;
    public final ImageViewTargetFactory بﺙذن;
    public final List<RequestListener<Object>> ثيغه;
    public final Map<Class<?>, TransitionOptions<?, ?>> ﺙلﺩج;
    public final int ﻭﻍﺫﻉ;
    public final Engine ﻝجﻭق;
    public final Registry ﻝبـق;

    public u641u645u636ufe9d_2(@NonNull Context context, @NonNull Registry registry, @NonNull ArrayPool arrayPool, @NonNull ImageViewTargetFactory model, @NonNull Glide.RequestOptionsFactory options, @NonNull ArrayMap defaultTransitionOptions, @NonNull List defaultRequestOptions, @NonNull Engine exception, @NonNull GlideExperiments build, int doInBackgroundPosition) {
        // Wraps the application context, not the one passed in, so holding this object does not
        // keep an Activity alive.
        super(context.getApplicationContext());
        ﻝبـق = registry;
        ﺯﺵتﻝ = arrayPool;
        بﺙذن = model;
        ﺵﺱﻭع = options;
        ثيغه = defaultRequestOptions;
        ﺙلﺩج = defaultTransitionOptions;
        ﻝجﻭق = exception;
        فمضﺝ = build;
        ﻭﻍﺫﻉ = doInBackgroundPosition;
    }
}
