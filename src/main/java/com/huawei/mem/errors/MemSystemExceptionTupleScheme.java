package com.huawei.mem.errors;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding with no field ids. It writes errorCode, then a one-bit set for message, then
 * message if that bit is on. Reader and writer must keep exactly this order.
 */
final class MemSystemExceptionTupleScheme extends TupleScheme {
    private MemSystemExceptionTupleScheme() {
    }

    MemSystemExceptionTupleScheme(byte unused) {
        this();
    }

    public void write(TProtocol prot, TBase struct) throws TException {
        MemSystemException uEx = (MemSystemException) struct;
        TTupleProtocol tProt = (TTupleProtocol) prot;
        // errorCode is written without checking it, since it is required. validate is not called
        // on this path.
        tProt.writeString(uEx.errorCode);
        BitSet optionals = new BitSet();
        if (uEx.isMessageSet()) {
            optionals.set(0);
        }
        tProt.writeBitSet(optionals, 1);
        if (uEx.isMessageSet()) {
            tProt.writeString(uEx.message);
        }
    }

    public void read(TProtocol prot, TBase struct) throws TException {
        MemSystemException uEx = (MemSystemException) struct;
        TTupleProtocol tProt = (TTupleProtocol) prot;
        uEx.errorCode = tProt.readString();
        MemSystemException.validateErrorCode();
        BitSet incoming = tProt.readBitSet(1);
        if (incoming.get(0)) {
            uEx.message = tProt.readString();
            MemSystemException.validateMessage();
        }
    }
}
