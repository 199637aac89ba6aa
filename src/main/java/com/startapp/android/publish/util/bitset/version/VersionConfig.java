package com.startapp.android.publish.util.bitset.version;

import com.startapp.android.publish.util.bitset.data.CacheBuffer;
import com.startapp.android.publish.util.bitset.encoding.Encoder;
import com.startapp.android.publish.util.bitset.serialization.BitSetDeserializer;

/**
 * Abstract class defining the common parts of version handlers.
 */
public abstract class VersionConfig {

    private final Version version;

    /**
     * CacheKeyGenerator reads this field directly to encode the serialized bitset into the key.
     */
    public final Encoder encoder;

    private final BitSetDeserializer decoder;

    /**
     * Holds the CacheBuffer sized from this version's block count and capacity.
     */
    public final CacheBuffer buffer;

    /**
     * Ctor
     *
     * @param version
     * @param encoder
     * @param decoder
     * @param buffer
     */
    protected VersionConfig(Version version, Encoder encoder, BitSetDeserializer decoder, CacheBuffer buffer) {
        this.version = version;
        this.encoder = encoder;
        this.decoder = decoder;
        this.buffer = buffer;
    }
}
