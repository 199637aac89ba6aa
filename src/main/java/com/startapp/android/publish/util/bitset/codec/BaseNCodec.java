package com.startapp.android.publish.util.bitset.codec;

import java.util.Arrays;

/**
 * Abstract superclass for Base-N encoders and decoders.
 */
public abstract class BaseNCodec {

    /**
     * Holds all per-call encoding state, so the codec object itself keeps only final fields and
     * can be shared between calls.
     */
    static final class Context {

        /**
         * Place holder for bitwise operations.
         */
        int ibitWorkArea;

        /**
         * Place holder for bitwise operations.
         */
        long lbitWorkArea;

        /**
         * Buffer for streaming.
         */
        byte[] buffer;

        /**
         * Position where next character should be written.
         */
        int pos;

        /**
         * Position where next character should be read.
         */
        int readPos;

        /**
         * Boolean flag to indicate the EOF has been reached.
         */
        boolean eof;

        /**
         * Variable tracks how many characters have been written to the current line.
         */
        int currentLinePos;

        /**
         * Tracks the position within the current group of bytes.
         */
        int modulus;

        /**
         * Debugging support: Provide a better toString() to output the state of the variables of the class.
         */
        @Override
        public String toString() {
            // Prints the whole buffer, so after the first allocation the output runs to at least
            // 8192 values.
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " +
                            "modulus=%s, pos=%s, readPos=%s]", this.getClass().getSimpleName(), Arrays.toString(buffer),
                    currentLinePos, eof, ibitWorkArea, lbitWorkArea, modulus, pos, readPos);
        }
    }

    /**
     * The padding byte ('=').
     */
    protected final byte pad = 61;

    /**
     * Number of bytes in input groups.
     */
    private final int bytesPerUnit = 3;

    /**
     * Number of bytes in output groups.
     */
    private final int encodedBlockSize = 4;

    /**
     * The number of bytes to encode before splitting the lines. If 0, lines are not split.
     */
    protected final int lineLength = 0;
    /**
     * The size of a line separator.
     */
    private final int separatorSize;

    /**
     * @param chunkSeparatorLength the chunk separator length, if relevant
     */
    protected BaseNCodec(int chunkSeparatorLength) {
        // Only used by getEncodedLength when lineLength is above zero.
        this.separatorSize = chunkSeparatorLength;
    }

    /**
     * Ensure that the buffer has room for <code>size</code> bytes
     * @param size minimum spare space required
     * @param context the context to be used
     * @return the buffer
     */
    protected static byte[] ensureBufferCapacity(int size, Context context) {
        // A missing buffer, or one without size free bytes past pos, triggers exactly one resize
        // per call.
        if (context.buffer == null || context.buffer.length < context.pos + size) {
            return resizeBuffer(context);
        }
        return context.buffer;
    }

    /**
     * Resize the buffer
     * @param context the context to be used
     */
    private static byte[] resizeBuffer(Context context) {
        if (context.buffer == null) {
            // The first allocation is 8192 bytes and resets both positions so reading and writing
            // start at zero.
            context.buffer = new byte[8192];
            context.pos = 0;
            context.readPos = 0;
        } else {
            // Later growth doubles the length, e.g. 8192 to 16384, and copies every old byte so
            // pos and readPos stay valid.
            byte[] b = new byte[context.buffer.length * 2];
            System.arraycopy(context.buffer, 0, b, 0, context.buffer.length);
            context.buffer = b;
        }
        return context.buffer;
    }

    abstract void process(final byte[] in, final int sourceCursor, final int sourceLength, Context context);
    protected abstract boolean isInAlphabet(final byte octet);

    /**
     * Returns whether or not the array contains a byte of the current alphabet or the pad byte.
     *
     * @param arrayOctet
     *            The bytes to test
     *
     * @return <code>true</code> if any byte is in the current alphabet or is the pad byte, <code>false</code> otherwise.
     */
    protected final boolean containsAlphabetOrPad(byte[] arrayOctet) {
        // A null array yields false rather than an exception.
        if (arrayOctet == null) {
            return false;
        }
        for (final byte element : arrayOctet) {
            if (pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Calculates the amount of space needed to encode the supplied array.
     *
     * @param pArray
     *            byte[] array which will later be encoded
     *
     * @return amount of space needed to encoded the supplied array. Returns a long since a max-len array will require >
     *         Integer.MAX_VALUE
     */
    public final long getEncodedLength(byte[] pArray) {
        // Calculate non-chunked size - rounded up to allow for padding
        // cast to long is needed to avoid possibility of overflow
        long len = (long) ((pArray.length + bytesPerUnit - 1) / bytesPerUnit) * encodedBlockSize;
        // For 10 input bytes len is ((10 + 2) / 3) * 4 = 16. Chunking never applies because
        // lineLength is fixed at 0.
        if (lineLength > 0) { // We're using chunking
            // Round up to nearest multiple
            len += ((len + lineLength - 1) / lineLength) * separatorSize;
        }
        return len;
    }
}
