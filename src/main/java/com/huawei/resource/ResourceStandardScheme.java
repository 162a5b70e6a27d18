package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes Resource with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class ResourceStandardScheme extends StandardScheme
{
    ResourceStandardScheme()
    {
    }

    ResourceStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        Resource resource = (Resource)base;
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
                    resource.guid = protocol.readString();
                    Resource.markGuidSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 11)
                {
                    resource.mime = protocol.readString();
                    Resource.markMimeSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3:
                if (field.type == 12)
                {
                    resource.attributes = new ResourceAttributes();
                    resource.attributes.read(protocol);
                    Resource.markAttributesSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 4:
                if (field.type == 11)
                {
                    resource.resourceMD5 = protocol.readString();
                    Resource.markResourceMD5Set();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 5:
                if (field.type == 8)
                {
                    resource.usn = protocol.readI32();
                    resource.setUsnIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 6:
                if (field.type == 2)
                {
                    resource.active = protocol.readBool();
                    resource.setActiveIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 7:
                if (field.type == 11)
                {
                    resource.createTime = protocol.readString();
                    Resource.markCreateTimeSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 8:
                if (field.type == 11)
                {
                    resource.modifyTime = protocol.readString();
                    Resource.markModifyTimeSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 9:
                if (field.type == 11)
                {
                    resource.deleteTime = protocol.readString();
                    Resource.markDeleteTimeSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 10:
                if (field.type == 11)
                {
                    resource.fileName = protocol.readString();
                    Resource.markFileNameSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 11:
                if (field.type == 3)
                {
                    resource.resourceUsage = protocol.readByte();
                    resource.setResourceUsageIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 12:
                if (field.type == 11)
                {
                    resource.filePath = protocol.readString();
                    Resource.markFilePathSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 13:
                if (field.type == 11)
                {
                    resource.parentGuid = protocol.readString();
                    Resource.markParentGuidSet();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 14:
                if (field.type == 8)
                {
                    resource.parentType = protocol.readI32();
                    resource.setParentTypeIsSet(true);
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
        Resource resource = (Resource)base;
        protocol.writeStructBegin(Resource.STRUCT_DESC);
        if (resource.guid != null)
        {
            protocol.writeFieldBegin(Resource.GUID_FIELD_DESC);
            protocol.writeString(resource.guid);
            protocol.writeFieldEnd();
        }
        if (resource.mime != null)
        {
            protocol.writeFieldBegin(Resource.MIME_FIELD_DESC);
            protocol.writeString(resource.mime);
            protocol.writeFieldEnd();
        }
        if (resource.attributes != null)
        {
            protocol.writeFieldBegin(Resource.ATTRIBUTES_FIELD_DESC);
            resource.attributes.write(protocol);
            protocol.writeFieldEnd();
        }
        if (resource.resourceMD5 != null)
        {
            protocol.writeFieldBegin(Resource.RESOURCE_MD5_FIELD_DESC);
            protocol.writeString(resource.resourceMD5);
            protocol.writeFieldEnd();
        }
        if (resource.isSetUsn())
        {
            protocol.writeFieldBegin(Resource.USN_FIELD_DESC);
            protocol.writeI32(resource.usn);
            protocol.writeFieldEnd();
        }
        if (resource.isSetActive())
        {
            protocol.writeFieldBegin(Resource.ACTIVE_FIELD_DESC);
            protocol.writeBool(resource.active);
            protocol.writeFieldEnd();
        }
        if (resource.createTime != null)
        {
            protocol.writeFieldBegin(Resource.CREATE_TIME_FIELD_DESC);
            protocol.writeString(resource.createTime);
            protocol.writeFieldEnd();
        }
        if (resource.modifyTime != null)
        {
            protocol.writeFieldBegin(Resource.MODIFY_TIME_FIELD_DESC);
            protocol.writeString(resource.modifyTime);
            protocol.writeFieldEnd();
        }
        if (resource.deleteTime != null)
        {
            protocol.writeFieldBegin(Resource.DELETE_TIME_FIELD_DESC);
            protocol.writeString(resource.deleteTime);
            protocol.writeFieldEnd();
        }
        if (resource.fileName != null)
        {
            protocol.writeFieldBegin(Resource.FILE_NAME_FIELD_DESC);
            protocol.writeString(resource.fileName);
            protocol.writeFieldEnd();
        }
        if (resource.isSetResourceUsage())
        {
            protocol.writeFieldBegin(Resource.RESOURCE_USAGE_FIELD_DESC);
            protocol.writeByte(resource.resourceUsage);
            protocol.writeFieldEnd();
        }
        if (resource.filePath != null)
        {
            protocol.writeFieldBegin(Resource.FILE_PATH_FIELD_DESC);
            protocol.writeString(resource.filePath);
            protocol.writeFieldEnd();
        }
        if (resource.parentGuid != null)
        {
            protocol.writeFieldBegin(Resource.PARENT_GUID_FIELD_DESC);
            protocol.writeString(resource.parentGuid);
            protocol.writeFieldEnd();
        }
        if (resource.isSetParentType())
        {
            protocol.writeFieldBegin(Resource.PARENT_TYPE_FIELD_DESC);
            protocol.writeI32(resource.parentType);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
