package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes GetSyncStateRequest with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class GetSyncStateRequestStandardScheme extends StandardScheme
{
    GetSyncStateRequestStandardScheme()
    {
    }

    GetSyncStateRequestStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        GetSyncStateRequest struct = (GetSyncStateRequest)base;
        protocol.readStructBegin();
        TField field;
        while (true)
        {
            field = protocol.readFieldBegin();
            if (field.type == 0)
            {
                break;
            }
            switch (field.id)
            {
            default:
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        GetSyncStateRequest struct = (GetSyncStateRequest)base;
        protocol.writeStructBegin(GetSyncStateRequest.STRUCT_DESC);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
