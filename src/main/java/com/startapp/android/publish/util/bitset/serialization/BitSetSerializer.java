/*
 * Writes the first longCount longs of a BitSetBlocks, 4096 per block in block order, as big-endian
 * bytes and returns them hex-encoded, so each long becomes 16 hex characters. Failures are wrapped
 * in a RuntimeException or passed on through rethrow.
 */
package com.startapp.android.publish.util.bitset.serialization;

import com.startapp.android.publish.util.bitset.data.BitSetBlocks;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class BitSetSerializer {

    private final HexEncoder helper;

    public BitSetSerializer() {
        helper = new HexEncoder();
    }

    public static String serialize(BitSetBlocks bitSet) {
        try {
            DataOutputStream out = null;
            ByteArrayOutputStream baos = null;
            int longsLeft = bitSet.longCount;
            int count = bitSet.blockCount;
            try {
                int size = 4096;
                baos = new ByteArrayOutputStream();
                out = new DataOutputStream(baos);
                for (int idx = 0; idx < count; idx++) {
                    long[] block = bitSet.blocks[idx];
                    for (int i = 0; i < size; i++) {
                        // For example, longCount 5000 over 2 blocks writes all of block 0 and 904
                        // longs of block 1, which is 40000 bytes.
                        if (longsLeft-- > 0) out.writeLong(block[i]);
                        else break;
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException("problem serializing bitSet", e);
            } finally {
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns
                // every byte, and DataOutputStream writes straight through without buffering.
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return HexEncoder.encode(baos.toByteArray());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
