package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding of CancelPushArgs: a presence bit set, then the set fields in id order.
 */
final class CancelPushArgsTupleScheme extends TupleScheme
{
    private CancelPushArgsTupleScheme()
    {
    }

    CancelPushArgsTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        CancelPushArgs struct = (CancelPushArgs)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (struct.isDeviceTokenSet())
        {
            optionals.set(0);
        }
        tupleProtocol.writeBitSet(optionals, 1);
        if (struct.isDeviceTokenSet())
        {
            tupleProtocol.writeString(struct.deviceToken);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        CancelPushArgs struct = (CancelPushArgs)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(1);
        if (incoming.get(0))
        {
            struct.deviceToken = tupleProtocol.readString();
            CancelPushArgs.setDeviceTokenIsSet();
        }
    }
}
