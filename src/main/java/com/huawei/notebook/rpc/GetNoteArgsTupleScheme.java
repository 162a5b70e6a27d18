/*
 * Encodes GetNoteArgs in Thrift's tuple form: a two-bit presence set, then only the present
 * values, with no field ids or types.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetNoteArgsTupleScheme extends TupleScheme {
    private GetNoteArgsTupleScheme() {
    }

    GetNoteArgsTupleScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        GetNoteArgs args = (GetNoteArgs) struct;
        TTupleProtocol tupleIn = (TTupleProtocol) iprot;
        BitSet incoming = tupleIn.readBitSet(2);
        if (incoming.get(0)) {
            args.guid = tupleIn.readString();
            GetNoteArgs.validateGuid();
        }
        if (incoming.get(1)) {
            args.withContent = tupleIn.readBool();
            args.setWithContentSet(true);
        }
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        GetNoteArgs args = (GetNoteArgs) struct;
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (args.isSetGuid()) {
            optionals.set(0);
        }
        if (args.isSetWithContent()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (args.isSetGuid()) {
            oprot.writeString(args.guid);
        }
        if (args.isSetWithContent()) {
            oprot.writeBool(args.withContent);
        }
    }
}
