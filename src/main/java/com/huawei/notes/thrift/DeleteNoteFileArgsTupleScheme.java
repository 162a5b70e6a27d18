/*
 * Encodes DeleteNoteFileArgs compactly: a two-bit presence set comes first, then only the present
 * values, with no field ids or types. read mirrors write step for step, so both must keep the same
 * order of bits and values.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class DeleteNoteFileArgsTupleScheme extends TupleScheme<DeleteNoteFileArgs>
{
    private DeleteNoteFileArgsTupleScheme()
    {
    }
    
    DeleteNoteFileArgsTupleScheme(final byte ignored)
    {
        this();
    }
    
    public void write(final TProtocol prot, final DeleteNoteFileArgs struct)
        throws TException
    {
        // Needs a TTupleProtocol; SCHEMES returns this scheme only for the tuple scheme class.
        final TTupleProtocol oprot = (TTupleProtocol)prot;
        // Bit 0 marks noteGuid and bit 1 marks files. With only files set the set is {1}, and only
        // the list follows.
        final BitSet optionals = new BitSet();
        if (struct.isSetNoteGuid())
        {
            optionals.set(0);
        }
        if (struct.isSetFiles())
        {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetNoteGuid())
        {
            oprot.writeString(struct.noteGuid);
        }
        if (struct.isSetFiles())
        {
            // The list is written as a bare 32-bit count plus the elements, since both sides
            // already know the elements are FileInfo structs. For example, two files write 2 and
            // then two encodings.
            oprot.writeI32(struct.files.size());
            for (final FileInfo file : struct.files)
            {
                file.write(oprot);
            }
        }
    }
    
    public void read(final TProtocol prot, final DeleteNoteFileArgs struct)
        throws TException
    {
        final TTupleProtocol iprot = (TTupleProtocol)prot;
        final BitSet incoming = iprot.readBitSet(2);
        // A clear bit leaves that field unchanged.
        if (incoming.get(0))
        {
            struct.noteGuid = iprot.readString();
            DeleteNoteFileArgs.validateNoteGuid();
        }
        if (incoming.get(1))
        {
            // The element type is fixed at 12 here because the tuple encoding carries only the
            // count.
            final TList list = new TList((byte)12, iprot.readI32());
            struct.files = new ArrayList<FileInfo>(list.size);
            for (int i = 0; i < list.size; ++i)
            {
                final FileInfo file = new FileInfo();
                file.read(iprot);
                struct.files.add(file);
            }
            DeleteNoteFileArgs.validateFiles();
        }
    }
}
