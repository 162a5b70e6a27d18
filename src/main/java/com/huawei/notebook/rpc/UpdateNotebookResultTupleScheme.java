/*
 * Encodes an update-notebook result in Thrift's tuple form: a four-bit mask saying which fields
 * are set, then the set fields' values back to back, with no ids or types. Write and read walk the
 * fields in the same order, so the bit positions and the value order must stay in step on both
 * sides.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

final class UpdateNotebookResultTupleScheme
        extends TupleScheme<UpdateNotebookResult>
{

    @Override
    public void write(TProtocol prot, UpdateNotebookResult struct)
            throws TException
    {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Bit i stands for field id i; for example, a result with only sysEx set writes mask bit 2
        // alone and then just the sysEx struct.
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct.isSetUserEx()) {
            optionals.set(1);
        }
        if (struct.isSetSysEx()) {
            optionals.set(2);
        }
        if (struct.isSetNotFoundEx()) {
            optionals.set(3);
        }
        oprot.writeBitSet(optionals, 4);
        if (struct.isSetSuccess()) {
            oprot.writeString(struct.success);
        }
        if (struct.isSetUserEx()) {
            struct.userEx.write(oprot);
        }
        if (struct.isSetSysEx()) {
            struct.sysEx.write(oprot);
        }
        if (struct.isSetNotFoundEx()) {
            struct.notFoundEx.write(oprot);
        }
    }

    @Override
    public void read(TProtocol prot, UpdateNotebookResult struct)
            throws TException
    {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // This must read exactly the four bits that were written. Fields whose bit is clear keep
        // whatever value the target struct already held.
        BitSet incoming = iprot.readBitSet(4);
        if (incoming.get(0)) {
            struct.success = iprot.readString();
            UpdateNotebookResult.validateSuccess();
        }
        if (incoming.get(1)) {
            struct.userEx = new MemUserException();
            struct.userEx.read(iprot);
            UpdateNotebookResult.validateUserEx();
        }
        if (incoming.get(2)) {
            struct.sysEx = new MemSystemException();
            struct.sysEx.read(iprot);
            UpdateNotebookResult.validateSysEx();
        }
        if (incoming.get(3)) {
            struct.notFoundEx = new MemNotFoundException();
            struct.notFoundEx.read(iprot);
            UpdateNotebookResult.validateNotFoundEx();
        }
    }
}
