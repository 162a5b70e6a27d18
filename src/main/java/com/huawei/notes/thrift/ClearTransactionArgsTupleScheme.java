/*
 * Compact encoding for TTupleProtocol: a one-bit presence mask, followed by the id string only
 * when that bit is set. No field ids or types are written, so reader and writer must agree on the
 * layout.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ClearTransactionArgsTupleScheme extends TupleScheme {
    ClearTransactionArgsTupleScheme() {
    }

    public final void read(TProtocol prot, TBase struct) throws TException {
        ClearTransactionArgs typedStruct = (ClearTransactionArgs) struct;
        TTupleProtocol typedIprot = (TTupleProtocol) prot;
        // Bit 0 matches isSetTransactionId on the writing side; when it is clear, transactionId
        // keeps its current value.
        if (typedIprot.readBitSet(1).get(0)) {
            typedStruct.transactionId = typedIprot.readString();
            ClearTransactionArgs.validateTransactionId();
        }
    }

    public final void write(TProtocol prot, TBase struct) throws TException {
        ClearTransactionArgs typedStruct = (ClearTransactionArgs) struct;
        TTupleProtocol typedOprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (typedStruct.isSetTransactionId()) {
            optionals.set(0);
        }
        // Writes exactly one bit, which matches readBitSet(1) on the reading side.
        typedOprot.writeBitSet(optionals, 1);
        if (typedStruct.isSetTransactionId()) {
            typedOprot.writeString(typedStruct.transactionId);
        }
    }
}
