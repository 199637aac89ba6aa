/*
 * Identity encoder: the text passes through unchanged, for keys left unencoded.
 */
package com.startapp.android.publish.util.bitset.encoding;

/**
 * Keeps the serialized bitset as it is.
 */
public final class RawEncoder implements Encoder {

    @Override
    public String encode(String value) {
        return value;
    }
}
