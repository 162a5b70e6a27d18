/*
 * Reads and writes an update-notebook result in Thrift's field-tagged form, where each field
 * carries its id and type on the wire. Reading loops over field headers until the stop marker,
 * stores each recognised field into the result's public fields and skips anything else. Writing
 * emits only non-null fields and then the stop marker that the reader waits for. The validate
 * hooks run after each field is read, after the whole struct is read, and before writing.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

final class UpdateNotebookResultStandardScheme
        extends StandardScheme<UpdateNotebookResult>
{

    @Override
    public void read(TProtocol iprot, UpdateNotebookResult struct)
            throws TException
    {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // type 0 marks the end of the struct
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 0:
                    // A field whose id matches but whose type is not string (11) is skipped rather
                    // than rejected, so a mismatched peer does not abort the read.
                    if (schemeField.type == 11) {
                        struct.success = iprot.readString();
                        UpdateNotebookResult.validateSuccess();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 1:
                    if (schemeField.type == 12) {
                        // A fresh exception object is created for each read, so it is filled only
                        // from the wire and never merged with an earlier value.
                        struct.userEx = new MemUserException();
                        struct.userEx.read(iprot);
                        UpdateNotebookResult.validateUserEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;

                case 2:
                    if (schemeField.type == 12) {
                        struct.sysEx = new MemSystemException();
                        struct.sysEx.read(iprot);
                        UpdateNotebookResult.validateSysEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 12) {
                        struct.notFoundEx = new MemNotFoundException();
                        struct.notFoundEx.read(iprot);
                        UpdateNotebookResult.validateNotFoundEx();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped with TProtocolUtil, which consumes the whole value
                // according to its type, so the next readFieldBegin lands on a field header.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        UpdateNotebookResult.validate();
    }

    @Override
    public void write(TProtocol oprot, UpdateNotebookResult struct)
            throws TException
    {
        UpdateNotebookResult.validate();

        oprot.writeStructBegin(UpdateNotebookResult.STRUCT_DESC);
        // Unset fields are omitted entirely, and the reader then leaves those fields of its target
        // untouched.
        if (struct.success != null) {
            oprot.writeFieldBegin(UpdateNotebookResult.SUCCESS_FIELD_DESC);
            oprot.writeString(struct.success);
            oprot.writeFieldEnd();
        }
        if (struct.userEx != null) {
            oprot.writeFieldBegin(UpdateNotebookResult.USER_EX_FIELD_DESC);
            struct.userEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.sysEx != null) {
            oprot.writeFieldBegin(UpdateNotebookResult.SYS_EX_FIELD_DESC);
            struct.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.notFoundEx != null) {
            oprot.writeFieldBegin(UpdateNotebookResult.NOT_FOUND_EX_FIELD_DESC);
            struct.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker ends the reader's loop; without it, read would keep consuming the
        // following bytes as field headers.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
