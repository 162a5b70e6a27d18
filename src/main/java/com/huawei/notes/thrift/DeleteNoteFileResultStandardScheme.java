/*
 * Reads and writes a DeleteNoteFileResult in Thrift's field-tagged form, where each field carries
 * its id and type and a stop marker ends the struct. read loops over the incoming fields, fills
 * the matching public field and skips anything unknown or wrongly typed. write emits only the
 * non-null fields, the list before the exception, then the stop marker.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class DeleteNoteFileResultStandardScheme extends StandardScheme
{

    private DeleteNoteFileResultStandardScheme()
    {
    }

    DeleteNoteFileResultStandardScheme(byte unused)
    {
        this();
    }

    /**
     * Fields are assigned in place, so a field missing from the input keeps the value the object
     * already held.
     */
    public void read(TProtocol iprot, TBase struct)
        throws TException
    {
        iprot.readStructBegin();
        do
        {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the field list.
            if(schemeField.type == 0){
                break;
            }
            switch(schemeField.id){
                case 0:
                    // Id 0 is accepted only as a list (type 15); the ArrayList is pre-sized from
                    // the wire count and filled with one FileInfo read per element.
                    if(schemeField.type == 15){
                        TList list = iprot.readListBegin();
                        ((DeleteNoteFileResult)struct).success = new ArrayList(list.size);
                        for(int i = 0; i < list.size; i++){
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.read(iprot);
                            ((DeleteNoteFileResult)struct).success.add(fileInfo);
                        }
                        iprot.readListEnd();
                        DeleteNoteFileResult.validateSuccess();
                        break;
                    }
                    // A known id with the wrong type is skipped whole, so the stream stays aligned
                    // for the next field.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                case 1:
                    if(schemeField.type == 12){
                        ((DeleteNoteFileResult)struct).mgwException = new MgwException();
                        ((DeleteNoteFileResult)struct).mgwException.read(iprot);
                        DeleteNoteFileResult.validateMgwException();
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                default:
                    // Unknown ids are skipped, so a peer can send fields this code does not know.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        } while(true);
        iprot.readStructEnd();
        DeleteNoteFileResult.validate();
    }


    public void write(TProtocol oprot, TBase struct)
        throws TException
    {
        DeleteNoteFileResult result = (DeleteNoteFileResult)struct;
        DeleteNoteFileResult.validate();
        oprot.writeStructBegin(DeleteNoteFileResult.structDesc);
        if(result.success != null)
        {
            oprot.writeFieldBegin(DeleteNoteFileResult.successFieldDesc);
            // Element type 12 (struct) and the count go before the elements so the reader can size
            // and decode the list.
            oprot.writeListBegin(new TList((byte)12, result.success.size()));
            for(Iterator iterator = result.success.iterator(); iterator.hasNext();)
            {
                FileInfo fileInfo = (FileInfo)iterator.next();
                fileInfo.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(result.mgwException != null)
        {
            oprot.writeFieldBegin(DeleteNoteFileResult.mgwExceptionFieldDesc);
            result.mgwException.write(oprot);
            oprot.writeFieldEnd();
        }
        // Readers stop their field loop only at this marker, so without it they would read past
        // the struct.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
