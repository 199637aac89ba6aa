package com.startapp.android.publish.util.bitset.codec;

import java.nio.charset.Charset;

/**
 * Converts bytes to Strings.
 */
public final class StringUtils {

    /**
     * Constructs a new <code>String</code> by decoding the specified array of bytes using the given charset.
     *
     * @param bytes
     *            The bytes to be decoded into characters
     * @param charset
     *            The {@link Charset} to encode the <code>String</code>
     * @return A new <code>String</code> decoded from the specified array of bytes using the given charset, or
     *         <code>null</code> if the input byte array was <code>null</code>.
     */
    static String newString(final byte[] bytes, final Charset charset) {
        // Null input returns null instead of throwing. Malformed byte sequences become the
        // charset's replacement characters, as the String constructor does.
        return bytes == null ? null : new String(bytes, charset);
    }
}
