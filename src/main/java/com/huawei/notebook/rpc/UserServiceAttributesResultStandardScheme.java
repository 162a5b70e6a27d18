/*
 * Reads and writes UserServiceAttributesResult in Thrift's standard field-tagged form. Each set
 * field goes out as a header carrying its id and type, followed by its struct, and a stop marker
 * ends the struct. Reading loops over incoming headers until that marker and fills the field whose
 * id matches when the type is STRUCT. Anything else is skipped, so unknown ids or mismatched types
 * are passed over rather than rejected, and fields absent from the input keep whatever value the
 * target already had.
 */
package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class UserServiceAttributesResultStandardScheme extends StandardScheme {
    private UserServiceAttributesResultStandardScheme() {
    }

    UserServiceAttributesResultStandardScheme(
            byte b) {
        this();
    }

    @Override
    public final void read(
            TProtocol iprot,
            TBase base)
                    throws TException {
        UserServiceAttributesResult struct = (UserServiceAttributesResult) base;
        iprot.readStructBegin();
        // Runs until a header of type STOP arrives; there is no count of fields up front.
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                break;
            }
            // For example, a header with id 2 and type STRUCT fills sysEx, while id 2 with any
            // other type is skipped and leaves sysEx unchanged.
            switch (schemeField.id) {
                case 0:
                    if (schemeField.type == TType.STRUCT) {
                        // A fresh instance replaces any earlier value, so if an id appears twice,
                        // the last occurrence wins.
                        struct.success = new UserService();
                        struct.success.read(iprot);
                        UserServiceAttributesResult.validateSuccess();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 1:
                    if (schemeField.type == TType.STRUCT) {
                        struct.userEx = new MemUserException();
                        struct.userEx.read(iprot);
                        UserServiceAttributesResult.validateUserEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == TType.STRUCT) {
                        struct.sysEx = new MemSystemException();
                        struct.sysEx.read(iprot);
                        UserServiceAttributesResult.validateSysEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == TType.STRUCT) {
                        struct.notFoundEx = new MemNotFoundException();
                        struct.notFoundEx.read(iprot);
                        UserServiceAttributesResult.validateNotFoundEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Skipping consumes the whole value, so the next readFieldBegin starts at the
                // following header.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            // Runs for every field, skipped ones included, to keep each readFieldBegin paired with
            // a readFieldEnd.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        UserServiceAttributesResult.validateResult();
    }

    @Override
    public final void write(TProtocol oprot,
            TBase base) throws TException {
        UserServiceAttributesResult struct = (UserServiceAttributesResult) base;
        UserServiceAttributesResult.validateResult();

        oprot.writeStructBegin(UserServiceAttributesResult.STRUCT_DESC);
        // Null fields are left out entirely rather than written as empty values, and fields go out
        // in id order 0 to 3.
        if (struct.success != null) {
            oprot.writeFieldBegin(UserServiceAttributesResult.SUCCESS_FIELD_DESC);
            struct.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.userEx != null) {
            oprot.writeFieldBegin(UserServiceAttributesResult.USER_EX_FIELD_DESC);
            struct.userEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.sysEx != null) {
            oprot.writeFieldBegin(UserServiceAttributesResult.SYS_EX_FIELD_DESC);
            struct.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.notFoundEx != null) {
            oprot.writeFieldBegin(UserServiceAttributesResult.NOT_FOUND_EX_FIELD_DESC);
            struct.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }
        // The reader's loop ends only when it meets this marker.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
