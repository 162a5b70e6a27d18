/*
 * Enumerates the fields of the getNoteContent arguments struct, so that generic Thrift code can
 * look a field up by numeric id or read its id and name. The single constant GUID is named "guid",
 * and a static block also indexes every constant by name into a private map.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetNoteContentArgsField implements TFieldIdEnum {
    GUID("guid");

    private static final Map<String, GetNoteContentArgsField> byName = new HashMap<>();
    /**
     * Initialized to 1 whatever the constructor receives, so every constant reports id 1.
     */
    private final short thriftId = 1;
    private final String fieldName;

    private GetNoteContentArgsField(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Only id 1 resolves; every other id, including 0 and negatives, yields null, which fieldForId
     * passes on unchanged.
     */
    public static GetNoteContentArgsField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return GUID;
            default:
                return null;
        }
    }

    public final short getThriftFieldId() {
        return this.thriftId;
    }

    public final String getFieldName() {
        return this.fieldName;
    }

    static {
        Iterator<GetNoteContentArgsField> itField = EnumSet.allOf(GetNoteContentArgsField.class).iterator();

        while (itField.hasNext()) {
            GetNoteContentArgsField field = itField.next();
            byName.put(field.getFieldName(), field);
        }

    }

}
