/*
 * Reads and writes ClearTransactionResult in Thrift's tuple form, which carries no field ids. A
 * one-bit BitSet says whether mgwException follows, and the exception comes next if present. Both
 * sides must use this same layout, because the bits are matched by position.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

@SuppressWarnings({"rawtypes", "unused"})
final class ClearTransactionResultTupleScheme
        extends TupleScheme {
    private ClearTransactionResultTupleScheme() {
    }

    ClearTransactionResultTupleScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        ClearTransactionResult result = (ClearTransactionResult) struct;
        // The cast requires a TTupleProtocol, which is the protocol expected to report
        // TupleScheme.
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Bit 0 stands for mgwException. If the bit is clear, the field is left as it was.
        BitSet incoming = iprot.readBitSet(1);
        if (incoming.get(0)) {
            result.mgwException = new MgwException();
            result.mgwException.read(iprot);
            ClearTransactionResult.validate();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        ClearTransactionResult result = (ClearTransactionResult) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (result.isSetMgwException()) {
            optionals.set(0);
        }
        // The width of 1 must match readBitSet(1) in read, or the bits are read wrongly.
        oprot.writeBitSet(optionals, 1);
        if (result.isSetMgwException())
            result.mgwException.write(oprot);
    }
}
