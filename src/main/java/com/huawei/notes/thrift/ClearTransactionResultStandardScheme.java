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

    ClearTransactionResultStandardScheme(byte b) {
        this();
    }

    @Override
    public final void read(TProtocol paramTProtocol, TBase ZipPackageStruct) throws TException {
        ClearTransactionResult localclearTransaction_result = (ClearTransactionResult) ZipPackageStruct;
        paramTProtocol.readStructBegin();
        for (; ; ) {
            TField localTField = paramTProtocol.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the struct.
            if (localTField.type == 0) {
                break;
            }
            int i = localTField.id;
            if (i == 1) {
                if (localTField.type == 12) {
                    // A fresh instance per read, so an earlier mgwException in this struct is
                    // replaced, not merged.
                    localclearTransaction_result.mgwException = new MgwException();
                    localclearTransaction_result.mgwException.read(paramTProtocol);
                    ClearTransactionResult.validate();
                } else {
                    TProtocolUtil.skip(paramTProtocol, localTField.type);
                }
            } else
                TProtocolUtil.skip(paramTProtocol, localTField.type);
            paramTProtocol.readFieldEnd();
        }
        paramTProtocol.readStructEnd();

        ClearTransactionResult.checkRequiredFields();
    }

    @Override
    public final void write(TProtocol paramTProtocol, TBase ZipPackageStruct) throws TException {
        ClearTransactionResult localclearTransaction_result = (ClearTransactionResult) ZipPackageStruct;
        ClearTransactionResult.checkRequiredFields();
        paramTProtocol.writeStructBegin(ClearTransactionResult.STRUCT_DESC);
        if (localclearTransaction_result.mgwException != null) {
            paramTProtocol.writeFieldBegin(ClearTransactionResult.MGW_EXCEPTION_FIELD_DESC);
            localclearTransaction_result.mgwException.write(paramTProtocol);
            paramTProtocol.writeFieldEnd();
        }
        // The stop marker is always written; the reader's loop needs it to terminate.
        paramTProtocol.writeFieldStop();
        paramTProtocol.writeStructEnd();
    }
}
