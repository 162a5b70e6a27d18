/*
 * Encodes a CreateNoteFilePartResult compactly: a two-bit presence set comes first, then only the
 * present values in a fixed order, with no field ids or types. read must mirror write exactly,
 * because the bits alone tell it which values follow.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class CreateNoteFilePartResultTupleScheme extends TupleScheme<CreateNoteFilePartResult>
{
    private CreateNoteFilePartResultTupleScheme()
    {
    }
    
    CreateNoteFilePartResultTupleScheme(final byte ignored)
    {
        this();
    }
    
    public void write(final TProtocol prot, final CreateNoteFilePartResult struct)
        throws TException
    {
        // Requires a TTupleProtocol; SCHEMES hands out this scheme only for the tuple scheme
        // class.
        final TTupleProtocol oprot = (TTupleProtocol)prot;
        // Bit 0 marks success and bit 1 marks mgwException. For a result that holds only an
        // exception the set is {1}, and only the exception's bytes follow.
        final BitSet optionals = new BitSet();
        if (struct.isSetSuccess())
        {
            optionals.set(0);
        }
        if (struct.isSetMgwException())
        {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetSuccess())
        {
            oprot.writeString(struct.success);
        }
        if (struct.isSetMgwException())
        {
            struct.mgwException.write(oprot);
        }
    }
    
    public void read(final TProtocol prot, final CreateNoteFilePartResult struct)
        throws TException
    {
        final TTupleProtocol iprot = (TTupleProtocol)prot;
        // Reads the two presence bits; a clear bit leaves that field unchanged.
        final BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0))
        {
            struct.success = iprot.readString();
            CreateNoteFilePartResult.validateSuccess();
        }
        if (incoming.get(1))
        {
            (struct.mgwException = new MgwException()).read(iprot);
            CreateNoteFilePartResult.validateMgwException();
        }
    }
}
