/*
 * Reads and writes a NotesOperateResult in Thrift's standard tagged-field encoding. Reading loops
 * over tagged fields until the stop marker, stores guid, resultCode and usn by id when the wire
 * type matches, and skips everything else. It then fails unless usn was seen and calls validate.
 * Writing validates first, emits guid and resultCode only when they are non-null, always emits
 * usn, and ends with the stop marker that ends the reader's loop.
 */
package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class SyncResultStandardScheme extends StandardScheme
{
    private SyncResultStandardScheme()
    {
    }

    SyncResultStandardScheme(byte unused)
    {
        this();
    }

    @Override
    public final void read(TProtocol protocol, TBase base)
    throws TException
    {
        NotesOperateResult result = (NotesOperateResult)base;
        protocol.readStructBegin();
        
        TField field;
        while (true)
        {
            field = protocol.readFieldBegin();
            // Type 0 is Thrift's STOP type, which ends the field list of the struct.
            if (field.type == 0)
            {
                break;
            }
            switch (field.id)
            {
            case 1: 
                // Type 11 is Thrift's STRING type, and a field with the right id but another type
                // is skipped rather than rejected.
                if (field.type == 11)
                {
                    result.guid = protocol.readString();
                    NotesOperateResult.preLoad();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2: 
                if (field.type == 11)
                {
                    result.resultCode = protocol.readString();
                    NotesOperateResult.postLoad();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3: 
                // Type 8 is Thrift's I32 type.
                if (field.type == 8)
                {
                    result.usn = protocol.readI32();
                    // An int defaults to 0, so this flag is the only way to tell a missing usn
                    // from a usn of 0.
                    result.setUsnSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            default: 
                // Unknown ids are skipped, so data with extra fields still parses.
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // usn is the one required field, so a struct without it fails here before validate runs.
        if (!result.isUsnSet()) {
            throw new TProtocolException("Required field 'usn' was not found in serialized data! Struct: " + toString());
        }
        result.validate();
    }
    


    @Override
    public final void write(TProtocol protocol, TBase base)
            throws TException
    {
        NotesOperateResult result = (NotesOperateResult)base;
        // Validation runs before anything is written, so a struct that fails the check leaves no
        // partial output.
        result.validate();
        
        protocol.writeStructBegin(NotesOperateResult.structDesc);
        if (result.guid != null)
        {
            protocol.writeFieldBegin(NotesOperateResult.guidFieldDesc);
            protocol.writeString(result.guid);
            protocol.writeFieldEnd();
        }
        if (result.resultCode != null)
        {
            protocol.writeFieldBegin(NotesOperateResult.resultCodeFieldDesc);
            protocol.writeString(result.resultCode);
            protocol.writeFieldEnd();
        }
        // usn has no null case as an int, and it is written every time because it is required.
        protocol.writeFieldBegin(NotesOperateResult.usnFieldDesc);
        protocol.writeI32(result.usn);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
