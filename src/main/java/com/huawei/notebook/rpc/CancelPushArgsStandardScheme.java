package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes CancelPushArgs with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class CancelPushArgsStandardScheme extends StandardScheme
{
    CancelPushArgsStandardScheme()
    {
    }

    CancelPushArgsStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        CancelPushArgs struct = (CancelPushArgs)base;
        protocol.readStructBegin();
        TField field;
        while (true)
        {
            field = protocol.readFieldBegin();
            if (field.type == 0)
            {
                break;
            }
            switch (field.id)
            {
            case 1:
                if (field.type == 11)
                {
                    struct.deviceToken = protocol.readString();
                    CancelPushArgs.setDeviceTokenIsSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            default:
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        CancelPushArgs.validate();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        CancelPushArgs struct = (CancelPushArgs)base;
        CancelPushArgs.validate();
        protocol.writeStructBegin(CancelPushArgs.STRUCT_DESC);
        if (struct.deviceToken != null)
        {
            protocol.writeFieldBegin(CancelPushArgs.DEVICE_TOKEN_DESC);
            protocol.writeString(struct.deviceToken);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
