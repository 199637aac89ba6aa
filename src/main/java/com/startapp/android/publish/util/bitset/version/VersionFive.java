/*
 * Binds Version.FIVE to a formatted plain encoder, plus a BitSetFactory decoder and a CacheBuffer
 * that are both sized from FIVE's block count 3 and capacity 1000000.
 */
package com.startapp.android.publish.util.bitset.version;

import com.startapp.android.publish.util.bitset.data.CacheBuffer;
import com.startapp.android.publish.util.bitset.encoding.FormattedEncoder;
import com.startapp.android.publish.util.bitset.encoding.PlainEncoder;
import com.startapp.android.publish.util.bitset.serialization.BitSetFactory;

public final class VersionFive extends VersionConfig {

    /**
     * Package-private, so VersionRegistry in this package creates it.
     */
    VersionFive() {
        super(Version.FIVE, new FormattedEncoder(new PlainEncoder()), new BitSetFactory(Version.FIVE.blockCount,
                Version.FIVE.capacity), new CacheBuffer(Version.FIVE.blockCount, Version.FIVE.capacity));
    }
}
