/*
 * Identifies the four fields of the update-notebook result for Thrift, pairing each with its wire
 * id from 0 to 3 and its field name. UpdateNotebookResult uses these constants for metadata and
 * for generic get, set and isSet access. A static map built at class load indexes the constants by
 * field name.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UpdateNotebookResultField
        implements TFieldIdEnum
{
    /**
     * Declaration order fixes each ordinal, and getFieldOrdinals maps those ordinals to case
     * numbers 1 to 4.
     */
    SUCCESS((short) 0, "success"),
    USER_EX((short) 1, "userEx"),
    SYS_EX((short) 2, "sysEx"),
    NOT_FOUND_EX((short) 3, "notFoundEx");
    private static final Map<String, UpdateNotebookResultField> byName = new HashMap<String, UpdateNotebookResultField>();
    private final short thriftId;
    private final String fieldName;

    static {
        for (UpdateNotebookResultField field : EnumSet.allOf(UpdateNotebookResultField.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    UpdateNotebookResultField(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Unknown ids return null rather than throwing.
     */
    public static UpdateNotebookResultField findByThriftId(int fieldId)
    {
        switch (fieldId) {
            case 0:
                return SUCCESS;
            case 1:
                return USER_EX;
            case 2:
                return SYS_EX;
            case 3:
                return NOT_FOUND_EX;
        }
        return null;
    }

    public short getThriftFieldId()
    {
        return this.thriftId;
    }

    public String getFieldName()
    {
        return this.fieldName;
    }

}
