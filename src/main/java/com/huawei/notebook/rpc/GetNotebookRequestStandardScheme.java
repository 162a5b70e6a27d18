package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes GetNotebookRequest with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class GetNotebookRequestStandardScheme extends StandardScheme
{
    GetNotebookRequestStandardScheme()
    {
    }

    GetNotebookRequestStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        GetNotebookRequest struct = (GetNotebookRequest)base;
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
            case 1:
                if (field.type == 11)
                {
                    struct.guid = protocol.readString();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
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
        GetNotebookRequest struct = (GetNotebookRequest)base;
        protocol.writeStructBegin(GetNotebookRequest.STRUCT_DESC);
        if (struct.guid != null)
        {
            protocol.writeFieldBegin(GetNotebookRequest.GUID_FIELD_DESC);
            protocol.writeString(struct.guid);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
