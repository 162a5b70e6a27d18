package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes RegisterPushRequest with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class RegisterPushRequestStandardScheme extends StandardScheme
{
    RegisterPushRequestStandardScheme()
    {
    }

    RegisterPushRequestStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        RegisterPushRequest struct = (RegisterPushRequest)base;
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
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 8)
                {
                    struct.deviceType = protocol.readI32();
                    struct.setDeviceTypeIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3:
                if (field.type == 8)
                {
                    struct.pushType = protocol.readI32();
                    struct.setPushTypeIsSet(true);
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
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        RegisterPushRequest struct = (RegisterPushRequest)base;
        protocol.writeStructBegin(RegisterPushRequest.STRUCT_DESC);
        if (struct.deviceToken != null)
        {
            protocol.writeFieldBegin(RegisterPushRequest.DEVICE_TOKEN_FIELD_DESC);
            protocol.writeString(struct.deviceToken);
            protocol.writeFieldEnd();
        }
        if (struct.isSetDeviceType())
        {
            protocol.writeFieldBegin(RegisterPushRequest.DEVICE_TYPE_FIELD_DESC);
            protocol.writeI32(struct.deviceType);
            protocol.writeFieldEnd();
        }
        if (struct.isSetPushType())
        {
            protocol.writeFieldBegin(RegisterPushRequest.PUSH_TYPE_FIELD_DESC);
            protocol.writeI32(struct.pushType);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
