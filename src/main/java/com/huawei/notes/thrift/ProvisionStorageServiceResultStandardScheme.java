/*
 * Reads and writes ProvisionStorageServiceResult in Thrift's standard field-tagged encoding,
 * handling field 1 as a nested MgwException struct. Reading loops until a STOP field and skips
 * unknown ids and mismatched types. Writing emits the field only when it is non-null, then STOP.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

 final class ProvisionStorageServiceResultStandardScheme extends StandardScheme
{
    private ProvisionStorageServiceResultStandardScheme()
    {

    }

    /**
     * Ignores its argument and delegates to the private constructor.
     */
    ProvisionStorageServiceResultStandardScheme(byte unused)
    {
        this();
    }

    public final void read(TProtocol iprot, TBase struct)
            throws TException
    {
        ProvisionStorageServiceResult typedStruct;
        TField schemeField;

        typedStruct = (ProvisionStorageServiceResult) struct;

        iprot.readStructBegin();
        while (true)
        {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP)
            {
                break;
            }
            switch (schemeField.id)
            {
                case 1:
                    // A new MgwException replaces any existing one and reads its own fields from
                    // the same protocol before the loop continues.
                    if (schemeField.type == TType.STRUCT)
                    {
                        typedStruct.mgwException = new MgwException();
                        typedStruct.mgwException.read(iprot);
                        ProvisionStorageServiceResult.validateMgwException();
                    }
                    else
                    {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            // Each field, whether read or skipped, is closed before the next header is read.
            iprot.readFieldEnd();
        }


        iprot.readStructEnd();
        ProvisionStorageServiceResult.validate();
    }

    public final void write(TProtocol oprot, TBase struct)
            throws TException
    {
        ProvisionStorageServiceResult typedStruct;

        typedStruct = (ProvisionStorageServiceResult) struct;
        // validate runs here before writeStructBegin, whereas read calls it after readStructEnd.
        ProvisionStorageServiceResult.validate();

        oprot.writeStructBegin(ProvisionStorageServiceResult.STRUCT_DESC);
        // A null exception writes only the STOP marker, which read turns back into an unset field.
        if (typedStruct.mgwException != null)
        {
            oprot.writeFieldBegin(ProvisionStorageServiceResult.MGW_EXCEPTION_FIELD_DESC);
            typedStruct.mgwException.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
