package com.huawei.mem.errors;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding: each set field goes out with its id and type, and a stop marker ends the
 * struct.
 */
final class MemNotFoundExceptionStandardScheme extends StandardScheme {
    private MemNotFoundExceptionStandardScheme() {
    }

    MemNotFoundExceptionStandardScheme(byte unused) {
        this();
    }

    public void read(TProtocol iprot, TBase struct) throws TException {
        TField schemeField;
        MemNotFoundException excep = (MemNotFoundException) struct;
        iprot.readStructBegin();
        while (true) {
            schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker. Only here are all fields in, so validate runs at this
            // point and not earlier.
            if (schemeField.type == (byte) 0) {
                iprot.readStructEnd();
                excep.validate();
                return;
            }
            switch (schemeField.id) {
                case (short) 1:
                    // A known id with an unexpected type is skipped rather than rejected, and the
                    // field keeps its previous value.
                    if (schemeField.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        excep.errorCode = iprot.readString();
                        MemNotFoundException.validateErrorCode();
                        break;
                    }
                case (short) 2:
                    if (schemeField.type != (byte) 11) {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    } else {
                        excep.message = iprot.readString();
                        MemNotFoundException.validateMessage();
                        break;
                    }
                // Unknown ids are skipped, so extra fields from a peer do not break decoding.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot, TBase struct) throws TException {
        MemNotFoundException excep = (MemNotFoundException) struct;
        // Validating first means a missing errorCode throws before writeStructBegin, so nothing
        // partial reaches the stream.
        excep.validate();
        oprot.writeStructBegin(MemNotFoundException.structDesc);
        if (excep.errorCode != null) {
            oprot.writeFieldBegin(MemNotFoundException.errorCodeField);
            oprot.writeString(excep.errorCode);
            oprot.writeFieldEnd();
        }
        if (excep.message != null && excep.isMessageSet()) {
            oprot.writeFieldBegin(MemNotFoundException.messageField);
            oprot.writeString(excep.message);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
