/*
 * Reads and writes a FileInfo in Thrift's tuple form. A 3-bit presence set comes first (bit 0
 * guid, bit 1 name, bit 2 status), followed by only the present values in that same order.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class FileInfoTupleScheme extends TupleScheme {
    private FileInfoTupleScheme() {
    }

    FileInfoTupleScheme(byte n) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        FileInfo struct = (FileInfo) base;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // Values must be read in the order write produced them; for example, bits 0 and 2 set
        // means a guid string followed by a status byte, with no name.
        BitSet incoming = tuple.readBitSet(3);
        if (incoming.get(0)) {
            struct.guid = tuple.readString();
            FileInfo.validateGuid();
        }

        if (incoming.get(1)) {
            struct.name = tuple.readString();
            FileInfo.validateName();
        }

        if (incoming.get(2)) {
            struct.status = tuple.readByte();
            struct.setStatusIsSet(true);
        }
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        FileInfo struct = (FileInfo) base;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetGuid()) {
            optionals.set(0);
        }

        if (struct.isSetName()) {
            optionals.set(1);
        }

        if (struct.isStatusSet()) {
            optionals.set(2);
        }

        // Unlike the standard scheme, status is sent only when its flag is set, so an unset status
        // stays unset after a round trip.
        tuple.writeBitSet(optionals, 3);
        if (struct.isSetGuid()) {
            tuple.writeString(struct.guid);
        }

        if (struct.isSetName()) {
            tuple.writeString(struct.name);
        }

        if (struct.isStatusSet()) {
            tuple.writeByte(struct.status);
        }
    }
}
