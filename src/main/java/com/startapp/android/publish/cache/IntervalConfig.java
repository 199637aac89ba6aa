/*
 * Serializable interval settings nested in CacheConfig: candidate intervals defaulting to 10, 30,
 * 60 and 300, and an enabled flag that starts true.
 */
package com.startapp.android.publish.cache;

import com.startapp.android.publish.common.config.ConfigOption;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defines interval settings.
 */
public final class IntervalConfig implements Serializable  {

    /**
     * The available intervals.
     */
    @ConfigOption(collectionType = ArrayList.class, elementType = Integer.class)
    List<Integer> candidates = Arrays.asList(10, 30, 60, 300);

    boolean enabled = true;
}
