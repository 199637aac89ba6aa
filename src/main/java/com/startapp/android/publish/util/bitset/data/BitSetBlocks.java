/*
 * Finds a bit by its long index, split into block and offset.
 */
package com.startapp.android.publish.util.bitset.data;

/**
 * A bitset kept in blocks of up to 4096 longs, as many longs as the capacity in bits takes and the
 * blocks can hold.
 */
public class BitSetBlocks {

    public final long[][] blocks;

    public final int blockCount;

    /**
     * The longs that serialize writes and a sized reader reads back.
     */
    public final int longCount;

    public BitSetBlocks(int blockCount, int capacity) {
        this.blockCount = blockCount;
        // For example 2 blocks and 300000 bits give 4688 longs: block 0 holds 4096 and block 1
        // holds 592.
        this.longCount = Math.min((capacity + 63) / 64, blockCount * 4096);
        blocks = new long[blockCount][];
        for (int idx = 0; idx < blockCount; idx++) {
            blocks[idx] = new long[Math.max(0, Math.min(4096, longCount - idx * 4096))];
        }
    }

    public void set(int bit) {
        // 1L << bit uses bit mod 64, as Java shifts do, and a bit past longCount lands in a
        // missing slot and throws.
        blocks[bit / 64 / 4096][bit / 64 % 4096] |= 1L << bit;
    }

    public boolean get(int bit) {
        return (blocks[bit / 64 / 4096][bit / 64 % 4096] & 1L << bit) != 0;
    }
}
