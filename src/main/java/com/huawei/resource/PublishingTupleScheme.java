package com.huawei.resource;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding of Publishing: a presence bit set, then the set fields in id order.
 */
final class PublishingTupleScheme extends TupleScheme
{
    private PublishingTupleScheme()
    {
    }

    PublishingTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        Publishing struct = (Publishing)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (struct.isSetUri())
        {
            optionals.set(0);
        }
        if (struct.isSetPublicDescription())
        {
            optionals.set(1);
        }
        tupleProtocol.writeBitSet(optionals, 2);
        if (struct.isSetUri())
        {
            tupleProtocol.writeString(struct.uri);
        }
        if (struct.isSetPublicDescription())
        {
            tupleProtocol.writeString(struct.publicDescription);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        Publishing struct = (Publishing)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(2);
        if (incoming.get(0))
        {
            struct.uri = tupleProtocol.readString();
        }
        if (incoming.get(1))
        {
            struct.publicDescription = tupleProtocol.readString();
        }
    }
}
