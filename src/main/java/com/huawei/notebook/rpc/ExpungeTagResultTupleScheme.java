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

/**
 * Compact encoding: a 4-bit presence set, then the values of the set slots in id order with no
 * headers. Reader and writer must agree on the bit count and the order.
 */
final class ExpungeTagResultTupleScheme extends TupleScheme {

    private ExpungeTagResultTupleScheme() {
    }

    ExpungeTagResultTupleScheme(byte b) {
        this();
    }

    public final void read(TProtocol tprotocol1, TBase tbase)
            throws TException {
        ExpungeTagResult expungetagresult = (ExpungeTagResult) tbase;
        // A protocol that is not a TTupleProtocol throws ClassCastException.
        TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol1;
        // Bit i stands for field id i. Exactly 4 bits are read, matching writeBitSet below.
        BitSet bitset = ttupleprotocol.readBitSet(4);
        // A clear bit leaves the slot untouched, so reading into a used object keeps its old
        // value.
        if (bitset.get(0)) {
            expungetagresult.success = ttupleprotocol.readString();
            expungetagresult.validateSuccess();
        }
        if (bitset.get(1)) {

            expungetagresult.userEx = new MemUserException();
            expungetagresult.userEx.read(ttupleprotocol);
            expungetagresult.validateUserEx();
        }
        if (bitset.get(2)) {
            expungetagresult.sysEx = new MemSystemException();
            expungetagresult.sysEx.read(ttupleprotocol);
            expungetagresult.validateSysEx();
        }
        if (bitset.get(3)) {
            expungetagresult.notFoundEx = new MemNotFoundException();
            expungetagresult.notFoundEx.read(ttupleprotocol);
            expungetagresult.validateNotFoundEx();
        }
    }

    public final void write(TProtocol tprotocol1, TBase tbase)
            throws TException {
        ExpungeTagResult expungetagresult = (ExpungeTagResult) tbase;
        //输出的是一个元组
        TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol1;
        BitSet bitset = new BitSet();
        if (expungetagresult.isSuccessSet()) {
            bitset.set(0);
        }

        if (expungetagresult.isUserExSet()) {
            bitset.set(1);
        }
        if (expungetagresult.isSysExSet()) {
            bitset.set(2);
        }

        if (expungetagresult.isNotFoundExSet()) {
            bitset.set(3);
        }

        // With only success and sysEx set, bits 0 and 2 are written, followed by the string and
        // then sysEx.
        ttupleprotocol.writeBitSet(bitset, 4);
        // Values must follow bit order 0..3, because read consumes them in that order.
        if (expungetagresult.isSuccessSet()) {
            ttupleprotocol.writeString(expungetagresult.success);
        }
        if (expungetagresult.isUserExSet()) {

            expungetagresult.userEx.write(ttupleprotocol);
        }
        if (expungetagresult.isSysExSet()) {

            expungetagresult.sysEx.write(ttupleprotocol);
        }
        if (expungetagresult.isNotFoundExSet()) {

            expungetagresult.notFoundEx.write(ttupleprotocol);
        }
    }

}
