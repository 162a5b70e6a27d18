/*
 * Reads and writes ExpungeTagResult in Thrift's standard field-tagged encoding. Reading walks the
 * fields until the stop marker. It fills success from a string field (id 0) or one of three
 * exception structs (ids 1 to 3), and calls the struct's matching per-field hook after each one;
 * unknown ids and wrong types are skipped. Writing emits each non-null slot in id order and then
 * the stop marker. Both directions call struct.validate(), after reading and before writing.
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
import org.apache.thrift.scheme.StandardScheme;

final class ExpungeTagResultStandardScheme extends StandardScheme {

    private ExpungeTagResultStandardScheme() {

    }

    ExpungeTagResultStandardScheme(byte unused) {
        this();
    }

    public final void read(TProtocol iprot, TBase base)
            throws TException {
        ExpungeTagResult struct = (ExpungeTagResult) base;
        iprot.readStructBegin();
        // The break on the type-0 check leaves the do loop, while the breaks inside the switch
        // only leave the switch. Each other field is therefore closed with readFieldEnd before the
        // next readFieldBegin.
        do {

            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 0:

                    // Type 11 is Thrift's string type. A success field sent with another type is
                    // skipped, and success keeps its earlier value.
                    if (schemeField.type == 11) {
                        struct.success = iprot.readString();
                        struct.validateSuccess();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 1:

                    // Type 12 marks a nested struct, so a new exception object is built and reads
                    // its own fields from the stream.
                    if (schemeField.type == 12) {
                        struct.userEx = new MemUserException();
                        struct.userEx.read(iprot);
                        struct.validateUserEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 12) {
                        struct.sysEx = new MemSystemException();
                        struct.sysEx.read(iprot);
                        struct.validateSysEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 12) {
                        struct.notFoundEx = new MemNotFoundException();
                        struct.notFoundEx.read(iprot);
                        struct.validateNotFoundEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Ids this reader does not know are consumed whole with skip, so the stream stays
                // aligned for the next field.
                default:

                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        } while (true);
        iprot.readStructEnd();
        struct.validate();
    }

    public final void write(TProtocol oprot, TBase base)
            throws TException {
        ExpungeTagResult struct = (ExpungeTagResult) base;
        // validate runs before writeStructBegin, ahead of any field output.
        struct.validate();
        oprot.writeStructBegin(ExpungeTagResult.STRUCT_DESC);
        // Each slot is checked on its own, so every non-null slot is written, in id order 0 to 3.
        if (struct.success != null) {

            oprot.writeFieldBegin(ExpungeTagResult.SUCCESS_FIELD_DESC);
            oprot.writeString(struct.success);
            oprot.writeFieldEnd();
        }
        if (struct.userEx != null) {
            oprot.writeFieldBegin(ExpungeTagResult.USER_EX_FIELD_DESC);
            struct.userEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.sysEx != null) {
            oprot.writeFieldBegin(ExpungeTagResult.SYS_EX_FIELD_DESC);
            struct.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.notFoundEx != null) {
            oprot.writeFieldBegin(ExpungeTagResult.NOT_FOUND_EX_FIELD_DESC);
            struct.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends the reader's field loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
