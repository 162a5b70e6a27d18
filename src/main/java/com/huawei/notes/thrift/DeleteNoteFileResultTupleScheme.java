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

/**
 * Compact tuple encoding with no field ids. A 2-bit presence mask comes first, then only the
 * present fields in fixed order. Writer and reader must keep this exact layout.
 */
final class DeleteNoteFileResultTupleScheme extends TupleScheme
{

    private DeleteNoteFileResultTupleScheme()
    {
    }

    DeleteNoteFileResultTupleScheme(byte b)
    {
        this();
    }

    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        DeleteNoteFileResult deletenotefileresult = (DeleteNoteFileResult)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Bit 0 marks success as present and bit 1 marks mgwException.
        BitSet bitset = ttupleprotocol.readBitSet(2);
        if(bitset.get(0))
        {
            // Only the element count is on the wire. Element type 12 is implied, not sent.
            TList tlist = new TList((byte)12, ttupleprotocol.readI32());
            deletenotefileresult.success = new ArrayList(tlist.size);
            for(int i = 0; i < tlist.size; i++)
            {
                FileInfo fileinfo = new FileInfo();
                fileinfo.read(ttupleprotocol);
                deletenotefileresult.success.add(fileinfo);
            }
            DeleteNoteFileResult.validateSuccess();
        }
        if(bitset.get(1))
        {
            deletenotefileresult.mgwException = new MgwException();
            deletenotefileresult.mgwException.read(ttupleprotocol);
            DeleteNoteFileResult.validateMgwException();
        }
    }

    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        DeleteNoteFileResult deletenotefileresult = (DeleteNoteFileResult)tbase;
        TTupleProtocol ttupleprotocol = (TTupleProtocol)tprotocol;
        // Example: with only success set, the mask is 0b01, followed by the count and each
        // FileInfo.
        BitSet bitset = new BitSet();
        if(deletenotefileresult.isSetSuccess())
            bitset.set(0);
        if(deletenotefileresult.isSetMgwException())
            bitset.set(1);
        ttupleprotocol.writeBitSet(bitset, 2);
        // Fields follow in bit order. Swapping them would misalign the reader.
        if(deletenotefileresult.isSetSuccess())
        {
            ttupleprotocol.writeI32(deletenotefileresult.success.size());
            FileInfo fileinfo;
            for(Iterator iterator = deletenotefileresult.success.iterator(); iterator.hasNext(); fileinfo.write(ttupleprotocol))
                fileinfo = (FileInfo)iterator.next();

        }
        if(deletenotefileresult.isSetMgwException())
            deletenotefileresult.mgwException.write(ttupleprotocol);
    }

}
