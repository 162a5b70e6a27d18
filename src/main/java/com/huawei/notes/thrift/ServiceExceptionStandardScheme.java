/*
 * Reads and writes an MgwException in Thrift's field-tagged form: code as string field 1 and
 * description as string field 2, followed by a stop field.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class ServiceExceptionStandardScheme extends StandardScheme {
    private ServiceExceptionStandardScheme() {
    }

    ServiceExceptionStandardScheme(byte n) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase base) throws TException {
        MgwException struct = (MgwException) base;
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            // Type 0 ends the field list; a field with an unknown id or a type other than string
            // (11) is skipped and leaves its member unchanged.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1: {
                    if (field.type == 11) {
                        struct.code = iprot.readString();
                        MgwException.validateCode();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                }
                case 2: {
                    if (field.type == 11) {
                        struct.description = iprot.readString();
                        MgwException.validateDescription();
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
        MgwException.validateStruct();
    }

    @Override
    public final void write(TProtocol oprot, TBase base) throws TException {
        MgwException struct = (MgwException) base;
        MgwException.validateStruct();
        oprot.writeStructBegin(MgwException.STRUCT_DESC);
        // Null members are left out, so an exception with neither member set serializes as an
        // empty struct holding only the stop field.
        if (struct.code != null) {
            oprot.writeFieldBegin(MgwException.CODE_FIELD_DESC);
            oprot.writeString(struct.code);
            oprot.writeFieldEnd();
        }

        if (struct.description != null) {
            oprot.writeFieldBegin(MgwException.DESC_FIELD_DESC);
            oprot.writeString(struct.description);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
