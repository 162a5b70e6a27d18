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
 * Field-tagged reader and writer for CancelPushResult, whose three members are each an optional
 * exception struct.
 */
final class CancelPushResultStandardScheme extends StandardScheme
{
    private CancelPushResultStandardScheme()
    {
    }

    /**
     * Fills the given CancelPushResult from the protocol; struct must be a CancelPushResult.
     */
    public void read(TProtocol iprot, TBase struct)
        throws TException
    {
        CancelPushResult result = (CancelPushResult)struct;
        iprot.readStructBegin();
        do
        {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker.
            if(schemeField.type == 0)
                break;
            switch(schemeField.id)
            {
            // Unknown field ids are skipped so extra fields do not break reading.
            default:
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 1:
                // Type 12 is a nested struct. A fresh exception object reads its own fields from
                // the same stream, and that read must finish before the outer loop takes the next
                // field header.
                if(schemeField.type == 12)
                {
                    result.userEx = new MemUserException();
                    result.userEx.read(iprot);
                    CancelPushResult.validateUserEx();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 2:
                if(schemeField.type == 12)
                {
                    result.sysEx = new MemSystemException();
                    result.sysEx.read(iprot);
                    CancelPushResult.validateSysEx();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 3:
                if(schemeField.type == 12)
                {
                    result.notFoundEx = new MemNotFoundException();
                    result.notFoundEx.read(iprot);
                    CancelPushResult.validateNotFoundEx();
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;
            }
            iprot.readFieldEnd();
        } while(true);
        iprot.readStructEnd();
        // No member is required, so an empty struct reads without error.
        CancelPushResult.validate();
    }

    public void write(TProtocol oprot, TBase struct)
        throws TException
    {
        CancelPushResult result = (CancelPushResult)struct;
        // Validation runs before writeStructBegin, so a failure writes nothing.
        CancelPushResult.validate();
        oprot.writeStructBegin(CancelPushResult.STRUCT_DESC);
        // Only non-null exceptions are written; an absent field reads back as null.
        if(result.userEx != null)
        {
            oprot.writeFieldBegin(CancelPushResult.USER_EX_FIELD_DESC);
            result.userEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if(result.sysEx != null)
        {
            oprot.writeFieldBegin(CancelPushResult.SYS_EX_FIELD_DESC);
            result.sysEx.write(oprot);
            oprot.writeFieldEnd();
        }
        if(result.notFoundEx != null)
        {
            oprot.writeFieldBegin(CancelPushResult.NOT_FOUND_EX_FIELD_DESC);
            result.notFoundEx.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * The byte argument is ignored; it only gives the package a non-private way to construct the
     * scheme.
     */
    CancelPushResultStandardScheme(byte marker)
    {
        this();
    }
}
