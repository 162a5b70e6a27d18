/*
 * Decodes and encodes a GetNotebookResult in Thrift's standard, field-tagged layout. Reading loops
 * over field headers until the stop marker, matches each header by id and type, and skips anything
 * unexpected. Writing emits a header and struct body for each non-null field, then the stop
 * marker. Both directions work straight on the result's public fields.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Notebook;

final class GetNotebookResultStandardScheme extends StandardScheme {
    private GetNotebookResultStandardScheme() {
    }

    /**
     * The byte argument is ignored; this is the constructor the factory calls.
     */
    GetNotebookResultStandardScheme(byte unused) {
        this();
    }

    public final void read(TProtocol iprot, TBase struct) throws TException {
        GetNotebookResult result = (GetNotebookResult) struct;
        iprot.readStructBegin();
        // Ends only when a header with type 0, Thrift's stop marker, arrives.
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type != 0) {
                switch (schemeField.id) {
                    case 0:
                        // Id 0 is accepted only as a struct (type 12); the same id with any other
                        // type is skipped rather than failing, and success keeps its previous
                        // value.
                        if (schemeField.type != 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            // A fresh Notebook is allocated for each occurrence, so a repeated
                            // field id replaces the earlier value.
                            result.success = new Notebook();
                            result.success.read(iprot);
                            GetNotebookResult.validateSuccess();
                            break;
                        }
                    case 1:
                        if (schemeField.type != 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            result.userEx = new MemUserException();
                            result.userEx.read(iprot);
                            GetNotebookResult.validateUserEx();
                            break;
                        }
                    case 2:
                        if (schemeField.type != 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            result.sysEx = new MemSystemException();
                            result.sysEx.read(iprot);
                            GetNotebookResult.validateSysEx();
                            break;
                        }
                    case 3:
                        if (schemeField.type != 12) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            result.notFoundEx = new MemNotFoundException();
                            result.notFoundEx.read(iprot);
                            GetNotebookResult.validateNotFoundEx();
                            break;
                        }
                    // Unknown ids are skipped whole, so input from a peer that sends extra fields
                    // can still be read.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Runs after every field, skipped ones included, to keep the protocol in step.
                iprot.readFieldEnd();
            } else {
                // Fields that never appeared keep whatever value the result held before the read.
                iprot.readStructEnd();
                GetNotebookResult.validate();
                return;
            }
        }
    }

    public final void write(TProtocol oprot, TBase struct) throws TException {
        GetNotebookResult result = (GetNotebookResult) struct;
        // Validation runs before anything is written to the protocol.
        GetNotebookResult.validate();
        oprot.writeStructBegin(GetNotebookResult.STRUCT_DESC);
        // Null fields are left out entirely, and the rest go out in id order 0 to 3.
        if (result.success != null) {
            oprot.writeFieldBegin(GetNotebookResult.SUCCESS_FIELD_DESC);
            result.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (result.userEx != null) {
            oprot.writeFieldBegin(GetNotebookResult.USER_EX_FIELD_DESC);
            result.userEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (result.sysEx != null) {
            oprot.writeFieldBegin(GetNotebookResult.SYS_EX_FIELD_DESC);
            result.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if (result.notFoundEx != null) {
            oprot.writeFieldBegin(GetNotebookResult.NOT_FOUND_EX_FIELD_DESC);
            result.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }
        // This stop marker is what ends the reader's loop on the other side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
