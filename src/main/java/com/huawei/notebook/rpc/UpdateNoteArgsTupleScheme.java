/*
 * Reads and writes UpdateNoteArgs in the tuple form: a one-bit presence set, followed by the
 * note's bytes only if that bit is on.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Note;

final class UpdateNoteArgsTupleScheme extends TupleScheme {
    private UpdateNoteArgsTupleScheme() {
    }

    UpdateNoteArgsTupleScheme(byte unused) {
        this();
    }

    @Override
    public final void write(TProtocol prot, TBase struct) throws TException {
        UpdateNoteArgs struct1 = (UpdateNoteArgs)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if(struct1.isSetNote()) {
            optionals.set(0);
        }

        // The width 1 must match readBitSet(1) in read, so the note's bytes start where the reader
        // expects.
        oprot.writeBitSet(optionals, 1);
        if(struct1.isSetNote()) {
            struct1.note.write(oprot);
        }

    }

    @Override
    public final void read(TProtocol prot, TBase struct) throws TException {
        UpdateNoteArgs struct1 = (UpdateNoteArgs)struct;
        TTupleProtocol iprot = (TTupleProtocol)prot;
        BitSet incoming = iprot.readBitSet(1);
        // A clear bit leaves the target's existing note untouched.
        if(incoming.get(0)) {
            struct1.note = new Note();
            struct1.note.read(iprot);
            UpdateNoteArgs.setNoteIsSet();
        }

    }
}
