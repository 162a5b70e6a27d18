/*
 * Reads and writes ClearTransactionResult in Thrift's field-tagged form, where each field is
 * preceded by its type and id and a stop marker ends the struct. Reading loops over the fields
 * until the stop. It fills mgwException when id 1 arrives as a struct and skips anything else, so
 * unknown or mistyped fields are consumed instead of causing a failure. Writing emits the field
 * only when it is set, then writes the stop marker.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

@SuppressWarnings({"rawtypes", "unused"})
final class ClearTransactionResultStandardScheme
        extends StandardScheme {
    private ClearTransactionResultStandardScheme() {
    }

    ClearTransactionResultStandardScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        ClearTransactionResult result = (ClearTransactionResult) struct;
        iprot.readStructBegin();
        for (; ; ) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the struct.
            if (schemeField.type == 0) {
                break;
            }
            int fieldId = schemeField.id;
            if (fieldId == 1) {
                // Only struct-typed data (type 12) is read into mgwException. Any other type under
                // id 1 is skipped, so the stream stays aligned.
                if (schemeField.type == 12) {
                    result.mgwException = new MgwException();
                    result.mgwException.read(iprot);
                    ClearTransactionResult.validate();
                } else {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
            } else
                TProtocolUtil.skip(iprot, schemeField.type);
            // readFieldEnd is called after every field, including skipped ones, so begin and end
            // calls stay paired.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();

        ClearTransactionResult.checkRequiredFields();
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        ClearTransactionResult result = (ClearTransactionResult) struct;
        ClearTransactionResult.checkRequiredFields();
        oprot.writeStructBegin(ClearTransactionResult.STRUCT_DESC);
        // An unset field is left out entirely, and the reader then leaves mgwException null.
        if (result.mgwException != null) {
            oprot.writeFieldBegin(ClearTransactionResult.MGW_EXCEPTION_FIELD_DESC);
            result.mgwException.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker is required, because without it the reader's loop never ends.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
