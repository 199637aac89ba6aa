/*
 * Wraps another encoder and rewrites its output through a StringBuilderWriter, so "a-b" comes out
 * as "a_b"; PlainEncoder's standard alphabet has no '-', so its output passes through unchanged.
 */
package com.startapp.android.publish.util.bitset.encoding;

import com.startapp.android.publish.util.bitset.codec.StringBuilderWriter;

/**
 * Formats what the wrapped encoder gives so it fits in a key whose parts are split by '-': every
 * '-' is written as '_'.
 */
public final class FormattedEncoder implements Encoder {

    private final Encoder encoder;

    public FormattedEncoder(Encoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public String encode(String value) {
        StringBuilderWriter writer = new StringBuilderWriter();
        writer.write(encoder.encode(value).replace('-', '_'));
        return writer.toString();
    }
}
