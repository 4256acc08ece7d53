package com.pelnevex.league.utils;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Fresco's decoded-bitmap memory cache limits: a quarter of the app's memory class (capped at
 * 64 MB), at most 256 entries, no eviction queue, and single entries up to an eighth of the cache.
 */
public class MyBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private static final int MAX_CACHE_ENTRIES = 256;
    private static final int MAX_EVICTION_QUEUE_SIZE = 0;
    private static final int MAX_EVICTION_QUEUE_ENTRIES = 0;
    private static final int MB = 1024 * 1024;

    private final ActivityManager activityManager;

    public MyBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        int maxCacheSize = getMaxCacheSize();
        // The largest single entry is an eighth of the cache, for example 8 MB of a 64 MB cache.
        return new MemoryCacheParams(maxCacheSize, MAX_CACHE_ENTRIES, MAX_EVICTION_QUEUE_SIZE,
                MAX_EVICTION_QUEUE_ENTRIES, maxCacheSize / 8);
    }

    private int getMaxCacheSize() {
        // 64 MB is used as the memory class when there is no manager or it reports a non-positive
        // value.
        int memoryClass = activityManager != null ? activityManager.getMemoryClass() : 64;
        if (memoryClass <= 0) {
            memoryClass = 64;
        }
        // The long math and clamp keep the byte count inside int. Memory class 192 gives a 48 MB
        // cache; 512 gives 128 MB, capped to 64 MB.
        long maxMemory = Math.min((long) memoryClass * MB, Integer.MAX_VALUE);
        return (int) Math.min(maxMemory / 4, 64L * MB);
    }
}
