/*
 * Reads and writes CreateNoteFilePartArgs in Thrift's tuple form, which carries no field headers.
 * write first sends a six-bit presence set, with bit i for the field whose id is i+1, and then
 * only the values of the set fields in id order. read reads the same six bits and consumes values
 * in the same order. Nothing in the stream identifies a value, so both sides must agree on bit
 * order and field order.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

/**
 * CreateNoteFilePartArgsTupleScheme<br>
 */
final class CreateNoteFilePartArgsTupleScheme extends TupleScheme
{

    /**
     * read<br>
     * 
     * @param proto TProtocol
     * @param base CreateNoteFilePartArgs
     * @throws TException
     */
    public final void read(TProtocol proto, TBase base) throws TException
    {
        CreateNoteFilePartArgs fields = (CreateNoteFilePartArgs)base;
        // The protocol must be a TTupleProtocol; any other protocol fails this cast with
        // ClassCastException.
        TTupleProtocol tuple = (TTupleProtocol)proto;
        // The width 6 must match the width that write passes to writeBitSet.
        BitSet bitSet = tuple.readBitSet(6);
        TList list;
        if (bitSet.get(0))
        {
            fields.transactionId = tuple.readString();
            CreateNoteFilePartArgs.validateTransactionId();
        }
        if (bitSet.get(1))
        {
            fields.offset = tuple.readI64();
            fields.setOffsetIsSet(true);
        }
        if (bitSet.get(2))
        {
            fields.last = tuple.readBool();
            fields.setLastIsSet(true);
        }
        if (bitSet.get(3))
        {
            fields.noteGuid = tuple.readString();
            CreateNoteFilePartArgs.validateNoteGuid();
        }
        if (bitSet.get(4))
        {
            // This form has no list header: only an i32 count precedes the elements, and the TList
            // just holds that count with STRUCT as the element type.
            list = new TList(TType.STRUCT, tuple.readI32());
            fields.files = new ArrayList(list.size);
            FileInfo file;
            for (int i = 0; i < list.size; i++)
            {
                file = new FileInfo();
                file.read((TProtocol)tuple);
                fields.files.add(file);
            }
            CreateNoteFilePartArgs.validateFiles();
        }
        if (bitSet.get(5))
        {
            fields.mgwData = new MgwData();
            fields.mgwData.read(tuple);
            CreateNoteFilePartArgs.validateMgwData();
        }
    }

    /**
     * write<br>
     * 
     * @param proto TProtocol
     * @param base CreateNoteFilePartArgs
     * @throws TException
     */
    public final void write(TProtocol proto, TBase base) throws TException
    {
        CreateNoteFilePartArgs fields = (CreateNoteFilePartArgs)base;
        TTupleProtocol tuple = (TTupleProtocol)proto;
        // Example: with only transactionId and files set, bits 0 and 4 are set, and the stream
        // then holds the transactionId string, the i32 file count and each FileInfo.
        BitSet bitSet = new BitSet();
        if (fields.isSetTransactionId())
        {
            bitSet.set(0);
        }
        // offset and last are included only when their presence bits are set, so a value assigned
        // to the public field without raising its flag is not sent.
        if (fields.isSetOffset())
        {
            bitSet.set(1);
        }
        if (fields.isSetLast())
        {
            bitSet.set(2);
        }
        if (fields.isSetNoteGuid())
        {
            bitSet.set(3);
        }
        if (fields.isSetFiles())
        {
            bitSet.set(4);
        }
        if (fields.isSetMgwData())
        {
            bitSet.set(5);
        }
        tuple.writeBitSet(bitSet, 6);
        if (fields.isSetTransactionId())
        {
            tuple.writeString(fields.transactionId);
        }
        if (fields.isSetOffset())
        {
            tuple.writeI64(fields.offset);
        }
        if (fields.isSetLast())
        {
            tuple.writeBool(fields.last);
        }
        if (fields.isSetNoteGuid())
        {
            tuple.writeString(fields.noteGuid);
        }
        if (fields.isSetFiles())
        {
            // The size goes first, then each element is cast to FileInfo and written through the
            // tuple protocol; read relies on this count to know how many structs follow.
            tuple.writeI32(fields.files.size());
            for (Iterator iter = fields.files.iterator(); iter.hasNext();)
            {
                FileInfo file = (FileInfo)iter.next();
                file.write(tuple);
            }
        }
        if (fields.isSetMgwData())
        {
            fields.mgwData.write(tuple);
        }
    }

    CreateNoteFilePartArgsTupleScheme()
    {
    }
}
