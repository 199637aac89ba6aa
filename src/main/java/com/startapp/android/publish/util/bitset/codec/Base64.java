/*
 * Encodes in two steps that share a Context: process with a real length turns every full 3-byte
 * group into 4 characters and keeps the leftover bits and their count in ibitWorkArea and modulus,
 * and process with a negative length writes the last 1 or 2 bytes as a padded group.
 * encodeToString runs both steps over the whole array.
 */
package com.startapp.android.publish.util.bitset.codec;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Base64 encoder: every 3 bytes give 4 characters of the standard alphabet, and a last group of 1
 * or 2 bytes is padded with '='. Lines are not split.
 */
public final class Base64 extends BaseNCodec {

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    public Base64() {
        super(0);
    }

    public String encodeToString(byte[] bytes) {
        Context context = new Context();
        process(bytes, 0, bytes.length, context);
        process(bytes, 0, -1, context);
        return StringUtils.newString(Arrays.copyOf(context.buffer, context.pos), StandardCharsets.US_ASCII);
    }

    /**
     * Encodes sourceLength bytes from sourceCursor; a negative length ends the input and writes
     * the last group.
     */
    @Override
    void process(final byte[] in, final int sourceCursor, final int sourceLength, Context context) {
        byte[] buffer = ensureBufferCapacity(4, context);
        if (sourceLength < 0) {
            context.eof = true;
            int bits = context.ibitWorkArea;
            if (context.modulus == 1) {
                // One byte left: "M" is 77, 77>>2 = 19 gives 'T' and its low 2 bits shifted up to
                // 16 give 'Q', so "TQ==".
                buffer[context.pos++] = ALPHABET[bits >> 2 & 63];
                buffer[context.pos++] = ALPHABET[bits << 4 & 63];
                buffer[context.pos++] = pad;
                buffer[context.pos++] = pad;
            } else if (context.modulus == 2) {
                buffer[context.pos++] = ALPHABET[bits >> 10 & 63];
                buffer[context.pos++] = ALPHABET[bits >> 4 & 63];
                buffer[context.pos++] = ALPHABET[bits << 2 & 63];
                buffer[context.pos++] = pad;
            }
            return;
        }
        for (int i = sourceCursor; i < sourceCursor + sourceLength; i++) {
            // modulus counts the bytes of the current group as 1, 2, 0, and 0 means three bytes
            // are in and a group is written.
            context.modulus = (context.modulus + 1) % 3;
            context.ibitWorkArea = context.ibitWorkArea << 8 | in[i] & 0xff;
            if (context.modulus == 0) {
                buffer = ensureBufferCapacity(4, context);
                int bits = context.ibitWorkArea;
                // For example "Man" gives 0x4D616E, whose 6-bit pieces 19, 22, 5, 46 write "TWFu";
                // older bits shifted past the top of the int are masked away.
                buffer[context.pos++] = ALPHABET[bits >> 18 & 63];
                buffer[context.pos++] = ALPHABET[bits >> 12 & 63];
                buffer[context.pos++] = ALPHABET[bits >> 6 & 63];
                buffer[context.pos++] = ALPHABET[bits & 63];
            }
        }
    }

    @Override
    protected boolean isInAlphabet(final byte octet) {
        for (byte b : ALPHABET) {
            if (b == octet) {
                return true;
            }
        }
        return false;
    }
}
