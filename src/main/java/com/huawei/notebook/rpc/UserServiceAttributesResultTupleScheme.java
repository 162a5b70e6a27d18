/*
 * Reads and writes UserServiceAttributesResult in Thrift's tuple form. A four-bit set records
 * which fields are present, and only those fields' structs follow, with no per-field headers.
 * Since nothing tags the values, both sides must agree on bit positions 0 to 3 and on field order.
 * Both directions cast the protocol to TTupleProtocol, so any other protocol type throws
 * ClassCastException.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class UserServiceAttributesResultTupleScheme extends TupleScheme {
    private UserServiceAttributesResultTupleScheme() {
    }

    UserServiceAttributesResultTupleScheme(
            byte b) {
        this();
    }

    @Override
    public final void read(
            TProtocol prot,
            TBase base)
                    throws TException {
        UserServiceAttributesResult struct = (UserServiceAttributesResult) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads exactly the four bits written by writeBitSet(optionals, 4); bit n stands for the
        // field with Thrift id n.
        BitSet incoming = iprot.readBitSet(4);
        // The read order must match the write order below. For example, bits {0, 2} mean a
        // UserService and then a MemSystemException.
        if (incoming.get(0)) {
            struct.success = new UserService();
            struct.success.read(iprot);
            UserServiceAttributesResult.validateSuccess();
        }
        if (incoming.get(1)) {
            struct.userEx = new MemUserException();
            struct.userEx.read(iprot);
            UserServiceAttributesResult.validateUserEx();
        }
        if (incoming.get(2)) {
            struct.sysEx = new MemSystemException();
            struct.sysEx.read(iprot);
            UserServiceAttributesResult.validateSysEx();
        }
        if (incoming.get(3)) {
            struct.notFoundEx = new MemNotFoundException();
            struct.notFoundEx.read(iprot);
            UserServiceAttributesResult.validateNotFoundEx();
        }
    }

    @Override
    public final void write(
            TProtocol prot,
            TBase base)
                    throws TException {
        UserServiceAttributesResult struct = (UserServiceAttributesResult) base;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // With success and sysEx set, bits 0 and 2 are set here, and then a UserService and a
        // MemSystemException are written in that order. With nothing set, only the empty bit set
        // is written.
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
        // The presence checks are repeated here and must give the same answers as above, or the
        // values written would not match the bits.
        if (struct.isSetSuccess()) {
            struct.success.write(oprot);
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
}
