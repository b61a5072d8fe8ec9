package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

public final class u641u645u636ufe9d_2 extends ContextWrapper {
    @VisibleForTesting
    public static final ufeddu628u640u642_2 ﺹﻅﻍز = new ufeddu628u640u642_2<>();
    public final ufeedufecdufeabufec9_2 فمضﺝ;
    public final ufe9du645u62dufeaf_2 ﺯﺵتﻝ;
    /**
     * Must be read and written only while holding this instance's lock.
     */
    @GuardedBy("this")
    @Nullable
    public ufeafufee9ufe8fufec1.ufeddu62cufeedu642_2 غﻝزث;
    public final ufeafufeb5u62aufedd_2.ufeddu628u640u642_2 ﺵﺱﻭع;
    public final u640u62dufeb9u644.ufe99u644ufea9u62c_2 بﺙذن;
    public final List<ufeafufee9ufe8fufec1.ufe99u644ufea9u62c_2<Object>> ثيغه;
    public final Map<Class<?>, ufeddu641ufef1u647_2<?, ?>> ﺙلﺩج;
    public final int ﻭﻍﺫﻉ;
    public final u636u62aufeedu630.u641ufecdufea5ufed9_2 ﻝجﻭق;
    public final u648u643ufe9dufead.ufeafufeb5u62aufedd_2 ﻝبـق;

    public u641u645u636ufe9d_2(@NonNull Context context, @NonNull u648u643ufe9dufead.ufeafufeb5u62aufedd_2 registry, @NonNull ufe9du645u62dufeaf_2 arrayPool, @NonNull u640u62dufeb9u644.ufe99u644ufea9u62c_2 model, @NonNull u628ufe99u630u646_2 options, @NonNull ArrayMap defaultTransitionOptions, @NonNull List defaultRequestOptions, @NonNull u636u62aufeedu630.u641ufecdufea5ufed9_2 exception, @NonNull ufeedufecdufeabufec9_2 build, int doInBackgroundPosition) {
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
