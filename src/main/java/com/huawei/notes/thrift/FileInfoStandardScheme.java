/*
 * Reads and writes a FileInfo in Thrift's field-tagged form, where each value is preceded by its
 * id and type and a stop field ends the struct. Reading fills an existing FileInfo and sets its
 * status flag, while writing emits the fields in id order.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class FileInfoStandardScheme extends StandardScheme {
    private FileInfoStandardScheme() {
    }

    FileInfoStandardScheme(byte n) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        FileInfo struct = (FileInfo) base;
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 is the stop marker that ends the struct.
            if (field.type == 0) {
                break;
            }
            // A known id with an unexpected type, or any unknown id, is skipped; the member keeps
            // its previous value and reading moves on to the next field.
            switch (field.id) {
                case 1: {
                    if (field.type == 11) {
                        struct.guid = iprot.readString();
                        FileInfo.validateGuid();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                case 2: {
                    if (field.type == 11) {
                        struct.name = iprot.readString();
                        FileInfo.validateName();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                case 3: {
                    if (field.type == 3) {
                        struct.status = iprot.readByte();
                        // Marks status as present; guid and name need no flag because being
                        // non-null is what makes them present.
                        struct.setStatusIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                default: {
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                }
            }

            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
        FileInfo.validate();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
        FileInfo struct = (FileInfo) base;
        FileInfo.validate();
        oprot.writeStructBegin(FileInfo.STRUCT_DESC);
        // Null strings are left out entirely, so a reader sees them as absent; status is always
        // written, even when its flag is clear.
        if (struct.guid != null) {
            oprot.writeFieldBegin(FileInfo.GUID_FIELD_DESC);
            oprot.writeString(struct.guid);
            oprot.writeFieldEnd();
        }

        if (struct.name != null) {
            oprot.writeFieldBegin(FileInfo.NAME_FIELD_DESC);
            oprot.writeString(struct.name);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldBegin(FileInfo.STATUS_FIELD_DESC);
        oprot.writeByte(struct.status);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
