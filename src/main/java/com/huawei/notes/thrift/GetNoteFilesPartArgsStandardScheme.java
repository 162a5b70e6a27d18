/*
 * Encodes and decodes GetNoteFilesPartArgs as a sequence of tagged fields, which is the thrift
 * standard scheme used when a protocol reports StandardScheme. read loops over incoming fields
 * until the stop marker, matches each by id and checks its type code before reading it. write
 * emits the fields using the descriptors held by GetNoteFilesPartArgs. Both call the empty
 * validate hooks of GetNoteFilesPartArgs at fixed points.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetNoteFilesPartArgsStandardScheme extends StandardScheme<GetNoteFilesPartArgs> {
    GetNoteFilesPartArgsStandardScheme() {
    }

    /**
     * Fields may arrive in any order and any of them may be missing; a missing field keeps
     * whatever value the target object already had.
     */
    public final void read(TProtocol tProtocol, GetNoteFilesPartArgs getNoteFilesPartArgs) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            // Type 0 is thrift's STOP marker, which ends the struct.
            if (readFieldBegin.type == (byte) 0) {
                break;
            }
            TList readListBegin;
            switch (readFieldBegin.id) {
                case 1:
                    // A field whose id matches but whose type differs is skipped rather than
                    // misread, so a peer that sends field 1 as an i32 leaves transactionId
                    // unchanged.
                    if (readFieldBegin.type != (byte) 11) {
                        TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                        break;
                    }
                    getNoteFilesPartArgs.transactionId = tProtocol.readString();
                    GetNoteFilesPartArgs.validateTransactionId();
                    break;
                case 2:
                    if (readFieldBegin.type != (byte) 10) {
                        TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                        break;
                    }
                    getNoteFilesPartArgs.offset = tProtocol.readI64();
                    // The isset bit has to be set next to the raw assignment, because the field is
                    // written directly rather than through setOffset.
                    getNoteFilesPartArgs.setOffsetIsSet(true);
                    break;
                case 3:
                    if (readFieldBegin.type != (byte) 8) {
                        TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                        break;
                    }
                    getNoteFilesPartArgs.length = tProtocol.readI32();
                    getNoteFilesPartArgs.setLengthIsSet(true);
                    break;
                case 4:
                    if (readFieldBegin.type != (byte) 11) {
                        TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                        break;
                    }
                    getNoteFilesPartArgs.noteGuid = tProtocol.readString();
                    GetNoteFilesPartArgs.validateNoteGuid();
                    break;
                case 5:
                    if (readFieldBegin.type != (byte) 15) {
                        TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                        break;
                    }
                    readListBegin = tProtocol.readListBegin();
                    // Sizing the ArrayList from the declared element count avoids regrowth, and
                    // the loop then reads exactly that many strings.
                    getNoteFilesPartArgs.fileNames = new ArrayList(readListBegin.size);
                    for (int i = 0; i < readListBegin.size; i++) {
                        String readString = tProtocol.readString();
                        getNoteFilesPartArgs.fileNames.add(readString);
                    }
                    tProtocol.readListEnd();
                    GetNoteFilesPartArgs.validateFileNames();
                    break;
                // Unknown ids are skipped, so input carrying extra fields can still be read.
                default:
                    TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                    break;
            }
            tProtocol.readFieldEnd();
        }
        tProtocol.readStructEnd();
        GetNoteFilesPartArgs.validate();
    }

    public final void write(TProtocol tProtocol, GetNoteFilesPartArgs getNoteFilesPartArgs) throws TException {
        GetNoteFilesPartArgs.validate();
        tProtocol.writeStructBegin(GetNoteFilesPartArgs.STRUCT_DESC);
        // A null reference field is left out of the output entirely, which is how the wire shows
        // an absent value.
        if (getNoteFilesPartArgs.transactionId != null) {
            tProtocol.writeFieldBegin(GetNoteFilesPartArgs.transactionIdFieldDesc);
            tProtocol.writeString(getNoteFilesPartArgs.transactionId);
            tProtocol.writeFieldEnd();
        }
        // offset and length are always written, even when their isset bits are clear, so any
        // reader of this output marks both as set.
        tProtocol.writeFieldBegin(GetNoteFilesPartArgs.offsetFieldDesc);
        tProtocol.writeI64(getNoteFilesPartArgs.offset);
        tProtocol.writeFieldEnd();
        tProtocol.writeFieldBegin(GetNoteFilesPartArgs.lengthFieldDesc);
        tProtocol.writeI32(getNoteFilesPartArgs.length);
        tProtocol.writeFieldEnd();
        if (getNoteFilesPartArgs.noteGuid != null) {
            tProtocol.writeFieldBegin(GetNoteFilesPartArgs.noteGuidFieldDesc);
            tProtocol.writeString(getNoteFilesPartArgs.noteGuid);
            tProtocol.writeFieldEnd();
        }
        if (getNoteFilesPartArgs.fileNames != null) {
            tProtocol.writeFieldBegin(GetNoteFilesPartArgs.fileNamesFieldDesc);
            // The list header carries element type 11 (string) and the element count, which the
            // reader uses to presize its list and bound its loop.
            tProtocol.writeListBegin(new TList((byte) 11, getNoteFilesPartArgs.fileNames.size()));
            for (String fileName : (List<String>) getNoteFilesPartArgs.fileNames) {
                tProtocol.writeString(fileName);
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        // The stop marker is what ends the reader's field loop.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
