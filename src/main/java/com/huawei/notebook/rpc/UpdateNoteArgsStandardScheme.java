/*
 * Reads and writes UpdateNoteArgs in Thrift's tagged-field form. Reading loops until the stop
 * marker, builds a new Note for field 1 and skips anything else. Writing emits the note only when
 * it is set.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.Note;

final class UpdateNoteArgsStandardScheme extends StandardScheme {
    private UpdateNoteArgsStandardScheme() {
    }

    UpdateNoteArgsStandardScheme(byte unused) {
        this();
    }

    @Override
    public final void read(TProtocol iprot, TBase struct) throws TException {
        UpdateNoteArgs struct1 = (UpdateNoteArgs)struct;
        iprot.readStructBegin();

        while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker; validate runs only after the whole struct has been
            // consumed.
            if(schemeField.type == 0) {
                iprot.readStructEnd();
                UpdateNoteArgs.validate();
                return;
            }

            switch(schemeField.id) {
                case 1:
                    // A field 1 that is not a struct (12) is skipped rather than failing, so any
                    // note the target already held stays in place.
                    if(schemeField.type == 12) {
                        struct1.note = new Note();
                        struct1.note.read(iprot);
                        UpdateNoteArgs.setNoteIsSet();
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Closes each field, skipped ones included, before the next readFieldBegin.
            iprot.readFieldEnd();
        }
    }

    @Override
    public final void write(TProtocol oprot, TBase struct) throws TException {
        UpdateNoteArgs struct1 = (UpdateNoteArgs)struct;
        UpdateNoteArgs.validate();
        oprot.writeStructBegin(UpdateNoteArgs.structDesc);
        // An unset note writes no field, so the struct is just the stop marker.
        if(struct1.note != null) {
            oprot.writeFieldBegin(UpdateNoteArgs.noteField);
            struct1.note.write(oprot);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
