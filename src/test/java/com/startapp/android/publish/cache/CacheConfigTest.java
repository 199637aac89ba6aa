/*
 * Checks that CacheConfig comes back whole through Java serialization, including the nested
 * IntervalConfig and fields left at their defaults. It also checks that its ConfigOption
 * annotations are readable by reflection at run time, with the collection and element types they
 * declare.
 */
package com.startapp.android.publish.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.startapp.android.publish.adsCommon.AdType;
import com.startapp.android.publish.common.config.ConfigOption;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class CacheConfigTest {

    @Test
    public void comesBackWholeThroughSerialization() throws Exception {
        CacheConfig config = new CacheConfig();
        config.adCacheTtl = 60;
        config.cacheEnabled = false;
        // An empty EnumSet checks that an empty set comes back empty rather than being replaced by
        // a default.
        config.allowedAdTypes = EnumSet.noneOf(AdType.Layout.class);
        config.intervals.candidates = List.of(5);
        config.intervals.enabled = false;
        config.maxAttempts = 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(config);
        CacheConfig read = (CacheConfig) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(60, read.adCacheTtl);
        // offlineTtl and preloadEnabled are never set here, so 3600 and true are the values a new
        // CacheConfig starts with, surviving the round trip.
        assertEquals(3600, read.offlineTtl);
        assertEquals(false, read.cacheEnabled);
        assertEquals(true, read.preloadEnabled);
        assertTrue(read.allowedAdTypes.isEmpty());
        assertEquals(List.of(5), read.intervals.candidates);
        assertEquals(false, read.intervals.enabled);
        assertEquals(2, read.maxAttempts);
    }

    @Test
    public void optionsAreReadAtRunTime() throws Exception {
        // getAnnotation gives null unless the annotation is retained at run time, so this line
        // would fail with a NullPointerException in that case.
        ConfigOption types = CacheConfig.class.getDeclaredField("allowedAdTypes").getAnnotation(ConfigOption.class);
        assertEquals(EnumSet.class, types.collectionType());
        assertEquals(AdType.Layout.class, types.elementType());
        assertTrue(CacheConfig.class.getDeclaredField("intervals").getAnnotation(ConfigOption.class).nested());
        assertEquals(ArrayList.class, IntervalConfig.class.getDeclaredField("candidates").getAnnotation(ConfigOption.class).collectionType());
    }
}
