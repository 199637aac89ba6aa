/*
 * toDataInput records the byte length for readFrom, so it must run first on the same instance. For
 * example 20 bytes give 3 longs in one block with a capacity of 192 bits, and the third long finds
 * only 4 of its 8 bytes.
 */
package com.startapp.android.publish.util.bitset.serialization;

import com.startapp.android.publish.util.bitset.data.BitSetBlocks;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reads a bitset sized by the data itself: as many longs as the bytes start, so a partial long
 * ends in EOFException.
 */
public final class StreamSerializer extends BitSetDeserializer {

    private int longCount;

    @Override
    protected DataInput toDataInput(byte[] bytes) {
        longCount = (bytes.length + 7) / 8;
        return super.toDataInput(bytes);
    }

    @Override
    protected BitSetBlocks readFrom(DataInput input) throws IOException {
        BitSetBlocks bitSet = new BitSetBlocks((longCount + 4095) / 4096, longCount * 64);
        readBlocks(input, bitSet, bitSet.longCount);
        return bitSet;
    }
}
