/*
 * Enumerates the two getNote argument fields, pairing each Thrift field id with its wire name, so
 * GetNoteArgs can map incoming ids back to constants through findByThriftId.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetNoteArgsField implements TFieldIdEnum {
    GUID((short) 1, "guid"),
    WITH_CONTENT((short) 2, "withContent");
    
    /**
     * Filled in the static block with every constant, keyed by its field name; nothing shown here
     * reads it.
     */
    private static final Map BY_NAME = new HashMap();
    private final String fieldName;
    private final short thriftId;

    /**
     * Any id other than 1 or 2 returns null, which fieldForId passes back unchanged.
     */
    public static GetNoteArgsField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return GUID;
            case 2:
                return WITH_CONTENT;
            default:
                return null;
        }
    }

    static {
        for (GetNoteArgsField field : EnumSet.allOf(GetNoteArgsField.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private GetNoteArgsField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return this.thriftId;
    }

    @Override
    public final String getFieldName() {
        return this.fieldName;
    }
}
