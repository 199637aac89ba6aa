/*
 * Serializable holder of cache settings with defaults: both TTLs 3600, only the FULLPAGE layout
 * allowed, preloading and caching on, a nested IntervalConfig and 7 attempts.
 */
package com.startapp.android.publish.cache;

import com.startapp.android.publish.adsCommon.AdType;
import com.startapp.android.publish.common.config.ConfigOption;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.Set;

/**
 * Holds the configuration parameters for the caching mechanism.
 */
public final class CacheConfig implements Serializable {

    public long adCacheTtl = 3600;

    public long offlineTtl = 3600;

    /**
     * The annotation records EnumSet and the element class, which erasure drops from the Set type.
     */
    @ConfigOption(collectionType = EnumSet.class, elementType = AdType.Layout.class)
    Set<AdType.Layout> allowedAdTypes = EnumSet.of(AdType.Layout.FULLPAGE);

    public boolean preloadEnabled = true;

    public boolean cacheEnabled = true;

    @ConfigOption(nested = true)
    IntervalConfig intervals = new IntervalConfig();

    int maxAttempts = 7;
}
