/*
 * Encodes a GetNotebookResult in Thrift's compact tuple layout, where a four-bit presence mask
 * replaces per-field headers. Nothing on the wire names a field, so writer and reader must walk
 * the fields in the same order, 0 to 3. Both methods cast the protocol to TTupleProtocol.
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

final class GetNotebookResultTupleScheme extends TupleScheme {
    private GetNotebookResultTupleScheme() {
    }

    GetNotebookResultTupleScheme(byte unused) {
        this();
    }

    public final void write(TProtocol prot, TBase struct) throws TException {
        GetNotebookResult result = (GetNotebookResult) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Bit i is set when field id i is present. Example: with only notFoundEx set, the mask is
        // {3}, and only that struct follows it.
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
        // Exactly 4 bits are written, and read asks for the same width.
        oprot.writeBitSet(optionals, 4);
        if (result.isSetSuccess()) {
            result.success.write(oprot);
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

    public final void read(TProtocol prot, TBase struct) throws TException {
        GetNotebookResult result = (GetNotebookResult) struct;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(4);
        // A clear bit leaves its field untouched, so a reused instance may keep values from an
        // earlier read.
        if (incoming.get(0)) {
            result.success = new Notebook();
            result.success.read(iprot);
            GetNotebookResult.validateSuccess();
        }
        if (incoming.get(1)) {
            result.userEx = new MemUserException();
            result.userEx.read(iprot);
            GetNotebookResult.validateUserEx();
        }
        if (incoming.get(2)) {
            result.sysEx = new MemSystemException();
            result.sysEx.read(iprot);
            GetNotebookResult.validateSysEx();
        }
        if (incoming.get(3)) {
            result.notFoundEx = new MemNotFoundException();
            result.notFoundEx.read(iprot);
            GetNotebookResult.validateNotFoundEx();
        }
    }
}
