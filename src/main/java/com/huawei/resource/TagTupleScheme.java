package com.huawei.resource;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding: a four-bit presence set, then the set fields in id order.
 */
final class TagTupleScheme extends TupleScheme
{
    private TagTupleScheme()
    {
    }

    TagTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        Tag tag = (Tag)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(4);
        if (incoming.get(0))
        {
            tag.guid = tupleProtocol.readString();
        }
        if (incoming.get(1))
        {
            tag.name = tupleProtocol.readString();
            Tag.validateName();
        }
        if (incoming.get(2))
        {
            tag.usn = tupleProtocol.readI32();
            tag.setUsnIsSet(true);
        }
        if (incoming.get(3))
        {
            tag.active = tupleProtocol.readBool();
            tag.setActiveIsSet(true);
        }
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        Tag tag = (Tag)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (tag.isGuidSet())
        {
            optionals.set(0);
        }
        if (tag.isNameSet())
        {
            optionals.set(1);
        }
        if (tag.isUsnSet())
        {
            optionals.set(2);
        }
        if (tag.isActiveSet())
        {
            optionals.set(3);
        }
        tupleProtocol.writeBitSet(optionals, 4);
        if (tag.isGuidSet())
        {
            tupleProtocol.writeString(tag.guid);
        }
        if (tag.isNameSet())
        {
            tupleProtocol.writeString(tag.name);
        }
        if (tag.isUsnSet())
        {
            tupleProtocol.writeI32(tag.usn);
        }
        if (tag.isActiveSet())
        {
            tupleProtocol.writeBool(tag.active);
        }
    }
}
