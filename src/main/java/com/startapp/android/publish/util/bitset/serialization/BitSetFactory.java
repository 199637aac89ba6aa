/*
 * Fixes the block count and capacity at construction, so every read makes a BitSetBlocks of those
 * sizes and asks readBlocks for exactly its longCount longs, whatever the input's length.
 */
package com.startapp.android.publish.util.bitset.serialization;

import com.startapp.android.publish.util.bitset.data.BitSetBlocks;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads a bitset of the sizes its version gives.
 */
public final class BitSetFactory extends BitSetDeserializer {

    private final int blockCount;

    private final int capacity;

    public BitSetFactory(int blockCount, int capacity) {
        this.blockCount = blockCount;
        this.capacity = capacity;
    }

    @Override
    protected BitSetBlocks readFrom(DataInput input) throws IOException {
        BitSetBlocks bitSet = new BitSetBlocks(blockCount, capacity);
        readBlocks(input, bitSet, bitSet.longCount);
        return bitSet;
    }
}
