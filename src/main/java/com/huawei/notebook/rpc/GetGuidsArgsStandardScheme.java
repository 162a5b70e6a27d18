package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Tagged encoding of GetGuidsArgs.
 */
final class GetGuidsArgsStandardScheme extends StandardScheme {
    private GetGuidsArgsStandardScheme() {
    }

    GetGuidsArgsStandardScheme(byte b) {
        this();
    }

    /**
     * The flag is set only when an i32 arrives under id 1. A wrong type is skipped and the flag
     * keeps its prior state.
     */
    public final void read(TProtocol tprotocol1, TBase tbase) throws TException {
        GetGuidsArgs args = (GetGuidsArgs) tbase;
        tprotocol1.readStructBegin();
        do {
            TField tfield = tprotocol1.readFieldBegin();
            if (tfield.type == 0)
                break;

            switch (tfield.id) {
                default:
                    TProtocolUtil.skip(tprotocol1, tfield.type);
                    break;
                case 1:
                    //获取guid数量
                    if (tfield.type == 8) {
                        args.guidCount = tprotocol1.readI32();
                        args.setGuidCountIsSet(true);
                    } else {
                        TProtocolUtil.skip(tprotocol1, tfield.type);
                    }
                    break;
            }
            tprotocol1.readFieldEnd();

        } while (true);
        tprotocol1.readStructEnd();

        args.validate();
    }

    /**
     * guidCount is written whether or not its flag is set, and the reader then marks it set. An
     * unset value therefore arrives as set.
     */
    public final void write(TProtocol tprotocol1, TBase tbase) throws TException {
        GetGuidsArgs getGuidsArgs = (GetGuidsArgs) tbase;
        getGuidsArgs.validate();
        tprotocol1.writeStructBegin(GetGuidsArgs.STRUCT_DESC);
        tprotocol1.writeFieldBegin(GetGuidsArgs.GUID_COUNT_FIELD_DESC);
        //写guidCount的值
        tprotocol1.writeI32(getGuidsArgs.guidCount);
        tprotocol1.writeFieldEnd();
        tprotocol1.writeFieldStop();
        tprotocol1.writeStructEnd();
    }
}
