/*
 * Reads and writes the result struct in Thrift's standard encoding, where each member is preceded
 * by a header holding its id and type. Reading loops over headers until the stop marker. When both
 * id and type match, it fills that member, creating a fresh exception object that reads its own
 * body. Anything else is skipped. Writing emits each non-null member in id order and then the stop
 * marker, so a result with no member set becomes a lone stop marker.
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

final class GetNoteContentResultStandardScheme extends StandardScheme<GetNoteContentResult> {

    private GetNoteContentResultStandardScheme() {
    }

    /**
     * The byte value is ignored; callers pass 0.
     */
    GetNoteContentResultStandardScheme(byte unused) {
        this();
    }

    public void read(TProtocol iprot, GetNoteContentResult struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();

        // Neither loop ends on its own; reading leaves only through the return on the stop field
        // or through an exception.
        while (true) {
            while (true) {
                schemeField = iprot.readFieldBegin();
                // Type 0 is Thrift's STOP marker, which ends the struct.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    GetNoteContentResult.__validate();
                    return;
                }

                switch (schemeField.id) {
                    case 0:
                        // Id 0 must carry type 11 (string); any other type is skipped and success
                        // keeps its previous value.
                        if (schemeField.type == 11) {
                            struct.success = iprot.readString();
                            GetNoteContentResult.validateSuccess();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 1:
                        if (schemeField.type == 12) {
                            // A new exception object replaces any earlier one, and its read
                            // consumes the nested struct through its own stop marker before the
                            // outer readFieldEnd closes the member.
                            struct.userEx = new MemUserException();
                            struct.userEx.read(iprot);
                            GetNoteContentResult.validateUserEx();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 12) {
                            struct.sysEx = new MemSystemException();
                            struct.sysEx.read(iprot);
                            GetNoteContentResult.validateSysEx();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 12) {
                            struct.notFoundEx = new MemNotFoundException();
                            struct.notFoundEx.read(iprot);
                            GetNoteContentResult.validateNotFoundEx();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Fields with unknown ids are skipped whole according to their type, so the
                    // next header is read from the right position.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }

                iprot.readFieldEnd();
            }
        }
    }

    public void write(TProtocol oprot, GetNoteContentResult struct) throws TException {
        // Validation runs before writeStructBegin, so an exception from it leaves no partial
        // struct in the output.
        GetNoteContentResult.__validate();
        oprot.writeStructBegin(GetNoteContentResult.structDesc);
        // Members are written in id order from 0 to 3, each one only when it is non-null; if
        // several are set, all of them are written.
        if (struct.success != null) {
            oprot.writeFieldBegin(GetNoteContentResult.successFieldDesc);
            oprot.writeString(struct.success);
            oprot.writeFieldEnd();
        }

        if (struct.userEx != null) {
            oprot.writeFieldBegin(GetNoteContentResult.userExFieldDesc);
            struct.userEx.write(oprot);
            oprot.writeFieldEnd();
        }

        if (struct.sysEx != null) {
            oprot.writeFieldBegin(GetNoteContentResult.sysExFieldDesc);
            struct.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }

        if (struct.notFoundEx != null) {
            oprot.writeFieldBegin(GetNoteContentResult.notFoundExFieldDesc);
            struct.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }

        // This stop field is the marker the reader's loop waits for; without it, reading would go
        // on into whatever bytes follow.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
