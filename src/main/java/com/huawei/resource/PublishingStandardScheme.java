package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes Publishing with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class PublishingStandardScheme extends StandardScheme
{
    PublishingStandardScheme()
    {
    }

    PublishingStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        Publishing struct = (Publishing)base;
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
                    struct.uri = protocol.readString();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 11)
                {
                    struct.publicDescription = protocol.readString();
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
        Publishing struct = (Publishing)base;
        protocol.writeStructBegin(Publishing.STRUCT_DESC);
        if (struct.uri != null)
        {
            protocol.writeFieldBegin(Publishing.URI_FIELD_DESC);
            protocol.writeString(struct.uri);
            protocol.writeFieldEnd();
        }
        if (struct.publicDescription != null)
        {
            protocol.writeFieldBegin(Publishing.PUBLIC_DESCRIPTION_FIELD_DESC);
            protocol.writeString(struct.publicDescription);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
