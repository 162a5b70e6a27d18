package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.TException;

/**
 * Tuple-protocol codec for GetGuidsArgs: a one-bit presence mask, then guidCount only when that
 * bit is set.
 */
final class GetGuidsArgsTupleScheme extends TupleScheme
{
    private GetGuidsArgsTupleScheme() {
    }

    GetGuidsArgsTupleScheme(byte marker) {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        GetGuidsArgs args = (GetGuidsArgs) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // If bit 0 is clear, guidCount and its set flag are left unchanged.
        if(tupleProtocol.readBitSet(1).get(0)) {
            args.guidCount = tupleProtocol.readI32();
            args.setGuidCountIsSet(true);
        }
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        GetGuidsArgs args = (GetGuidsArgs) base;
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        BitSet optionals = new BitSet();
        if(args.isGuidCountSet()) {
            optionals.set(0);
        }

        // The width 1 must match the readBitSet(1) in read, or the stream desynchronises.
        tupleProtocol.writeBitSet(optionals, 1);
        if(args.isGuidCountSet()) {
            tupleProtocol.writeI32(args.guidCount);
        }
    }
}
