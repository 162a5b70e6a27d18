/*
 * Reads and writes CreateNoteFilePartArgs in Thrift's tagged-field form, where each field travels
 * behind a header holding its id and type, and a stop marker ends the struct. read fills the
 * public fields of the given instance as headers arrive and raises the offset and last presence
 * bits. write emits the fields using the descriptors declared on CreateNoteFilePartArgs. Field ids
 * and types on both sides must match those descriptors.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * StandardScheme for CreateNoteFilePartArgs<br>
 */
final class CreateNoteFilePartArgsStandardScheme extends StandardScheme
{

    /**
     * read<br>
     * 
     * @param protocol TProtocol
     * @param bsae CreateNoteFilePartArgs
     * @throws TException
     */
    public final void read(TProtocol protocol, TBase bsae) throws TException
    {
        // The TBase argument must be a CreateNoteFilePartArgs, or the cast throws
        // ClassCastException.
        CreateNoteFilePartArgs fields = (CreateNoteFilePartArgs)bsae;
        TField field;
        protocol.readStructBegin();
        // Fields are consumed in whatever order the stream holds them, up to the STOP header.
        // Nothing is reset first, so a field missing from the stream keeps the value the instance
        // already had.
        while (true)
        {
            field = protocol.readFieldBegin();
            if (field.type == TType.STOP)
            {
                break;
            }
            // Each known id is accepted only with its expected type. A known id with the wrong
            // type, or any unknown id, is skipped with TProtocolUtil.skip, which keeps the stream
            // aligned on the next header.
            switch (field.id)
            {
            case 1: // TRANSACTION_ID
                if (field.type == TType.STRING)
                {
                    fields.transactionId = protocol.readString();
                    CreateNoteFilePartArgs.validateTransactionId();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2: // OFFSET
                if (field.type == TType.I64)
                {
                    fields.offset = protocol.readI64();
                    // The presence bit must be raised by hand because the field was assigned
                    // directly.
                    fields.setOffsetIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3: // LAST
                if (field.type == TType.BOOL)
                {
                    fields.last = protocol.readBool();
                    fields.setLastIsSet(true);
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 4: // NOTE_GUID
                if (field.type == TType.STRING)
                {
                    fields.noteGuid = protocol.readString();
                    CreateNoteFilePartArgs.validateNoteGuid();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 5:
                if (field.type == TType.LIST)
                {
                    TList list = protocol.readListBegin();
                    // The list is presized to the count from the list header and filled with
                    // FileInfo structs read one at a time; a count of 0 gives an empty list, not
                    // null.
                    fields.files = new ArrayList(list.size);
                    FileInfo file;
                    for (int i = 0; i < list.size; i++)
                    {
                        file = new FileInfo();
                        file.read(protocol);
                        fields.files.add(file);
                    }
                    protocol.readListEnd();
                    CreateNoteFilePartArgs.validateFiles();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 6: // mgwData
                if (field.type == TType.STRUCT)
                {
                    // A fresh MgwData replaces any previous one and reads its own nested struct
                    // from the protocol.
                    fields.mgwData = new MgwData();
                    fields.mgwData.read(protocol);
                    CreateNoteFilePartArgs.validateMgwData();
                }
                else
                {
                    TProtocolUtil.skip(protocol, field.type);
                }
                break;
            default:
                TProtocolUtil.skip(protocol, field.type);
            }
            // Every field, skipped ones included, is closed with readFieldEnd before the next
            // header is read.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        CreateNoteFilePartArgs.validate();
    }

    /**
     * write<br>
     * 
     * @param protocol TProtocol
     * @param bsae CreateNoteFilePartArgs
     * @throws TException
     */
    public final void write(TProtocol protocol, TBase bsae) throws TException
    {
        CreateNoteFilePartArgs fields = (CreateNoteFilePartArgs)bsae;
        CreateNoteFilePartArgs.validate();
        protocol.writeStructBegin(CreateNoteFilePartArgs.structDesc);
        // A null reference field is left out of the stream entirely, so a reader sees it as
        // absent.
        if (fields.transactionId != null)
        {
            protocol.writeFieldBegin(CreateNoteFilePartArgs.transactionIdField);
            protocol.writeString(fields.transactionId);
            protocol.writeFieldEnd();
        }
        // offset and last are always written, whether or not their presence bits are set, so a
        // reader using this scheme marks both as set.
        protocol.writeFieldBegin(CreateNoteFilePartArgs.offsetField);
        protocol.writeI64(fields.offset);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(CreateNoteFilePartArgs.lastField);
        protocol.writeBool(fields.last);
        protocol.writeFieldEnd();
        if (fields.noteGuid != null)
        {
            protocol.writeFieldBegin(CreateNoteFilePartArgs.noteGuidField);
            protocol.writeString(fields.noteGuid);
            protocol.writeFieldEnd();
        }
        if (fields.files != null)
        {
            protocol.writeFieldBegin(CreateNoteFilePartArgs.filesField);
            // The list header carries the element type STRUCT and the size; each element is then
            // cast to FileInfo and writes itself.
            protocol.writeListBegin(new TList(TType.STRUCT, fields.files.size()));
            for (Iterator it = fields.files.iterator(); it.hasNext();)
            {
                FileInfo fileInfo = (FileInfo)it.next();
                fileInfo.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (fields.mgwData != null)
        {
            protocol.writeFieldBegin(CreateNoteFilePartArgs.mgwDataField);
            fields.mgwData.write(protocol);
            protocol.writeFieldEnd();
        }
        // The stop marker ends the reader's loop; without it, read would keep consuming headers
        // past the end of the struct.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    CreateNoteFilePartArgsStandardScheme()
    {
    }
}
