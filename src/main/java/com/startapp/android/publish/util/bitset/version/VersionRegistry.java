/*
 * Maps each of the four Version constants to its handler, all built eagerly in the constructor;
 * CacheKeyGenerator looks encoders up here.
 */
package com.startapp.android.publish.util.bitset.version;

import java.util.HashMap;
import java.util.Map;

public final class VersionRegistry {

    public final Map<Version, VersionConfig> handlers;

    public VersionRegistry() {
        handlers = new HashMap<>();
        handlers.put(Version.ZERO, new VersionZero());
        handlers.put(Version.THREE, new VersionThree());
        handlers.put(Version.FOUR, new VersionFour());
        handlers.put(Version.FIVE, new VersionFive());
    }
}
