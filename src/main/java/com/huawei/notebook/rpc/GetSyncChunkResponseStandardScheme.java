package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes GetSyncChunkResponse with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class GetSyncChunkResponseStandardScheme extends StandardScheme
{
    GetSyncChunkResponseStandardScheme()
    {
    }

    GetSyncChunkResponseStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        GetSyncChunkResponse struct = (GetSyncChunkResponse)base;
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
            case 0:
                if (field.type == 12)
                {
                    struct.success = new SyncChunk();
                    struct.success.read(protocol);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 1:
                if (field.type == 12)
                {
                    struct.userEx = new MemUserException();
                    struct.userEx.read(protocol);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 12)
                {
                    struct.sysEx = new MemSystemException();
                    struct.sysEx.read(protocol);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3:
                if (field.type == 12)
                {
                    struct.notFoundEx = new MemNotFoundException();
                    struct.notFoundEx.read(protocol);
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
        GetSyncChunkResponse struct = (GetSyncChunkResponse)base;
        protocol.writeStructBegin(GetSyncChunkResponse.STRUCT_DESC);
        if (struct.success != null)
        {
            protocol.writeFieldBegin(GetSyncChunkResponse.SUCCESS_FIELD_DESC);
            struct.success.write(protocol);
            protocol.writeFieldEnd();
        }
        if (struct.userEx != null)
        {
            protocol.writeFieldBegin(GetSyncChunkResponse.USER_EX_FIELD_DESC);
            struct.userEx.write(protocol);
            protocol.writeFieldEnd();
        }
        if (struct.sysEx != null)
        {
            protocol.writeFieldBegin(GetSyncChunkResponse.SYS_EX_FIELD_DESC);
            struct.sysEx.write(protocol);
            protocol.writeFieldEnd();
        }
        if (struct.notFoundEx != null)
        {
            protocol.writeFieldBegin(GetSyncChunkResponse.NOT_FOUND_EX_FIELD_DESC);
            struct.notFoundEx.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
