/*
 * Reads and writes GetSearchArgs in Thrift's standard field-tagged layout. The reader loops over
 * field headers until the stop marker and keeps id 1 only when it arrives as a string. The writer
 * emits guid only when it is non-null.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetSearchArgsStandardScheme extends StandardScheme {
    private GetSearchArgsStandardScheme() {
    }

    GetSearchArgsStandardScheme(byte unused) {
        this();
    }

    public final void read(TProtocol iprot, TBase struct) throws TException {
        GetSearchArgs args = (GetSearchArgs) struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type != 0) {
                switch (schemeField.id) {
                    case 1:
                        // A guid sent with a type other than 11, the string type, is skipped
                        // without error and leaves guid as it was.
                        if (schemeField.type != 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            args.guid = iprot.readString();
                            GetSearchArgs.validateGuid();
                            break;
                        }
                    default:
                        // Unknown ids are skipped, so extra fields from a peer do not break
                        // decoding.
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                GetSearchArgs.validate();
                return;
            }
        }
    }

    public final void write(TProtocol oprot, TBase struct) throws TException {
        GetSearchArgs args = (GetSearchArgs) struct;
        GetSearchArgs.validate();
        oprot.writeStructBegin(GetSearchArgs.STRUCT_DESC);
        // When guid is null only the stop marker is written, and the reader ends up with a struct
        // that has no guid.
        if (args.guid != null) {
            oprot.writeFieldBegin(GetSearchArgs.GUID_FIELD_DESC);
            oprot.writeString(args.guid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
