/*
 * Reads and writes the arguments struct field by field in Thrift's standard, self-describing
 * encoding. Reading loops over field headers until the stop marker, stores a string that arrives
 * under id 1, and skips anything else. Unknown or mistyped fields are therefore tolerated. Writing
 * emits the guid field only when it is non-null and then writes the stop marker.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetNoteContentArgsStandardScheme extends StandardScheme<GetNoteContentArgs> {

    private GetNoteContentArgsStandardScheme() {
    }

    /**
     * The byte value is ignored; callers pass 0.
     */
    GetNoteContentArgsStandardScheme(byte unused) {
        this();
    }

    public void read(TProtocol iprot, GetNoteContentArgs struct) throws TException {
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
                    GetNoteContentArgs.__validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // A field with id 1 but a type other than string is skipped rather than
                        // rejected, and guid keeps its previous value.
                        if (schemeField.type == 11) {
                            struct.guid = iprot.readString();
                            GetNoteContentArgs.validateGuid();
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }

                iprot.readFieldEnd();
            }
        }
    }

    public void write(TProtocol oprot, GetNoteContentArgs struct) throws TException {
        GetNoteContentArgs.__validate();
        oprot.writeStructBegin(GetNoteContentArgs.structDesc);
        // A null guid writes no field at all, so the reader sees only the stop marker and leaves
        // guid null.
        if (struct.guid != null) {
            oprot.writeFieldBegin(GetNoteContentArgs.guidFieldDesc);
            oprot.writeString(struct.guid);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
