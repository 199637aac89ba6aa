/*
 * Base64-encodes the text's ASCII bytes, where non-ASCII characters become '?'; one Base64 serves
 * all calls, since each encode makes its own Context.
 */
package com.startapp.android.publish.util.bitset.encoding;

import com.startapp.android.publish.util.bitset.codec.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the serialized bitset in Base64.
 */
public final class PlainEncoder implements Encoder {

    private final Base64 base64 = new Base64();

    @Override
    public String encode(String value) {
        return base64.encodeToString(value.getBytes(StandardCharsets.US_ASCII));
    }
}
