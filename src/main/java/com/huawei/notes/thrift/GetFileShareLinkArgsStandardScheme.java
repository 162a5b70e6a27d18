package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged reader and writer for GetFileShareLinkArgs over the standard protocol.
 */
final class GetFileShareLinkArgsStandardScheme extends StandardScheme
{

    private GetFileShareLinkArgsStandardScheme()
    {
    }

    GetFileShareLinkArgsStandardScheme(byte b)
    {
        this();
    }

    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        GetFileShareLinkArgs getfileshareLinkargs = (GetFileShareLinkArgs)tbase;
        tprotocol.readStructBegin();
        TField tfield;
        do
        {
            tfield = tprotocol.readFieldBegin();
            // Type 0 is the stop marker ending the struct.
            if(tfield.type == 0){
                break;
            }
            switch(tfield.id){
                case 1:
                    // Type 11 is string. A repeated id overwrites the earlier value, and a wrong
                    // type is skipped.
                    if(tfield.type == 11){
                        getfileshareLinkargs.noteGuid = tprotocol.readString();
                        GetFileShareLinkArgs.validateNoteGuid();
                        break;
                    }
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
                case 2:
                    if(tfield.type == 11){
                        getfileshareLinkargs.fileName = tprotocol.readString();
                        GetFileShareLinkArgs.validateFileName();
                        break;
                    }
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
                // Unknown ids are skipped, so fields added by newer senders do not break reading.
                default:
                     TProtocolUtil.skip(tprotocol, tfield.type);
            }
            tprotocol.readFieldEnd();
        } while(true);
        tprotocol.readStructEnd();
        GetFileShareLinkArgs.validate();
    }

    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        GetFileShareLinkArgs getfileshareLinkargs = (GetFileShareLinkArgs)tbase;
        GetFileShareLinkArgs.validate();
        tprotocol.writeStructBegin((GetFileShareLinkArgs.structDesc));
        // Null fields are omitted, and the reader then leaves them null.
        if(getfileshareLinkargs.noteGuid != null)
        {
            tprotocol.writeFieldBegin((GetFileShareLinkArgs.noteGuidFieldDesc));
            tprotocol.writeString(getfileshareLinkargs.noteGuid);
            tprotocol.writeFieldEnd();
        }
        if(getfileshareLinkargs.fileName != null)
        {
            tprotocol.writeFieldBegin((GetFileShareLinkArgs.fileNameFieldDesc));
            tprotocol.writeString(getfileshareLinkargs.fileName);
            tprotocol.writeFieldEnd();
        }
        // Readers loop until this stop marker, so it must come last.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

}
