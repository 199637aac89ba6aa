/*
 * Builds a cache key string of the form timestamp-versionName-encoded, where the encoded part is
 * the bit set serialized to hex and then passed through the encoder registered for that version in
 * the VersionRegistry.
 */
package com.startapp.android.publish.util.bitset.keys;

import com.startapp.android.publish.util.bitset.data.BitSetBlocks;
import com.startapp.android.publish.util.bitset.encoding.Encoder;
import com.startapp.android.publish.util.bitset.serialization.BitSetSerializer;
import com.startapp.android.publish.util.bitset.version.Version;
import com.startapp.android.publish.util.bitset.version.VersionRegistry;

/**
 * Generate cache keys
 */
public final class CacheKeyGenerator {

    private final VersionRegistry registry;

    private final BitSetSerializer serializer;

    /**
     * Constructor
     *
     * @param ser
     * @param reg
     */
    public CacheKeyGenerator(BitSetSerializer ser, VersionRegistry reg) {
        registry = reg;
        serializer = ser;
    }

    public String generate(Version version, BitSetBlocks bitSet, long timestamp) {
        try {
            String serialize = BitSetSerializer.serialize(bitSet);
            Encoder encoder = registry.handlers.get(version).encoder;
            // For example, timestamp 42 with Version.FOUR gives "42-4-" followed by the encoder's
            // output.
            return timestamp + "-" + version.version + "-" + encoder.encode(serialize);
        } catch (Throwable e) {
            // A version with no handler, or any failure while serializing or encoding, gives null
            // instead of a key.
            return null;
        }
    }
}
