/*
 * Reads and writes a CreateNoteFilePartResult as a series of fields, each tagged with its id and
 * type and closed by a stop marker. read fills the struct's public fields directly and skips
 * anything it does not expect. write emits only the non-null fields, using the descriptors held by
 * CreateNoteFilePartResult.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class CreateNoteFilePartResultStandardScheme extends StandardScheme<CreateNoteFilePartResult>
{
    private CreateNoteFilePartResultStandardScheme()
    {
    }
    
    /**
     * The byte argument is ignored; the factory passes 0.
     */
    CreateNoteFilePartResultStandardScheme(final byte ignored)
    {
        this();
    }
    
    public void read(final TProtocol iprot, final CreateNoteFilePartResult struct)
        throws TException
    {
        iprot.readStructBegin();
        // Loops until it meets a field of type 0, the stop marker that write emits last.
        while (true)
        {
            final TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0)
            {
                break;
            }
            switch (schemeField.id)
            {
                case 0:
                {
                    // A string (type 11) is read into success. Any other type under id 0 is
                    // skipped so the stream stays aligned, and success keeps its value.
                    if (schemeField.type == 11)
                    {
                        struct.success = iprot.readString();
                        CreateNoteFilePartResult.validateSuccess();
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                case 1:
                {
                    // A new MgwException reads its own fields from the same protocol.
                    if (schemeField.type == 12)
                    {
                        (struct.mgwException = new MgwException()).read(iprot);
                        CreateNoteFilePartResult.validateMgwException();
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                // Unknown ids are skipped, so data carrying extra fields still reads.
                default:
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        CreateNoteFilePartResult.validate();
    }
    
    public void write(final TProtocol oprot, final CreateNoteFilePartResult struct)
        throws TException
    {
        CreateNoteFilePartResult.validate();
        oprot.writeStructBegin(CreateNoteFilePartResult.STRUCT_DESC);
        // Each field is null-checked, so a result with neither field set writes only the stop
        // marker.
        if (struct.success != null)
        {
            oprot.writeFieldBegin(CreateNoteFilePartResult.SUCCESS_FIELD_DESC);
            oprot.writeString(struct.success);
            oprot.writeFieldEnd();
        }
        if (struct.mgwException != null)
        {
            oprot.writeFieldBegin(CreateNoteFilePartResult.MGW_EXCEPTION_FIELD_DESC);
            struct.mgwException.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
