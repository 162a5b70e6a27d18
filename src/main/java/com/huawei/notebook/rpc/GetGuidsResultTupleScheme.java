/*
 * Reads and writes a GetGuidsResult in Thrift's compact tuple encoding: a 4-bit presence set comes
 * first, then the values of only the present fields in id order, with no field tags or type codes.
 * Reader and writer must use the same bit positions and order, since nothing else on the wire
 * identifies a value. Unlike the standard scheme, this one never calls validateStruct.
 */
package com.huawei.notebook.rpc;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetGuidsResultTupleScheme extends TupleScheme
{
    private GetGuidsResultTupleScheme() {
    }

    GetGuidsResultTupleScheme(byte marker) {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base) throws TException {
        int i = 0;
        GetGuidsResult result = (GetGuidsResult)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        // Bit i stands for field id i: 0 is success, 1 userEx, 2 sysEx and 3 notFoundEx. For
        // example, a result with only sysEx set arrives as bit 2 alone, so the next bytes are read
        // straight into a new MemSystemException.
        BitSet incoming = tupleProtocol.readBitSet(4);
        if(incoming.get(0)) {
            // The list count arrives as a plain i32; the TList only carries that size for the
            // loop.
            TList list = new TList(((byte)11), tupleProtocol.readI32());
            result.success = new ArrayList(list.size);
            for(; i < list.size; ++i) {
                String guid = tupleProtocol.readString();
                result.success.add(guid);
            }

            GetGuidsResult.validateSuccess();
        }

        if(incoming.get(1)) {
            result.userEx = new com.huawei.mem.errors.MemUserException();
            result.userEx.read(tupleProtocol);
            GetGuidsResult.validateUserEx();
        }

        if(incoming.get(2)) {
            result.sysEx = new com.huawei.mem.errors.MemSystemException();
            result.sysEx.read(tupleProtocol);
            GetGuidsResult.validateSysEx();
        }

        if(incoming.get(3)) {
            result.notFoundEx = new com.huawei.mem.errors.MemNotFoundException();
            result.notFoundEx.read(tupleProtocol);
            GetGuidsResult.validateNotFoundEx();
        }
    }

    @Override
    public final void write(TProtocol protocol, TBase base) throws TException {
        GetGuidsResult result = (GetGuidsResult)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if(result.isSetSuccess()) {
            optionals.set(0);
        }

        if(result.isSetUserEx()) {
            optionals.set(1);
        }

        if(result.isSetSysEx()) {
            optionals.set(2);
        }

        if(result.isSetNotFoundEx()) {
            optionals.set(3);
        }

        // Exactly 4 bits are written, matching readBitSet(4) on the reading side.
        tupleProtocol.writeBitSet(optionals, 4);
        if(result.isSetSuccess()) {
            // The count precedes the strings so read knows how many to consume.
            tupleProtocol.writeI32(result.success.size());
            for(String guid : (List<String>) result.success) {
                tupleProtocol.writeString(guid);
            }
        }

        if(result.isSetUserEx()) {
            result.userEx.write(tupleProtocol);
        }

        if(result.isSetSysEx()) {
            result.sysEx.write(tupleProtocol);
        }

        if(result.isSetNotFoundEx()) {
            result.notFoundEx.write(tupleProtocol);
        }
    }
}
