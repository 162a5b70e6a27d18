package com.syvelix.archive;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An object representing the general-purpose flags, required in various headers.
 */
public final class GeneralPurposeFlags extends ZipElement {

    private short flags = 0;

    public GeneralPurposeFlags() {
        flags = 0;
    }

    /**
     * Add the specified flag to the already existing flags, using the 'OR' bitwise operation.
     * @param flag the flag bits to set
     */
    public final void addFlag(short flag) {
        flags |= flag;
    }

    protected final byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(flags);

        return buffer.array();
    }
}
