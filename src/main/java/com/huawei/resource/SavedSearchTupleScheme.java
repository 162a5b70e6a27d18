package com.huawei.resource;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding: a six-bit presence set, then the set fields in id order.
 */
final class SavedSearchTupleScheme extends TupleScheme
{
    private SavedSearchTupleScheme()
    {
    }

    SavedSearchTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        SavedSearch search = (SavedSearch)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(6);
        if (incoming.get(0))
        {
            search.guid = tupleProtocol.readString();
        }
        if (incoming.get(1))
        {
            search.name = tupleProtocol.readString();
            SavedSearch.validateName();
        }
        if (incoming.get(2))
        {
            search.query = tupleProtocol.readString();
            SavedSearch.validateQuery();
        }
        if (incoming.get(3))
        {
            search.format = tupleProtocol.readString();
            SavedSearch.validateFormat();
        }
        if (incoming.get(4))
        {
            search.usn = tupleProtocol.readI32();
            search.setUsnIsSet(true);
        }
        if (incoming.get(5))
        {
            search.active = tupleProtocol.readBool();
            search.setActiveIsSet(true);
        }
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        SavedSearch search = (SavedSearch)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (search.isSetGuid())
        {
            optionals.set(0);
        }
        if (search.isSetName())
        {
            optionals.set(1);
        }
        if (search.isSetQuery())
        {
            optionals.set(2);
        }
        if (search.isSetFormat())
        {
            optionals.set(3);
        }
        if (search.isSetUsn())
        {
            optionals.set(4);
        }
        if (search.isSetActive())
        {
            optionals.set(5);
        }
        tupleProtocol.writeBitSet(optionals, 6);
        if (search.isSetGuid())
        {
            tupleProtocol.writeString(search.guid);
        }
        if (search.isSetName())
        {
            tupleProtocol.writeString(search.name);
        }
        if (search.isSetQuery())
        {
            tupleProtocol.writeString(search.query);
        }
        if (search.isSetFormat())
        {
            tupleProtocol.writeString(search.format);
        }
        if (search.isSetUsn())
        {
            tupleProtocol.writeI32(search.usn);
        }
        if (search.isSetActive())
        {
            tupleProtocol.writeBool(search.active);
        }
    }
}
