/*
 * Reads and writes GetGuidsArgs field by field with tagged headers. read loops until the stop
 * marker and skips whatever it does not recognise, while write always emits guidCount followed by
 * the stop marker.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetGuidsArgsStandardScheme extends StandardScheme {
    private GetGuidsArgsStandardScheme() {
    }

    GetGuidsArgsStandardScheme(byte unused) {
        this();
    }

    public final void read(TProtocol iprot, TBase struct) throws TException {
        GetGuidsArgs args = (GetGuidsArgs) struct;
        iprot.readStructBegin();
        do {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the field loop.
            if (schemeField.type == 0)
                break;

            switch (schemeField.id) {
                // Unknown ids are skipped, so a sender with extra fields can still be read.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                case 1:
                    //获取guid数量
                    if (schemeField.type == 8) {
                        args.guidCount = iprot.readI32();
                        args.setGuidCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
            }
            iprot.readFieldEnd();

        } while (true);
        iprot.readStructEnd();

        args.validate();
    }

    public final void write(TProtocol oprot, TBase struct) throws TException {
        GetGuidsArgs getGuidsArgs = (GetGuidsArgs) struct;
        getGuidsArgs.validate();
        oprot.writeStructBegin(GetGuidsArgs.STRUCT_DESC);
        // Written even when unset, so the receiver gets 0 and marks it set.
        oprot.writeFieldBegin(GetGuidsArgs.GUID_COUNT_FIELD_DESC);
        //写guidCount的值
        oprot.writeI32(getGuidsArgs.guidCount);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
