package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes SavedSearch with Thrift's field-tagged encoding. Every field is optional, so
 * only the set ones are written.
 */
final class SavedSearchStandardScheme extends StandardScheme
{
    private SavedSearchStandardScheme()
    {
    }

    SavedSearchStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        SavedSearch search = (SavedSearch)base;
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
                    search.guid = protocol.readString();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 11)
                {
                    search.name = protocol.readString();
                    SavedSearch.validateName();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3:
                if (field.type == 11)
                {
                    search.query = protocol.readString();
                    SavedSearch.validateQuery();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 4:
                if (field.type == 11)
                {
                    search.format = protocol.readString();
                    SavedSearch.validateFormat();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 5:
                if (field.type == 8)
                {
                    search.usn = protocol.readI32();
                    search.setUsnIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 6:
                if (field.type == 2)
                {
                    search.active = protocol.readBool();
                    search.setActiveIsSet(true);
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
        SavedSearch search = (SavedSearch)base;
        protocol.writeStructBegin(SavedSearch.STRUCT_DESC);
        if (search.guid != null)
        {
            protocol.writeFieldBegin(SavedSearch.GUID_FIELD_DESC);
            protocol.writeString(search.guid);
            protocol.writeFieldEnd();
        }
        if (search.name != null)
        {
            protocol.writeFieldBegin(SavedSearch.NAME_FIELD_DESC);
            protocol.writeString(search.name);
            protocol.writeFieldEnd();
        }
        if (search.query != null)
        {
            protocol.writeFieldBegin(SavedSearch.QUERY_FIELD_DESC);
            protocol.writeString(search.query);
            protocol.writeFieldEnd();
        }
        if (search.format != null)
        {
            protocol.writeFieldBegin(SavedSearch.FORMAT_FIELD_DESC);
            protocol.writeString(search.format);
            protocol.writeFieldEnd();
        }
        if (search.isSetUsn())
        {
            protocol.writeFieldBegin(SavedSearch.USN_FIELD_DESC);
            protocol.writeI32(search.usn);
            protocol.writeFieldEnd();
        }
        if (search.isSetActive())
        {
            protocol.writeFieldBegin(SavedSearch.ACTIVE_FIELD_DESC);
            protocol.writeBool(search.active);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
