/*
 * Enumerates the four fields of the getNotebook result with their wire ids 0 to 3 and names, so
 * Thrift and GetNotebookResult can address a field by id or by constant.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetNotebookResultFields implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    USER_EX((short) 1, "userEx"),
    SYS_EX((short) 2, "sysEx"),
    NOT_FOUND_EX((short) 3, "notFoundEx");

    /**
     * Filled once at class load with each constant under its field name, e.g. "sysEx" maps to
     * SYS_EX.
     */
    private static final Map byName = new HashMap();
    private final String fieldName;
    private final short thriftId;

    static {
        for (GetNotebookResultFields field : EnumSet.allOf(GetNotebookResultFields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    private GetNotebookResultFields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Maps a wire id to its constant; any id outside 0 to 3 gives null, which fieldForId passes on
     * unchanged.
     */
    public static GetNotebookResultFields findByThriftId(int fieldId) {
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
}
