/*
 * One step of turning the serialized bitset text into key text.
 */
package com.startapp.android.publish.util.bitset.encoding;

/**
 * Encodes the serialized bitset into the last part of a cache key.
 */
public interface Encoder {

    String encode(String value);
}
