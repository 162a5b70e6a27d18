/*
 * Reads and writes GetNoteArgs in Thrift's field-tagged standard form, where every field carries
 * its id and type and a stop marker ends the struct. GetNoteArgsStandardSchemeFactory builds it,
 * and GetNoteArgs reaches it through its scheme map.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetNoteArgsStandardScheme extends StandardScheme {
    private GetNoteArgsStandardScheme() {
    }

    /**
     * The byte argument is ignored; it only gives the factory a package-visible way past the
     * private constructor.
     */
    GetNoteArgsStandardScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        GetNoteArgs args = (GetNoteArgs) struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                iprot.readStructEnd();
                GetNoteArgs.validate();
                return;
            }
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        args.guid = iprot.readString();
                        GetNoteArgs.validateGuid();
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                case 2:
                    if (schemeField.type == 2) {
                        args.withContent = iprot.readBool();
                        // Marks withContent present, which the plain field assignment above does
                        // not do.
                        args.setWithContentSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Closes each consumed or skipped field before the next readFieldBegin.
            iprot.readFieldEnd();
        }
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        GetNoteArgs args = (GetNoteArgs) struct;
        GetNoteArgs.validate();
        oprot.writeStructBegin(GetNoteArgs.structDesc);
        if (args.guid != null) {
            oprot.writeFieldBegin(GetNoteArgs.guidField);
            oprot.writeString(args.guid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(GetNoteArgs.withContentField);
        oprot.writeBool(args.withContent);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
