/*
 * Binds Version.THREE to a RawEncoder, a StreamSerializer as decoder, and a CacheBuffer of one
 * block with capacity 720, taken from the one-argument Version constructor.
 */
package com.startapp.android.publish.util.bitset.version;

import com.startapp.android.publish.util.bitset.data.CacheBuffer;
import com.startapp.android.publish.util.bitset.encoding.RawEncoder;
import com.startapp.android.publish.util.bitset.serialization.StreamSerializer;

final class VersionThree extends VersionConfig {

    VersionThree() {
        super(Version.THREE, new RawEncoder(), new StreamSerializer(), new CacheBuffer(Version.THREE.blockCount,
                Version.THREE.capacity));
    }
}
