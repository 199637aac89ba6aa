/*
 * Turns a hex string back into BitSetBlocks: fromHex parses each pair of hex digits into a byte,
 * wraps the bytes as a DataInput and hands it to the subclass's readFrom. readBlocks lets
 * subclasses refill blocks in the layout BitSetSerializer writes.
 */
package com.startapp.android.publish.util.bitset.serialization;

import com.startapp.android.publish.util.bitset.data.BitSetBlocks;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;

public abstract class BitSetDeserializer {

    private final HexEncoder helper;

    public BitSetDeserializer() {
        helper = new HexEncoder();
    }

    /**
     * Reads in the same order serialize writes: up to longsLeft longs, 4096 per block. A shorter
     * stream ends in EOFException from readLong.
     */
    protected static void readBlocks(DataInput in, BitSetBlocks to, long longsLeft) throws IOException {
        int size = 4096;
        int count = to.blockCount;
        for (int idx = 0; idx < count; idx++) {
            long[] block = to.blocks[idx];
            for (int i = 0; i < size; i++) {
                // The post-decrement makes longsLeft go negative once it is used up, so later
                // blocks stop at once; e.g. 5000 longs over 2 blocks fill all 4096 slots of block
                // 0 and 904 of block 1.
                if (longsLeft-- > 0) {
                    block[i] = in.readLong();
                } else {
                    break;
                }
            }
        }
    }

    protected abstract BitSetBlocks readFrom(DataInput input) throws IOException;

    // Returns null if the string cannot be parsed
    public final BitSetBlocks fromHex(String str) {
        try {
            byte[] out = null;
            // An odd length skips decoding and passes out on as null.
            boolean odd = ((str.length() % 2) != 0);
            if (!odd) {
                out = new byte[str.length() / 2];
                char[] chars = str.toCharArray();
                for (int i = 0; i < chars.length; i += 2) {
                    StringBuilder data = new StringBuilder(2).append(chars[i]).append(chars[i + 1]);
                    // Each pair is read as base 16, e.g. "a3" is 163, which the cast stores as
                    // -93; a non-hex digit throws and fromHex returns null.
                    out[i / 2] = (byte) Integer.parseInt(data.toString(), 16);
                }
            }
            return readFrom(toDataInput(out));
        } catch (Exception e) {
            return null;
        }
    }

    protected DataInput toDataInput(byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }


}
