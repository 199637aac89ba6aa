/*
 * Checks the keys CacheKeyGenerator builds as count, version label and payload, joined by dashes.
 * For ZERO and THREE the payload is the hex of the bitset's longs, and for FOUR and FIVE it is
 * that hex encoded in Base64. A null bitset or a version missing from the registry gives null.
 */
package com.startapp.android.publish.util.bitset.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.startapp.android.publish.util.bitset.data.BitSetBlocks;
import com.startapp.android.publish.util.bitset.serialization.BitSetSerializer;
import com.startapp.android.publish.util.bitset.version.Version;
import com.startapp.android.publish.util.bitset.version.VersionRegistry;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HexFormat;

public class CacheKeyGeneratorTest {

    private final VersionRegistry registry = new VersionRegistry();
    private final CacheKeyGenerator generator = new CacheKeyGenerator(new BitSetSerializer(), registry);

    /** The hex of the version's longs with bits 5 and 700 set, written another way. */
    private static String expectedHex(int longCount) {
        // Bit 5 is 1L<<5 in long 0. Bit 700 is 10*64+60, so it is 1L<<60 in long 10 at byte 80.
        // ByteBuffer writes big-endian, so each long becomes 16 hex digits, most significant digit
        // first.
        ByteBuffer longs = ByteBuffer.allocate(longCount * 8).putLong(0, 1L << 5).putLong(10 * 8, 1L << 60);
        return HexFormat.of().formatHex(longs.array());
    }

    private BitSetBlocks filled(Version version) {
        // Uses the buffer held by the registry's handler for that version, not a new bitset.
        BitSetBlocks bits = registry.handlers.get(version).buffer;
        bits.set(5);
        bits.set(700);
        return bits;
    }

    @Test
    public void rawVersionsKeepTheHex() {
        // The count argument leads the key, and ZERO and THREE are labelled "0" and "3.0".
        assertEquals("12-0-" + expectedHex(12), generator.generate(Version.ZERO, filled(Version.ZERO), 12));
        assertEquals("12-3.0-" + expectedHex(12), generator.generate(Version.THREE, filled(Version.THREE), 12));
    }

    @Test
    public void formattedVersionsEncodeTheHexInBase64() {
        String encoded = Base64.getEncoder().encodeToString(expectedHex(55).getBytes(StandardCharsets.US_ASCII));
        assertEquals("7-4-" + encoded, generator.generate(Version.FOUR, filled(Version.FOUR), 7));
        // FIVE's hex is 196608 characters, and Base64 turns it into 196608/3*4 = 262144. That
        // leaves four characters for the count, the label and the dashes.
        assertEquals(262144 + 4, generator.generate(Version.FIVE, filled(Version.FIVE), 7).length());
    }

    @Test
    public void failureGivesNull() {
        assertNull(generator.generate(Version.FOUR, null, 7));
        // Removing FIVE's handler, in this test's own registry, makes generate give null.
        registry.handlers.remove(Version.FIVE);
        assertNull(generator.generate(Version.FIVE, filled(Version.FOUR), 7));
    }
}
