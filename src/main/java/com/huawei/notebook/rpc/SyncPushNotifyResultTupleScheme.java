/*
 * Reads and writes SyncPushNotifyResult in the compact tuple form: a three-bit presence set, then
 * the set fields back to back with no ids or types. Both sides must agree on bit order and field
 * order (userEx, sysEx, notFoundEx), because nothing else on the wire says which field follows.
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

final class SyncPushNotifyResultTupleScheme extends TupleScheme {
    private SyncPushNotifyResultTupleScheme() {
    }

    SyncPushNotifyResultTupleScheme(byte unused) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        SyncPushNotifyResult struct1 = (SyncPushNotifyResult)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // Bit 0 marks userEx, bit 1 sysEx and bit 2 notFoundEx. For example, with only sysEx set
        // the bitset is {1} and only sysEx's bytes follow.
        BitSet optionals = new BitSet();
        if(struct1.isSetUserEx()) {
            optionals.set(0);
        }

        if(struct1.isSetSysEx()) {
            optionals.set(1);
        }

        if(struct1.isSetNotFoundEx()) {
            optionals.set(2);
        }

        // The width 3 must match readBitSet(3) in read, or the reader misplaces every later byte.
        oprot.writeBitSet(optionals, 3);
        if(struct1.isSetUserEx()) {
            struct1.userEx.write(oprot);
        }

        if(struct1.isSetSysEx()) {
            struct1.sysEx.write(oprot);
        }

        if(struct1.isSetNotFoundEx()) {
            struct1.notFoundEx.write(oprot);
        }

    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        SyncPushNotifyResult struct1 = (SyncPushNotifyResult)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Fields whose bit is clear keep whatever value the target already held; they are not set
        // to null.
        BitSet incoming = iprot.readBitSet(3);
        if(incoming.get(0)) {
            struct1.userEx = new MemUserException();
            struct1.userEx.read(iprot);
            SyncPushNotifyResult.setUserExIsSet();
        }

        if(incoming.get(1)) {
            struct1.sysEx = new MemSystemException();
            struct1.sysEx.read(iprot);
            SyncPushNotifyResult.setSysExIsSet();
        }

        if(incoming.get(2)) {
            struct1.notFoundEx = new MemNotFoundException();
            struct1.notFoundEx.read(iprot);
            SyncPushNotifyResult.setNotFoundExIsSet();
        }

    }
}
