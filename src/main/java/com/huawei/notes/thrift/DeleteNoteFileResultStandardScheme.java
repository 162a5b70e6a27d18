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

/**
 * Field-tagged reader and writer for DeleteNoteFileResult over the standard protocol.
 */
final class DeleteNoteFileResultStandardScheme extends StandardScheme
{

    private DeleteNoteFileResultStandardScheme()
    {
    }

    DeleteNoteFileResultStandardScheme(byte b)
    {
        this();
    }

    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        tprotocol.readStructBegin();
        do
        {
            TField tfield = tprotocol.readFieldBegin();
            // Type 0 is the stop marker ending the struct.
            if(tfield.type == 0){
                break;
            }
            switch(tfield.id){
                case 0:
                    // A list replaces any earlier success value. It is presized from the declared
                    // count and filled with FileInfo structs read in order.
                    if(tfield.type == 15){
                        TList tlist = tprotocol.readListBegin();
                        ((DeleteNoteFileResult)tbase).success = new ArrayList(tlist.size);
                        for(int i = 0; i < tlist.size; i++){
                            FileInfo fileinfo = new FileInfo();
                            fileinfo.read(tprotocol);
                            ((DeleteNoteFileResult)tbase).success.add(fileinfo);
                        }
                        tprotocol.readListEnd();
                        DeleteNoteFileResult.validateSuccess();
                        break;
                    }
                    // Id 0 with a non-list type is skipped, leaving success untouched.
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
                case 1:
                    // Type 12 is a struct. A fresh MgwException reads its own fields from the
                    // stream.
                    if(tfield.type == 12){
                        ((DeleteNoteFileResult)tbase).mgwException = new MgwException();
                        ((DeleteNoteFileResult)tbase).mgwException.read(tprotocol);
                        DeleteNoteFileResult.validateMgwException();
                        break;
                    }
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
                // Unknown ids are skipped, so fields added by newer senders do not break reading.
                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
            }
            tprotocol.readFieldEnd();
        } while(true);
        tprotocol.readStructEnd();
        DeleteNoteFileResult.validate();
    }


    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        DeleteNoteFileResult deletenotefileresult = (DeleteNoteFileResult)tbase;
        DeleteNoteFileResult.validate();
        tprotocol.writeStructBegin(DeleteNoteFileResult.structDesc);
        // Unset fields are omitted entirely, and the reader then leaves them null.
        if(deletenotefileresult.success != null)
        {
            tprotocol.writeFieldBegin(DeleteNoteFileResult.successFieldDesc);
            // Element type 12 tells the reader each list element is a struct, matching FileInfo.
            tprotocol.writeListBegin(new TList((byte)12, deletenotefileresult.success.size()));
            for(Iterator iterator = deletenotefileresult.success.iterator(); iterator.hasNext();)
            {
                FileInfo fileinfo = (FileInfo)iterator.next();
                fileinfo.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(deletenotefileresult.mgwException != null)
        {
            tprotocol.writeFieldBegin(DeleteNoteFileResult.mgwExceptionFieldDesc);
            deletenotefileresult.mgwException.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        // Readers loop until this stop marker, so it must come last.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

}
