package com.syvelix.archive;

/**
 * The compression method used to compress the ZIP file entries.
 */
public final class CompressionMethod {

    private short method; // the actual compression method
    
    public final short getMethod() {
        return method;
    }
    
    /**
     * Used to specify that the entry is not compressed (the compression method to be STORED).
     */
    public final void reset() {
        method = 0;
    }
}
