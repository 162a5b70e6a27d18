/*
 * Encodes and decodes GetNoteFilesPartArgs in thrift's compact tuple form: a 5-bit presence mask
 * comes first, then the present values in field order, with no tags or type codes. write derives
 * the mask from the isSet methods and read tests the same bit positions, so both must list the
 * fields in the same order. It casts the protocol it is given to TTupleProtocol, so it only works
 * with that protocol.
 */
package com.huawei.notes.thrift;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetNoteFilesPartArgsTupleScheme extends TupleScheme<GetNoteFilesPartArgs> {
    GetNoteFilesPartArgsTupleScheme() {
    }

    public final void read(TProtocol tProtocol, GetNoteFilesPartArgs getNoteFilesPartArgs) throws TException {
        TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
        // Bit i marks field id i+1 as present, and the width 5 must match the width write passes
        // to writeBitSet.
        BitSet readBitSet = tTupleProtocol.readBitSet(5);
        if (readBitSet.get(0)) {
            getNoteFilesPartArgs.transactionId = tTupleProtocol.readString();
            GetNoteFilesPartArgs.validateTransactionId();
        }
        if (readBitSet.get(1)) {
            getNoteFilesPartArgs.offset = tTupleProtocol.readI64();
            getNoteFilesPartArgs.setOffsetIsSet(true);
        }
        if (readBitSet.get(2)) {
            getNoteFilesPartArgs.length = tTupleProtocol.readI32();
            getNoteFilesPartArgs.setLengthIsSet(true);
        }
        if (readBitSet.get(3)) {
            getNoteFilesPartArgs.noteGuid = tTupleProtocol.readString();
            GetNoteFilesPartArgs.validateNoteGuid();
        }
        if (readBitSet.get(4)) {
            // The tuple form stores only the element count, so the string element type is implied
            // and the TList is built locally.
            TList tList = new TList((byte) 11, tTupleProtocol.readI32());
            getNoteFilesPartArgs.fileNames = new ArrayList(tList.size);
            for (int i = 0; i < tList.size; i++) {
                String readString = tTupleProtocol.readString();
                getNoteFilesPartArgs.fileNames.add(readString);
            }
            GetNoteFilesPartArgs.validateFileNames();
        }
    }

    public final void write(TProtocol tProtocol, GetNoteFilesPartArgs getNoteFilesPartArgs) throws TException {
        TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
        // For example, with only transactionId and length set, bits 0 and 2 are set, and the
        // stream then holds the mask, a string and an i32.
        BitSet bitSet = new BitSet();
        if (getNoteFilesPartArgs.isSetTransactionId()) {
            bitSet.set(0);
        }
        if (getNoteFilesPartArgs.isSetOffset()) {
            bitSet.set(1);
        }
        if (getNoteFilesPartArgs.isSetLength()) {
            bitSet.set(2);
        }
        if (getNoteFilesPartArgs.isSetNoteGuid()) {
            bitSet.set(3);
        }
        if (getNoteFilesPartArgs.isSetFileNames()) {
            bitSet.set(4);
        }
        tTupleProtocol.writeBitSet(bitSet, 5);
        // Values follow in the order of the mask bits, and read depends on that order because
        // nothing else identifies them.
        if (getNoteFilesPartArgs.isSetTransactionId()) {
            tTupleProtocol.writeString(getNoteFilesPartArgs.transactionId);
        }
        if (getNoteFilesPartArgs.isSetOffset()) {
            tTupleProtocol.writeI64(getNoteFilesPartArgs.offset);
        }
        if (getNoteFilesPartArgs.isSetLength()) {
            tTupleProtocol.writeI32(getNoteFilesPartArgs.length);
        }
        if (getNoteFilesPartArgs.isSetNoteGuid()) {
            tTupleProtocol.writeString(getNoteFilesPartArgs.noteGuid);
        }
        if (getNoteFilesPartArgs.isSetFileNames()) {
            tTupleProtocol.writeI32(getNoteFilesPartArgs.fileNames.size());
            for (String fileName : (List<String>) getNoteFilesPartArgs.fileNames) {
                tTupleProtocol.writeString(fileName);
            }
        }
    }
}
