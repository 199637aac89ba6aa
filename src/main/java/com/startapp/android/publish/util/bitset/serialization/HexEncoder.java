/*
 * Masking after the shift keeps negative bytes right: -1 gives "ff" and 10 gives "0a", with
 * lowercase digits from Character.forDigit.
 */
package com.startapp.android.publish.util.bitset.serialization;

/**
 * Writes bytes as hex, two digits a byte, as fromHex reads them back.
 */
final class HexEncoder {

    static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit(b >> 4 & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }
}
