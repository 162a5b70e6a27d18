/*
 * Lists the four members of the getNoteContent result with their Thrift ids and names, so that
 * generic code can map between the enum, the numeric id and the field name. Each constant stores
 * the id and name given in its declaration. findByThriftId resolves ids with a switch, and a
 * static block indexes every constant by name into a private map.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetNoteContentResultField implements TFieldIdEnum {
    /**
     * Declaration order gives ordinals 0 to 3, which match the thrift ids here;
     * GetNoteContentResult still maps ordinals through its own table to cases 1 to 4.
     */
    SUCCESS((short) 0, "success"),
    USER_EX((short) 1, "userEx"),
    SYS_EX((short) 2, "sysEx"),
    NOT_FOUND_EX((short) 3, "notFoundEx");

    private static final Map<String, GetNoteContentResultField> byName = new HashMap<>();
    private final short thriftId;
    private final String fieldName;

    private GetNoteContentResultField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for ids outside 0 to 3; this switch and the ids declared above must stay in
     * step.
     */
    public static GetNoteContentResultField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 0:
                return SUCCESS;
            case 1:
                return USER_EX;
            case 2:
                return SYS_EX;
            case 3:
                return NOT_FOUND_EX;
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
        // Runs after all constants exist, so each one is indexed; if two constants shared a name,
        // the later one would replace the earlier.
        Iterator<GetNoteContentResultField> itField = EnumSet.allOf(GetNoteContentResultField.class).iterator();

        while (itField.hasNext()) {
            GetNoteContentResultField field = itField.next();
            byName.put(field.getFieldName(), field);
        }

    }

}
