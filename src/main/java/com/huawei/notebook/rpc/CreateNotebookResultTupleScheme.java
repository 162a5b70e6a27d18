/*
 * Serializes a notebook-creation result in Thrift's tuple form: a 4-bit presence set comes first,
 * followed by the bodies of the present fields with no per-field headers. Nothing on the wire
 * names a field, so read works only if write uses the same bit positions and the same order:
 * success, userEx, sysEx, notFoundEx.
 */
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
import com.huawei.resource.Notebook;

/**
 * Tuple scheme  for CreateNotebook result
 */
final class CreateNotebookResultTupleScheme extends TupleScheme {
    private CreateNotebookResultTupleScheme() {
    }

    CreateNotebookResultTupleScheme(byte ignored) {
        this();
    }

    /**
     * Write the result of creating a notebook
     * @param prot output stream for result
     * @param struct the result to a CreateNotebook
     * @throws TException
     */
    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
    CreateNotebookResult temp_struct = (CreateNotebookResult) struct;
    // The protocol must be a TTupleProtocol; any other protocol throws ClassCastException here.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // Bit i stands for field id i. With only sysEx set, the set is {2} and only the sysEx body
    // follows.
    BitSet optionals = new BitSet();
    if (temp_struct.isSetSuccess()) {
        optionals.set(0);
    }
    if (temp_struct.isSetUserEx()) {
        optionals.set(1);
    }
    if (temp_struct.isSetSysEx()) {
        optionals.set(2);
    }
    if (temp_struct.isSetNotFoundEx()) {
        optionals.set(3);
    }
    // The width 4 must equal the width passed to readBitSet in read, or every later byte is
    // misaligned.
    oprot.writeBitSet(optionals, 4);
    // Bodies follow in bit order so that read can consume them by position.
    if (temp_struct.isSetSuccess()) {
        temp_struct.success.write(oprot);
    }
    if (temp_struct.isSetUserEx()) {
        temp_struct.userEx.write(oprot);
    }
    if (temp_struct.isSetSysEx()) {
        temp_struct.sysEx.write(oprot);
    }
    if (temp_struct.isSetNotFoundEx()) {
        temp_struct.notFoundEx.write(oprot);
    }
}

    /**
     * Read the result of creating a notebook
     * @param prot input stream
     * @param struct the result to a CreateNotebook
     * @throws TException
     */
    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        CreateNotebookResult temp_struct = (CreateNotebookResult) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // A clear bit leaves the matching slot untouched rather than nulling it.
        BitSet incoming = iprot.readBitSet(4);
        if (incoming.get(0)) {
            temp_struct.success = new Notebook();
            temp_struct.success.read(iprot);
            CreateNotebookResult.validateSuccess();
        }
        if (incoming.get(1)) {
            temp_struct.userEx = new MemUserException();
            temp_struct.userEx.read(iprot);
            CreateNotebookResult.validateUserEx();
        }
        if (incoming.get(2)) {
            temp_struct.sysEx = new MemSystemException();
            temp_struct.sysEx.read(iprot);
            CreateNotebookResult.validateSysEx();
        }
        if (incoming.get(3)) {
            temp_struct.notFoundEx = new MemNotFoundException();
            temp_struct.notFoundEx.read(iprot);
            CreateNotebookResult.validateNotFoundEx();
        }
    }
}
