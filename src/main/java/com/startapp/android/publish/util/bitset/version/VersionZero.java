/*
 * Binds Version.ZERO to the same kinds of parts as THREE: a RawEncoder, a StreamSerializer
 * decoder, and a one-block CacheBuffer of capacity 720.
 */
package com.startapp.android.publish.util.bitset.version;

import com.startapp.android.publish.util.bitset.data.CacheBuffer;
import com.startapp.android.publish.util.bitset.encoding.RawEncoder;
import com.startapp.android.publish.util.bitset.serialization.StreamSerializer;

/**
 * Defines the configuration for version zero
 */
final class VersionZero extends VersionConfig {

    VersionZero() {
        super(Version.ZERO, new RawEncoder(), new StreamSerializer(),
                new CacheBuffer(Version.ZERO.blockCount, Version.ZERO.capacity));
    }
}
