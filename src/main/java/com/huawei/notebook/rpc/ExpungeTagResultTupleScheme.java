/*
 * Encodes ExpungeTagResult in Thrift's tuple form: a four-bit presence set, then the values of the
 * set slots in id order, with no field ids and no stop marker. read mirrors write bit for bit and
 * calls the struct's per-field hook after each slot it fills. Because the layout is implicit, the
 * two methods must change together.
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

final class ExpungeTagResultTupleScheme extends TupleScheme {

    private ExpungeTagResultTupleScheme() {
    }

    ExpungeTagResultTupleScheme(byte unused) {
        this();
    }

    public final void read(TProtocol prot, TBase base)
            throws TException {
        ExpungeTagResult struct = (ExpungeTagResult) base;
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Width 4 must equal the width passed to writeBitSet in write; bit i stands for field id
        // i.
        BitSet incoming = iprot.readBitSet(4);
        // Slots whose bit is off keep whatever value the struct already held; they are not
        // cleared.
        if (incoming.get(0)) {
            struct.success = iprot.readString();
            struct.validateSuccess();
        }
        if (incoming.get(1)) {

            struct.userEx = new MemUserException();
            struct.userEx.read(iprot);
            struct.validateUserEx();
        }
        if (incoming.get(2)) {
            struct.sysEx = new MemSystemException();
            struct.sysEx.read(iprot);
            struct.validateSysEx();
        }
        if (incoming.get(3)) {
            struct.notFoundEx = new MemNotFoundException();
            struct.notFoundEx.read(iprot);
            struct.validateNotFoundEx();
        }
    }

    public final void write(TProtocol prot, TBase base)
            throws TException {
        ExpungeTagResult struct = (ExpungeTagResult) base;
        //输出的是一个元组
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Example: a result with only notFoundEx set gives bits {3}, so the reader skips straight
        // to reading one exception struct.
        BitSet optionals = new BitSet();
        if (struct.isSuccessSet()) {
            optionals.set(0);
        }

        if (struct.isUserExSet()) {
            optionals.set(1);
        }
        if (struct.isSysExSet()) {
            optionals.set(2);
        }

        if (struct.isNotFoundExSet()) {
            optionals.set(3);
        }

        oprot.writeBitSet(optionals, 4);
        // Values follow the bit set in the same 0-to-3 order the reader expects; writing them in
        // another order would misalign every later slot.
        if (struct.isSuccessSet()) {
            oprot.writeString(struct.success);
        }
        if (struct.isUserExSet()) {

            struct.userEx.write(oprot);
        }
        if (struct.isSysExSet()) {

            struct.sysEx.write(oprot);
        }
        if (struct.isNotFoundExSet()) {

            struct.notFoundEx.write(oprot);
        }
    }

}
