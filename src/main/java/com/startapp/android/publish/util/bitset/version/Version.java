package com.startapp.android.publish.util.bitset.version;

/**
 * Enumerates the versions. Each version has a name that goes into generated keys, a block count and a capacity.
 */
public enum Version {

    /**
     * The one-argument constructor gives ZERO and THREE one block and a capacity of 720.
     */
    ZERO("0"),
    /**
     * The empty body makes THREE an anonymous subclass, so its getClass() is not Version.class.
     * Use getDeclaringClass() to get the enum type.
     */
    THREE("3.0") {},
    FOUR("4", 3, 3500),
    FIVE("5", 3, 1000000);

    public final String version;
    public final int blockCount;
    public final int capacity;

    Version(String version) {
        this.version = version;
        this.blockCount = 1;
        this.capacity = 720;
    }

    Version(String versionName, int count, int capacity) {
        this.version = versionName;
        this.blockCount = count;
        this.capacity = capacity;
    }

}
