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
     * Fills the given CancelPushResult from the protocol; tbase must be a CancelPushResult.
     */
    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        CancelPushResult cancelpushresult = (CancelPushResult)tbase;
        tprotocol.readStructBegin();
        do
        {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is the stop marker.
            if(tfield.type == 0)
                break;
            switch(tfield.id)
            {
            // Unknown field ids are skipped so extra fields do not break reading.
            default:
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 1:
                // Type 12 is a nested struct. A fresh exception object reads its own fields from
                // the same stream, and that read must finish before the outer loop takes the next
                // field header.
                if(tfield.type == 12)
                {
                    cancelpushresult.userEx = new MemUserException();
                    cancelpushresult.userEx.read(tprotocol);
                    CancelPushResult.validateUserEx();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 2:
                if(tfield.type == 12)
                {
                    cancelpushresult.sysEx = new MemSystemException();
                    cancelpushresult.sysEx.read(tprotocol);
                    CancelPushResult.validateSysEx();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 3:
                if(tfield.type == 12)
                {
                    cancelpushresult.notFoundEx = new MemNotFoundException();
                    cancelpushresult.notFoundEx.read(tprotocol);
                    CancelPushResult.validateNotFoundEx();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;
            }
            tprotocol.readFieldEnd();
        } while(true);
        tprotocol.readStructEnd();
        // No member is required, so an empty struct reads without error.
        CancelPushResult.validate();
    }

    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        CancelPushResult cancelpushresult = (CancelPushResult)tbase;
        // Validation runs before writeStructBegin, so a failure writes nothing.
        CancelPushResult.validate();
        tprotocol.writeStructBegin(CancelPushResult.STRUCT_DESC);
        // Only non-null exceptions are written; an absent field reads back as null.
        if(cancelpushresult.userEx != null)
        {
            tprotocol.writeFieldBegin(CancelPushResult.USER_EX_FIELD_DESC);
            cancelpushresult.userEx.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        if(cancelpushresult.sysEx != null)
        {
            tprotocol.writeFieldBegin(CancelPushResult.SYS_EX_FIELD_DESC);
            cancelpushresult.sysEx.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        if(cancelpushresult.notFoundEx != null)
        {
            tprotocol.writeFieldBegin(CancelPushResult.NOT_FOUND_EX_FIELD_DESC);
            cancelpushresult.notFoundEx.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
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
