package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes Tag with Thrift's field-tagged encoding. Every field is optional, so
 * only the set ones are written.
 */
final class TagStandardScheme extends StandardScheme
{
    private TagStandardScheme()
    {
    }

    TagStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        Tag tag = (Tag)base;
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
                    tag.guid = protocol.readString();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 11)
                {
                    tag.name = protocol.readString();
                    Tag.validateName();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3:
                if (field.type == 8)
                {
                    tag.usn = protocol.readI32();
                    tag.setUsnIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 4:
                if (field.type == 2)
                {
                    tag.active = protocol.readBool();
                    tag.setActiveIsSet(true);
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
        Tag tag = (Tag)base;
        protocol.writeStructBegin(Tag.STRUCT_DESC);
        if (tag.guid != null)
        {
            protocol.writeFieldBegin(Tag.GUID_FIELD_DESC);
            protocol.writeString(tag.guid);
            protocol.writeFieldEnd();
        }
        if (tag.name != null)
        {
            protocol.writeFieldBegin(Tag.NAME_FIELD_DESC);
            protocol.writeString(tag.name);
            protocol.writeFieldEnd();
        }
        if (tag.isUsnSet())
        {
            protocol.writeFieldBegin(Tag.USN_FIELD_DESC);
            protocol.writeI32(tag.usn);
            protocol.writeFieldEnd();
        }
        if (tag.isActiveSet())
        {
            protocol.writeFieldBegin(Tag.ACTIVE_FIELD_DESC);
            protocol.writeBool(tag.active);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
