/*
 * Same storage and sizing as BitSetBlocks, under its own type, with no behavior added.
 */
package com.startapp.android.publish.util.bitset.data;

/**
 * The bitset sized for a version, which a caller fills and hands to CacheKeyGenerator.generate.
 */
public final class CacheBuffer extends BitSetBlocks {

    public CacheBuffer(int blockCount, int capacity) {
        super(blockCount, capacity);
    }
}
