/*
 * Reads and writes an MgwException in Thrift's tuple form: a 2-bit presence set (bit 0 code, bit 1
 * description) followed by the present strings in bit order.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ServiceExceptionTupleScheme extends TupleScheme {
    private ServiceExceptionTupleScheme() {
    }

    ServiceExceptionTupleScheme(byte n) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase base) throws TException {
        MgwException struct = (MgwException) base;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        // The width 2 must match write; for example, with only description set, just bit 1 arrives
        // and read takes a single string into description.
        BitSet incoming = tuple.readBitSet(2);
        if (incoming.get(0)) {
            struct.code = tuple.readString();
            MgwException.validateCode();
        }

        if (incoming.get(1)) {
            struct.description = tuple.readString();
            MgwException.validateDescription();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase base) throws TException {
        MgwException struct = (MgwException) base;
        TTupleProtocol tuple = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetCode()) {
            optionals.set(0);
        }

        if (struct.isSetDescription()) {
            optionals.set(1);
        }

        tuple.writeBitSet(optionals, 2);
        if (struct.isSetCode()) {
            tuple.writeString(struct.code);
        }

        if (struct.isSetDescription()) {
            tuple.writeString(struct.description);
        }
    }
}
