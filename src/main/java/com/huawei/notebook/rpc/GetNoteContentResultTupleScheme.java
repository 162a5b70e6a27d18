package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

/**
 * Tuple-protocol codec for the content result. It writes a four-bit presence mask, then only the
 * present fields, in id order. Tuple encoding carries no field ids, so both ends must agree on
 * this layout.
 */
final class GetNoteContentResultTupleScheme extends TupleScheme {
    private GetNoteContentResultTupleScheme() {
    }

    GetNoteContentResultTupleScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        GetNoteContentResult result = (GetNoteContentResult) struct;
        TTupleProtocol tupleIn = (TTupleProtocol) iprot;
        // The width 4 must match the mask width the writer used. Bits 0 to 3 stand for success,
        // userEx, sysEx and notFoundEx.
        BitSet incoming = tupleIn.readBitSet(4);
        if (incoming.get(0)) {
            result.success = tupleIn.readString();
            GetNoteContentResult.validateSuccess();
        }
        if (incoming.get(1)) {
            result.userEx = new MemUserException();
            result.userEx.read(tupleIn);
            GetNoteContentResult.validateUserEx();
        }
        if (incoming.get(2)) {
            result.sysEx = new MemSystemException();
            result.sysEx.read(tupleIn);
            GetNoteContentResult.validateSysEx();
        }
        if (incoming.get(3)) {
            result.notFoundEx = new MemNotFoundException();
            result.notFoundEx.read(tupleIn);
            GetNoteContentResult.validateNotFoundEx();
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        GetNoteContentResult result = (GetNoteContentResult) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (result.isSetSuccess()) {
            optionals.set(0);
        }
        if (result.isSetUserEx()) {
            optionals.set(1);
        }
        if (result.isSetSysEx()) {
            optionals.set(2);
        }
        if (result.isSetNotFoundEx()) {
            optionals.set(3);
        }
        // The mask goes first so the reader knows which values follow. The values must then come
        // in the same bit order.
        oprot.writeBitSet(optionals, 4);
        if (result.isSetSuccess()) {
            oprot.writeString(result.success);
        }
        if (result.isSetUserEx()) {
            result.userEx.write(oprot);
        }
        if (result.isSetSysEx()) {
            result.sysEx.write(oprot);
        }
        if (result.isSetNotFoundEx()) {
            result.notFoundEx.write(oprot);
        }
    }
}
