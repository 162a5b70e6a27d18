package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
/**
 * Reads and writes GetNoteResult with Thrift's field-tagged encoding. Unknown ids and known ids of an
 * unexpected type are skipped; only set fields are written.
 */
final class GetNoteResultStandardScheme extends StandardScheme
{
    GetNoteResultStandardScheme()
    {
    }

    GetNoteResultStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        GetNoteResult struct = (GetNoteResult)base;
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
                    struct.success = new Note();
                    struct.success.read(protocol);
                    GetNoteResult.validateSuccess();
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
                    GetNoteResult.validateUserEx();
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
                    GetNoteResult.validateSysEx();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3:
                if (field.type == 12)
                {
                    struct.notFound = new MemNotFoundException();
                    struct.notFound.read(protocol);
                    GetNoteResult.validateNotFoundEx();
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
        GetNoteResult.validate();
    }

    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        GetNoteResult struct = (GetNoteResult)base;
        GetNoteResult.validate();
        protocol.writeStructBegin(GetNoteResult.structDesc);
        if (struct.success != null)
        {
            protocol.writeFieldBegin(GetNoteResult.successField);
            struct.success.write(protocol);
            protocol.writeFieldEnd();
        }
        if (struct.userEx != null)
        {
            protocol.writeFieldBegin(GetNoteResult.userExField);
            struct.userEx.write(protocol);
            protocol.writeFieldEnd();
        }
        if (struct.sysEx != null)
        {
            protocol.writeFieldBegin(GetNoteResult.sysExField);
            struct.sysEx.write(protocol);
            protocol.writeFieldEnd();
        }
        if (struct.notFound != null)
        {
            protocol.writeFieldBegin(GetNoteResult.notFoundExField);
            struct.notFound.write(protocol);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
