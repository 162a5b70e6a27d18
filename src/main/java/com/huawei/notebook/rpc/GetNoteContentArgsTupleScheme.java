/*
 * Encodes the arguments struct compactly for the tuple protocol: a one-bit presence mask, followed
 * by the guid string when it is set, with no field headers and no stop marker. Reader and writer
 * must agree on the bit count and bit order, because nothing else in the stream identifies the
 * fields.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetNoteContentArgsTupleScheme extends TupleScheme<GetNoteContentArgs> {

    private GetNoteContentArgsTupleScheme() {
    }

    GetNoteContentArgsTupleScheme(byte unused) {
        this();
    }

    public void write(TProtocol prot, GetNoteContentArgs struct) throws TException {
        // Any protocol other than TTupleProtocol fails this cast with ClassCastException.
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetGuid()) {
            optionals.set(0);
        }

        // With guid "n1", bit 0 is 1 and the string follows; with guid null, only the one-bit mask
        // is written.
        oprot.writeBitSet(optionals, 1);
        if (struct.isSetGuid()) {
            oprot.writeString(struct.guid);
        }

    }

    public void read(TProtocol prot, GetNoteContentArgs struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        BitSet incoming = iprot.readBitSet(1);
        // When bit 0 is clear nothing more is read, and guid keeps whatever value it already had.
        if (incoming.get(0)) {
            struct.guid = iprot.readString();
            GetNoteContentArgs.validateGuid();
        }

    }

}
