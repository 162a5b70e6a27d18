/*
 * Serializes UpdateNoteResult in Thrift's field-tagged encoding. write emits a header and a value
 * for each non-null field in id order and closes with a stop marker. read loops over field headers
 * until that marker and fills the matching public field. Because every field carries its id and
 * type, the reader skips values it does not recognize instead of failing. Both directions call the
 * result's validate hook, and read also calls the setXIsSet hooks after each field.
 */
package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class UpdateNoteResultStandardScheme extends StandardScheme {

        private UpdateNoteResultStandardScheme() {
        }

        /**
         * Entry point used by the factory; the byte argument is ignored.
         */
        UpdateNoteResultStandardScheme(byte unused) {
                this();
        }

        @Override
		public final void read(TProtocol iprot, TBase base) throws TException {
                UpdateNoteResult struct = (UpdateNoteResult)base;
                iprot.readStructBegin();

                // Ends only when a header of type 0, the stop marker, arrives, or when the
                // protocol throws.
                while(true) {
                        TField schemeField = iprot.readFieldBegin();
                        if (schemeField.type == 0) {
                                iprot.readStructEnd();
                                UpdateNoteResult.validate();
                                return;
                        }

                        // Dispatches on the wire id. A known id carrying a type other than 12
                        // (struct) is skipped as one whole value, keeping the stream aligned.
                        // Fields absent from the input are left untouched, and a repeated id
                        // replaces the earlier value.
                        switch(schemeField.id) {
                        case 0:
                                if (schemeField.type == 12) {
                                        // A fresh Note is created for each occurrence and reads
                                        // its own nested fields from the same protocol.
                                        struct.success = new Note();
                                        struct.success.read(iprot);
                                        UpdateNoteResult.setSuccessIsSet();
                                } else {
                                        TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                        case 1:
                                if (schemeField.type == 12) {
                                        struct.userEx = new MemUserException();
                                        struct.userEx.read(iprot);
                                        UpdateNoteResult.setUserExIsSet();
                                } else {
                                        TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                        case 2:
                                if (schemeField.type == 12) {
                                        struct.sysEx = new MemSystemException();
                                        struct.sysEx.read(iprot);
                                        UpdateNoteResult.setSysExIsSet();
                                } else {
                                        TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                        case 3:
                                if (schemeField.type == 12) {
                                        struct.notFoundEx = new MemNotFoundException();
                                        struct.notFoundEx.read(iprot);
                                        UpdateNoteResult.setNotFoundExIsSet();
                                } else {
                                        TProtocolUtil.skip(iprot, schemeField.type);
                                }
                                break;
                        // Ids this struct does not define are consumed and discarded with
                        // TProtocolUtil.skip.
                        default:
                                TProtocolUtil.skip(iprot, schemeField.type);
                        }

                        // Must follow every field, skipped ones included, so that the protocol's
                        // field framing stays balanced.
                        iprot.readFieldEnd();
                }
        }

        @Override
		public final void write(TProtocol oprot, TBase base) throws TException {
                UpdateNoteResult struct = (UpdateNoteResult)base;
                UpdateNoteResult.validate();
                oprot.writeStructBegin(UpdateNoteResult.structDesc);
                // Null fields are left out entirely rather than written as empty values, so the
                // reader sees only fields that were set.
                if (struct.success != null) {
                        oprot.writeFieldBegin(UpdateNoteResult.successField);
                        struct.success.write(oprot);
                        oprot.writeFieldEnd();
                }

                if (struct.userEx != null) {
                        oprot.writeFieldBegin(UpdateNoteResult.userExField);
                        struct.userEx.write(oprot);
                        oprot.writeFieldEnd();
                }

                if (struct.sysEx != null) {
                        oprot.writeFieldBegin(UpdateNoteResult.sysExField);
                        struct.sysEx.write(oprot);
                        oprot.writeFieldEnd();
                }

                if (struct.notFoundEx != null) {
                        oprot.writeFieldBegin(UpdateNoteResult.notFoundExField);
                        struct.notFoundEx.write(oprot);
                        oprot.writeFieldEnd();
                }

                // The stop marker is what ends the reader's loop; without it, read would go on
                // consuming data that lies past this struct.
                oprot.writeFieldStop();
                oprot.writeStructEnd();
        }

}
