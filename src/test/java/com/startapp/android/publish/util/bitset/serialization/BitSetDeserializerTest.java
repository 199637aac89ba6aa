/*
 * Checks that the hex written by BitSetSerializer.serialize reads back through BitSetFactory,
 * whose size is fixed by its arguments, and through StreamSerializer, which takes its size from
 * the length of the hex. Malformed or wrongly sized hex gives null.
 */
package com.startapp.android.publish.util.bitset.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.startapp.android.publish.util.bitset.data.BitSetBlocks;
import com.startapp.android.publish.util.bitset.version.Version;

import org.junit.Test;

public class BitSetDeserializerTest {

    @Test
    public void factoryReadsBackWhatSerializeWrote() {
        BitSetBlocks bits = new BitSetBlocks(Version.FIVE.blockCount, Version.FIVE.capacity);
        bits.set(0);
        bits.set(300000);
        String hex = BitSetSerializer.serialize(bits);
        // FIVE holds 3*4096 longs at 16 hex digits each, which makes 196608 characters.
        assertEquals(3 * 4096 * 16, hex.length());
        BitSetBlocks read = new BitSetFactory(Version.FIVE.blockCount, Version.FIVE.capacity).fromHex(hex);
        assertTrue(read.get(0) && read.get(300000));
        assertFalse(read.get(1) || read.get(299999));
    }

    @Test
    public void streamSerializerTakesItsSizeFromTheData() {
        BitSetBlocks bits = new BitSetBlocks(Version.ZERO.blockCount, Version.ZERO.capacity);
        bits.set(63);
        bits.set(719);
        BitSetBlocks read = new StreamSerializer().fromHex(BitSetSerializer.serialize(bits));
        // ZERO's hex has 192 digits, which gives 12 longs. Bit 719 is 11*64+15, so it lies in the
        // last long.
        assertEquals(12, read.longCount);
        assertTrue(read.get(63) && read.get(719));
        assertFalse(read.get(64));
    }

    @Test
    public void badHexGivesNull() {
        BitSetDeserializer factory = new BitSetFactory(1, 128);
        // Seventeen digits is not a multiple of 16, and 'g' is not hex. A single long does not
        // fill a factory made for 128 bits.
        assertNull(factory.fromHex("00000000000000010"));
        assertNull(factory.fromHex("000000000000000g"));
        assertNull(factory.fromHex("0000000000000001"));
        // StreamSerializer also rejects 18 digits, which are not whole longs.
        assertNull(new StreamSerializer().fromHex("000000000000000100"));
    }
}
