/*
 * Compares the package's Base64 encoder with java.util.Base64's padded encoder, and checks how it
 * detects alphabet or pad characters.
 */
package com.startapp.android.publish.util.bitset.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class Base64Test {

    private final Base64 base64 = new Base64();

    @Test
    public void encodesWithPadding() {
        // Lengths 0 to 4 cover every padding case. The 10000-character input checks that no line
        // breaks are added, since the JDK's basic encoder never wraps.
        for (String text : new String[] {"", "a", "ab", "abc", "abcd", "ab?>~".repeat(2000)}) {
            byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
            String encoded = base64.encodeToString(bytes);
            assertEquals(java.util.Base64.getEncoder().encodeToString(bytes), encoded);
            assertEquals(encoded.length(), base64.getEncodedLength(bytes));
        }
    }

    @Test
    public void findsAlphabetOrPad() {
        // Only standard-alphabet characters and '=' count: '-' and '_' alone give false, and null
        // gives false instead of throwing.
        assertTrue(base64.containsAlphabetOrPad("-=".getBytes(StandardCharsets.US_ASCII)));
        assertTrue(base64.containsAlphabetOrPad("-/".getBytes(StandardCharsets.US_ASCII)));
        assertFalse(base64.containsAlphabetOrPad("-_!".getBytes(StandardCharsets.US_ASCII)));
        assertFalse(base64.containsAlphabetOrPad(null));
    }
}
