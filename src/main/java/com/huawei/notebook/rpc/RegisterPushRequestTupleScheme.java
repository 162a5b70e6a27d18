package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Positional encoding of RegisterPushRequest: a presence bit set, then the set fields in id order.
 */
final class RegisterPushRequestTupleScheme extends TupleScheme
{
    private RegisterPushRequestTupleScheme()
    {
    }

    RegisterPushRequestTupleScheme(byte unused)
    {
        this();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        RegisterPushRequest struct = (RegisterPushRequest)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if (struct.isSetDeviceToken())
        {
            optionals.set(0);
        }
        if (struct.isSetDeviceType())
        {
            optionals.set(1);
        }
        if (struct.isSetPushType())
        {
            optionals.set(2);
        }
        tupleProtocol.writeBitSet(optionals, 3);
        if (struct.isSetDeviceToken())
        {
            tupleProtocol.writeString(struct.deviceToken);
        }
        if (struct.isSetDeviceType())
        {
            tupleProtocol.writeI32(struct.deviceType);
        }
        if (struct.isSetPushType())
        {
            tupleProtocol.writeI32(struct.pushType);
        }
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        RegisterPushRequest struct = (RegisterPushRequest)base;
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(3);
        if (incoming.get(0))
        {
            struct.deviceToken = tupleProtocol.readString();
        }
        if (incoming.get(1))
        {
            struct.deviceType = tupleProtocol.readI32();
            struct.setDeviceTypeIsSet(true);
        }
        if (incoming.get(2))
        {
            struct.pushType = tupleProtocol.readI32();
            struct.setPushTypeIsSet(true);
        }
    }
}
