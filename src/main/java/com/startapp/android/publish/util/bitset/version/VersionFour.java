/*
 * Binds Version.FOUR to a formatted plain encoder, plus a BitSetFactory decoder and a CacheBuffer
 * that are both sized from FOUR's block count 3 and capacity 3500.
 */
package com.startapp.android.publish.util.bitset.version;

import com.startapp.android.publish.util.bitset.data.CacheBuffer;
import com.startapp.android.publish.util.bitset.encoding.FormattedEncoder;
import com.startapp.android.publish.util.bitset.encoding.PlainEncoder;
import com.startapp.android.publish.util.bitset.serialization.BitSetFactory;

/**
 * Implements version 4 configuration
 */
final class VersionFour extends VersionConfig {

    /**
     * Package-private; VersionRegistry creates one per registry.
     */
    VersionFour() {
        super(Version.FOUR, new FormattedEncoder(new PlainEncoder()), new BitSetFactory(Version.FOUR.blockCount,
                Version.FOUR.capacity), new CacheBuffer(Version.FOUR.blockCount, Version.FOUR.capacity));
    }
}
