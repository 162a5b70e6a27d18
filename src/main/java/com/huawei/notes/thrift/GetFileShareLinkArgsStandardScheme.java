/*
 * Reads and writes GetFileShareLinkArgs in Thrift's field-tagged form. read loops until the stop
 * marker, takes ids 1 and 2 only when they are typed as strings and skips everything else. write
 * emits whichever strings are non-null, noteGuid first, followed by the stop marker.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetFileShareLinkArgsStandardScheme extends StandardScheme
{

    private GetFileShareLinkArgsStandardScheme()
    {
    }

    GetFileShareLinkArgsStandardScheme(byte unused)
    {
        this();
    }

    public void read(TProtocol iprot, TBase struct)
        throws TException
    {
        GetFileShareLinkArgs args = (GetFileShareLinkArgs)struct;
        iprot.readStructBegin();
        TField schemeField;
        do
        {
            schemeField = iprot.readFieldBegin();
            // Type 0 is the STOP marker that closes the field list.
            if(schemeField.type == 0){
                break;
            }
            switch(schemeField.id){
                case 1:
                    // A string field (type 11) is read straight into the public field; any other
                    // type under this id is skipped so the stream stays aligned.
                    if(schemeField.type == 11){
                        args.noteGuid = iprot.readString();
                        GetFileShareLinkArgs.validateNoteGuid();
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                case 2:
                    if(schemeField.type == 11){
                        args.fileName = iprot.readString();
                        GetFileShareLinkArgs.validateFileName();
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                default:
                     // Unknown ids are skipped, so extra fields from a peer do not break reading.
                     TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        } while(true);
        iprot.readStructEnd();
        GetFileShareLinkArgs.validate();
    }

    public void write(TProtocol oprot, TBase struct)
        throws TException
    {
        GetFileShareLinkArgs args = (GetFileShareLinkArgs)struct;
        GetFileShareLinkArgs.validate();
        oprot.writeStructBegin((GetFileShareLinkArgs.structDesc));
        if(args.noteGuid != null)
        {
            oprot.writeFieldBegin((GetFileShareLinkArgs.noteGuidFieldDesc));
            oprot.writeString(args.noteGuid);
            oprot.writeFieldEnd();
        }
        if(args.fileName != null)
        {
            oprot.writeFieldBegin((GetFileShareLinkArgs.fileNameFieldDesc));
            oprot.writeString(args.fileName);
            oprot.writeFieldEnd();
        }
        // Ends the struct; readers depend on this marker to leave their field loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
