/*
 * Decodes and encodes an ExpungedItem with Thrift's field-tagged standard protocol. read walks
 * incoming fields in whatever order they arrive, dispatching on field id and checking the wire
 * type before assigning. Anything unrecognised or mistyped is skipped so the stream stays aligned.
 * write emits only the fields that are present, then a stop marker, so both methods must agree on
 * the ids carried by the ExpungedItem field descriptors. Both call ExpungedItem.validate: read
 * after decoding, write before encoding.
 */
package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class ExpungedItemStandardScheme extends StandardScheme {

    public final void read(TProtocol protocol, TBase base)
            throws TException {
        ExpungedItem item = (ExpungedItem) base;
        protocol.readStructBegin();
        // Loops until a field header of type 0, Thrift's stop marker, ends the struct; each field
        // is finished with readFieldEnd before the next header is read.
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    // Type 11 is Thrift's string type; a field 1 sent with any other type is
                    // skipped rather than read, leaving guid untouched.
                    if (field.type == 11) {
                        item.guid = protocol.readString();
                        ExpungedItem.markGuidSet();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        item.mime = protocol.readString();
                        ExpungedItem.markMimeSet();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        item.fileName = protocol.readString();
                        ExpungedItem.markFileNameSet();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        item.filePath = protocol.readString();
                        ExpungedItem.markFilePathSet();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        item.resourceMD5 = protocol.readString();
                        ExpungedItem.markResourceMD5Set();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        item.parentGuid = protocol.readString();
                        ExpungedItem.markParentGuidSet();
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    // parentType is the only numeric field here: type 8 is a 32-bit integer, and
                    // its presence is recorded on the instance through setParentTypeIsSet instead
                    // of a mark call.
                    if (field.type == 8) {
                        item.parentType = protocol.readI32();
                        item.setParentTypeIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Ids outside 1 to 7 are skipped whole, consuming the value by its declared type,
                // so the next readFieldBegin starts at a field boundary.
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Validation runs after readStructEnd, once every field of the struct has been consumed.
        ExpungedItem.validate();
    }

    public final void write(TProtocol protocol, TBase base)
            throws TException {
        ExpungedItem item = (ExpungedItem) base;
        // Validation precedes writeStructBegin, so if it throws, nothing of this struct has been
        // written.
        ExpungedItem.validate();
        protocol.writeStructBegin(ExpungedItem.STRUCT_DESC);
        // A string field goes out only when it is both non-null and flagged set; an absent field
        // produces no header at all, and the read side then leaves that value as it was.
        if ((item.guid != null) && (item.isSetGuid())) {
            protocol.writeFieldBegin(ExpungedItem.GUID_FIELD_DESC);
            protocol.writeString(item.guid);
            protocol.writeFieldEnd();
        }
        if ((item.mime != null) && (item.isSetMime())) {
            protocol.writeFieldBegin(ExpungedItem.MIME_FIELD_DESC);
            protocol.writeString(item.mime);
            protocol.writeFieldEnd();
        }
        if ((item.fileName != null) && (item.isSetFileName())) {
            protocol.writeFieldBegin(ExpungedItem.FILE_NAME_FIELD_DESC);
            protocol.writeString(item.fileName);
            protocol.writeFieldEnd();
        }
        if ((item.filePath != null) && (item.isSetFilePath())) {
            protocol.writeFieldBegin(ExpungedItem.FILE_PATH_FIELD_DESC);
            protocol.writeString(item.filePath);
            protocol.writeFieldEnd();
        }
        if ((item.resourceMD5 != null) && (item.isSetResourceMD5())) {
            protocol.writeFieldBegin(ExpungedItem.RESOURCE_MD5_FIELD_DESC);
            protocol.writeString(item.resourceMD5);
            protocol.writeFieldEnd();
        }
        if ((item.parentGuid != null) && (item.isSetParentGuid())) {
            protocol.writeFieldBegin(ExpungedItem.PARENT_GUID_FIELD_DESC);
            protocol.writeString(item.parentGuid);
            protocol.writeFieldEnd();
        }
        // The int field has no null state, so the set flag alone decides whether it is written.
        if (item.isSetParentType()) {
            protocol.writeFieldBegin(ExpungedItem.PARENT_TYPE_FIELD_DESC);
            protocol.writeI32(item.parentType);
            protocol.writeFieldEnd();
        }
        // The stop marker is what ends the read loop on the other side; without it the reader
        // would go on treating following bytes as field headers.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
