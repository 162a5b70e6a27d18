/*
 * Reads and writes tag-creation arguments in Thrift's field-tagged form. read loops over field
 * headers until the stop marker, parses a struct at id 1 into a new Tag, and skips everything
 * else. write emits the tag only when it is non-null, then the stop marker.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.Tag;

/**
 * Standard scheme for CreateTagArgs
 */
final class CreateTagArgsStandardScheme extends StandardScheme {
    private CreateTagArgsStandardScheme() {
    }

    CreateTagArgsStandardScheme(byte ignored) {
        this();
    }

    /**
     * Read from protocol
     * @param iprot input protocol
     * @param struct the arguments to fill
     * @throws TException
     */
    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        // The object is not cleared first, so input that lacks field 1 leaves any earlier tag in
        // place.
        CreateTagArgs temp_struct = (CreateTagArgs) struct;
        iprot.readStructBegin();

        for (; ; ) {
            TField field = iprot.readFieldBegin();

            // Type 0 is Thrift's stop marker and the only exit from this loop.
            if (field.type == 0)
                break;

            switch (field.id) {
                case 1:
                    // Id 1 with a type other than struct (12) is skipped rather than parsed,
                    // leaving the tag unchanged.
                    if (field.type == 12) {
                        temp_struct.tag = new Tag();
                        temp_struct.tag.read(iprot);
                        CreateTagArgs.validateTag();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Unknown ids are consumed and dropped, so the rest of the stream stays aligned.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
        CreateTagArgs.validate();
    }

    /**
     * Write into protocol
     * @param oprot output protocol
     * @param struct the arguments to write
     * @throws TException
     */
    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        CreateTagArgs temp_struct = (CreateTagArgs) struct;
        CreateTagArgs.validate();
        oprot.writeStructBegin(CreateTagArgs.structDesc);
        if (temp_struct.tag != null) {
            oprot.writeFieldBegin(CreateTagArgs.tagFieldDesc);
            temp_struct.tag.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends the reader's loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
