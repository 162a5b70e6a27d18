/*
 * Reads and writes ClearTransactionArgs as a tagged field list: each field carries its id and
 * type, and a stop marker ends the struct.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class ClearTransactionArgsStandardScheme extends StandardScheme {
    ClearTransactionArgsStandardScheme() {
    }

    public final void read(TProtocol iprot, TBase struct) throws TException {
        ClearTransactionArgs typedStruct = (ClearTransactionArgs) struct;
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker and ends the field loop.
            if (schemeField.type != (byte) 0) {
                switch (schemeField.id) {
                    case 1:
                        // A field 1 with a non-string type is skipped rather than rejected, as are
                        // unknown ids, so data with unexpected fields still parses.
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        } else {
                            typedStruct.transactionId = iprot.readString();
                            ClearTransactionArgs.validateTransactionId();
                            break;
                        }
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            } else {
                // validate runs only after the whole struct is consumed.
                iprot.readStructEnd();
                ClearTransactionArgs.validate();
                return;
            }
        }
    }

    public final void write(TProtocol oprot, TBase struct) throws TException {
        ClearTransactionArgs typedStruct = (ClearTransactionArgs) struct;
        ClearTransactionArgs.validate();
        oprot.writeStructBegin(ClearTransactionArgs.STRUCT_DESC);
        // An unset id is not written at all, so reading such data leaves transactionId untouched.
        if (typedStruct.transactionId != null) {
            oprot.writeFieldBegin(ClearTransactionArgs.TRANSACTION_ID_FIELD_DESC);
            oprot.writeString(typedStruct.transactionId);
            oprot.writeFieldEnd();
        }
        // The stop marker is required so the reader's loop knows the struct has ended.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
