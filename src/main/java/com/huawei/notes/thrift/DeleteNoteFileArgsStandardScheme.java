/*
 * Reads and writes DeleteNoteFileArgs as id-tagged fields closed by a stop marker. files is
 * encoded as a list header followed by each FileInfo's own encoding. read loops over the incoming
 * fields, filling the struct's public fields and skipping mismatched or unknown ones. write emits
 * only the non-null fields.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class DeleteNoteFileArgsStandardScheme extends StandardScheme<DeleteNoteFileArgs>
{
    private DeleteNoteFileArgsStandardScheme()
    {
    }
    
    /**
     * The byte argument is unused; it only selects this constructor.
     */
    DeleteNoteFileArgsStandardScheme(final byte ignored)
    {
        this();
    }
    
    public void read(final TProtocol iprot, final DeleteNoteFileArgs struct)
        throws TException
    {
        iprot.readStructBegin();
        while (true)
        {
            final TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker that write emits last.
            if (schemeField.type == 0)
            {
                break;
            }
            switch (schemeField.id)
            {
                case 1:
                {
                    // A value under id 1 that is not a string is skipped whole, and noteGuid keeps
                    // its value.
                    if (schemeField.type == 11)
                    {
                        struct.noteGuid = iprot.readString();
                        DeleteNoteFileArgs.validateNoteGuid();
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                case 2:
                {
                    if (schemeField.type == 15)
                    {
                        // The header gives the element count. For example, a count of 3 presizes
                        // the list to 3 and reads three FileInfo structs in order.
                        final TList list = iprot.readListBegin();
                        struct.files = new ArrayList<FileInfo>(list.size);
                        for (int i = 0; i < list.size; ++i)
                        {
                            final FileInfo file = new FileInfo();
                            file.read(iprot);
                            struct.files.add(file);
                        }
                        iprot.readListEnd();
                        DeleteNoteFileArgs.validateFiles();
                        break;
                    }
                    // A value under id 2 that is not a list is skipped, so the fields after it
                    // still line up.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                default:
                {
                    // Unknown ids are skipped, so extra fields from a sender do not break reading.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        DeleteNoteFileArgs.validate();
    }
    
    public void write(final TProtocol oprot, final DeleteNoteFileArgs struct)
        throws TException
    {
        DeleteNoteFileArgs.validate();
        oprot.writeStructBegin(DeleteNoteFileArgs.STRUCT_DESC);
        if (struct.noteGuid != null)
        {
            oprot.writeFieldBegin(DeleteNoteFileArgs.NOTE_GUID_FIELD_DESC);
            oprot.writeString(struct.noteGuid);
            oprot.writeFieldEnd();
        }
        if (struct.files != null)
        {
            oprot.writeFieldBegin(DeleteNoteFileArgs.FILES_FIELD_DESC);
            // The header records struct element type 12 and the size, so a reader knows how many
            // FileInfo encodings follow; an empty list writes only the header.
            oprot.writeListBegin(new TList((byte)12, struct.files.size()));
            for (final FileInfo file : struct.files)
            {
                file.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
