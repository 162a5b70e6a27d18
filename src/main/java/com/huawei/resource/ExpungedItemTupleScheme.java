package com.huawei.resource;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding of ExpungedItem: a presence bit set, then the set fields in id order.
 */
final class ExpungedItemTupleScheme extends TupleScheme
{
    private ExpungedItemTupleScheme()
    {
    }

    ExpungedItemTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        ExpungedItem item = (ExpungedItem)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (item.isSetGuid())
        {
            optionals.set(0);
        }
        if (item.isSetMime())
        {
            optionals.set(1);
        }
        if (item.isSetFileName())
        {
            optionals.set(2);
        }
        if (item.isSetFilePath())
        {
            optionals.set(3);
        }
        if (item.isSetResourceMD5())
        {
            optionals.set(4);
        }
        if (item.isSetParentGuid())
        {
            optionals.set(5);
        }
        if (item.isSetParentType())
        {
            optionals.set(6);
        }
        tupleProtocol.writeBitSet(optionals, 7);
        if (item.isSetGuid())
        {
            tupleProtocol.writeString(item.guid);
        }
        if (item.isSetMime())
        {
            tupleProtocol.writeString(item.mime);
        }
        if (item.isSetFileName())
        {
            tupleProtocol.writeString(item.fileName);
        }
        if (item.isSetFilePath())
        {
            tupleProtocol.writeString(item.filePath);
        }
        if (item.isSetResourceMD5())
        {
            tupleProtocol.writeString(item.resourceMD5);
        }
        if (item.isSetParentGuid())
        {
            tupleProtocol.writeString(item.parentGuid);
        }
        if (item.isSetParentType())
        {
            tupleProtocol.writeI32(item.parentType);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        ExpungedItem item = (ExpungedItem)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(7);
        if (incoming.get(0))
        {
            item.guid = tupleProtocol.readString();
            ExpungedItem.markGuidSet();
        }
        if (incoming.get(1))
        {
            item.mime = tupleProtocol.readString();
            ExpungedItem.markMimeSet();
        }
        if (incoming.get(2))
        {
            item.fileName = tupleProtocol.readString();
            ExpungedItem.markFileNameSet();
        }
        if (incoming.get(3))
        {
            item.filePath = tupleProtocol.readString();
            ExpungedItem.markFilePathSet();
        }
        if (incoming.get(4))
        {
            item.resourceMD5 = tupleProtocol.readString();
            ExpungedItem.markResourceMD5Set();
        }
        if (incoming.get(5))
        {
            item.parentGuid = tupleProtocol.readString();
            ExpungedItem.markParentGuidSet();
        }
        if (incoming.get(6))
        {
            item.parentType = tupleProtocol.readI32();
            item.setParentTypeIsSet(true);
        }
    }
}
