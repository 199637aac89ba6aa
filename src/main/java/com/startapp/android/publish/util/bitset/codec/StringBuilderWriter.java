package com.startapp.android.publish.util.bitset.codec;

import java.io.Serializable;
import java.io.Writer;

/**
 * {@link Writer} implementation that own a {@link StringBuilder} where output is collected.
 * <p>
 * Unlike StringWriter, this writer is not synchronized.
 * </p>
 */
public final class StringBuilderWriter extends Writer
        implements
            Serializable {

    /**
     * Every write appends here, and toString returns exactly this content.
     */
    private final StringBuilder builder;

    /**
     * Construct a new {@link StringBuilder} instance with default capacity.
     */
    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    /**
     * Construct a new {@link StringBuilder} instance with a capacity of 4.
     * @param marker not used
     */
    public StringBuilderWriter(byte marker) {
        // Only the parameter type selects this constructor; the marker value is ignored.
        this.builder = new StringBuilder(4);
    }

    /**
     * @see Writer#write(char[], int, int)
     */
    @Override
    public void write(char[] value, int offset, int length) {
        // A null array writes nothing. Bad offset or length values reach StringBuilder.append,
        // which throws IndexOutOfBoundsException.
        if (value != null) {
            builder.append(value, offset, length);
        }
    }

    /**
     * @see Writer#write(String)
     */
    @Override
    public void write(String value) {
        // A null string writes nothing, whereas StringBuilder.append would add the text "null".
        if (value != null) {
            builder.append(value);
        }
    }

    /**
     * @return The contents of the underlying builder
     */
    public String toString() {
        return builder.toString();
    }

    /**
     * Closing a <code>StringBuilderWriter</code> has no effect.
     */
    @Override
    public void close() {
        // no-op
    }

    /**
     * Flushing has no effect.
     */
    @Override
    public void flush() {}
}
