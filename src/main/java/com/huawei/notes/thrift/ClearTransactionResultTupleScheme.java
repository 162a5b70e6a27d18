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

    ClearTransactionResultTupleScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol paramTProtocol, TBase ZipPackageStruct) throws TException {
        ClearTransactionResult localclearTransaction_result = (ClearTransactionResult) ZipPackageStruct;
        TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
        // The tuple encoding carries no field ids, only this 1-bit presence mask. Reader and
        // writer must agree on the bit count and bit order.
        BitSet localBitSet = localTTupleProtocol.readBitSet(1);
        // With the bit clear, mgwException stays as it was; nothing follows in the stream.
        if (localBitSet.get(0)) {
            localclearTransaction_result.mgwException = new MgwException();
            localclearTransaction_result.mgwException.read(localTTupleProtocol);
            ClearTransactionResult.validate();
        }
    }

    @Override
    public final void write(TProtocol paramTProtocol, TBase ZipPackageStruct) throws TException {
        ClearTransactionResult localclearTransaction_result = (ClearTransactionResult) ZipPackageStruct;
        TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
        BitSet localBitSet = new BitSet();
        if (localclearTransaction_result.isSetMgwException()) {
            localBitSet.set(0);
        }
        // The width of 1 must equal the readBitSet width on the read side. Otherwise the presence
        // bits and the payload fall out of step.
        localTTupleProtocol.writeBitSet(localBitSet, 1);
        // The exception follows the mask only when bit 0 was set, in the same order the reader
        // expects.
        if (localclearTransaction_result.isSetMgwException())
            localclearTransaction_result.mgwException.write(localTTupleProtocol);
    }
}
