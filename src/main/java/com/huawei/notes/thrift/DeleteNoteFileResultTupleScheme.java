/*
 * Encodes a DeleteNoteFileResult in Thrift's compact tuple form: a two-bit presence set comes
 * first, then only the present fields in fixed order, with no field ids or types. The reader and
 * writer must therefore agree on field order and bit positions.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class DeleteNoteFileResultTupleScheme extends TupleScheme
{

    private DeleteNoteFileResultTupleScheme()
    {
    }

    DeleteNoteFileResultTupleScheme(byte unused)
    {
        this();
    }

    public void read(TProtocol prot, TBase struct)
        throws TException
    {
        DeleteNoteFileResult result = (DeleteNoteFileResult)struct;
        // The cast fails with ClassCastException unless the protocol is a TTupleProtocol.
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Bit 0 marks success and bit 1 marks mgwException. Example: with only the exception set
        // the bits are {1}, so the reader skips the list and reads one MgwException.
        BitSet incoming = iprot.readBitSet(2);
        if(incoming.get(0))
        {
            // Only the count is on the wire; the element type 12 is supplied here because the
            // writer leaves it out.
            TList list = new TList((byte)12, iprot.readI32());
            result.success = new ArrayList(list.size);
            for(int i = 0; i < list.size; i++)
            {
                FileInfo fileInfo = new FileInfo();
                fileInfo.read(iprot);
                result.success.add(fileInfo);
            }
            DeleteNoteFileResult.validateSuccess();
        }
        if(incoming.get(1))
        {
            result.mgwException = new MgwException();
            result.mgwException.read(iprot);
            DeleteNoteFileResult.validateMgwException();
        }
    }

    public void write(TProtocol prot, TBase struct)
        throws TException
    {
        DeleteNoteFileResult result = (DeleteNoteFileResult)struct;
        TTupleProtocol oprot = (TTupleProtocol)prot;
        BitSet optionals = new BitSet();
        if(result.isSetSuccess())
            optionals.set(0);
        if(result.isSetMgwException())
            optionals.set(1);
        oprot.writeBitSet(optionals, 2);
        if(result.isSetSuccess())
        {
            oprot.writeI32(result.success.size());
            FileInfo fileInfo;
            for(Iterator iterator = result.success.iterator(); iterator.hasNext(); fileInfo.write(oprot))
                fileInfo = (FileInfo)iterator.next();

        }
        if(result.isSetMgwException())
            result.mgwException.write(oprot);
    }

}
