/*
 * Names the five fields of GetNoteFilesPartArgs and binds each to its thrift field id and wire
 * name, which GetNoteFilesPartArgs uses for its metadata, fieldForId and its table from ordinals
 * to ids.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum NoteFilesPartField implements TFieldIdEnum {
    TRANSACTION_ID((short) 1, "transactionId"),
    OFFSET((short) 2, "offset"),
    LENGTH((short) 3, "length"),
    NOTE_GUID((short) 4, "noteGuid"),
    FILE_NAMES((short) 5, "fileNames");
    
    private static final Map byName;
    private final String _fieldName;
    private final short _thriftId;

    static {
        // Indexes the constants by wire name, filled once when the enum class loads.
        byName = new HashMap();
        Iterator it = EnumSet.allOf(NoteFilesPartField.class).iterator();
        while (it.hasNext()) {
            NoteFilesPartField noteFilesPartField = (NoteFilesPartField) it.next();
            byName.put(noteFilesPartField.getFieldName(), noteFilesPartField);
        }
    }

    private NoteFilesPartField(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    /**
     * Maps a wire id back to its constant with a fixed switch; any id outside 1 to 5 gives null
     * instead of an exception.
     */
    public static NoteFilesPartField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return TRANSACTION_ID;
            case 2:
                return OFFSET;

            case 3:
                return LENGTH;

            case 4:
                return NOTE_GUID;

            case 5:
                return FILE_NAMES;

            default:
                return null;
        }
    }

    public final String getFieldName() {
        return this._fieldName;
    }

    public final short getThriftFieldId() {
        return this._thriftId;
    }
}
