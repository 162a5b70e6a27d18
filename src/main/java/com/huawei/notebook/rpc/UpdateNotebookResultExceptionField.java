/*
 * Names the three exception slots of the update-notebook result, with their Thrift ids 1 to 3 and
 * their field names, and leaves out the success slot with id 0. When the enum loads, a static
 * block registers each constant in a map under its field name.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UpdateNotebookResultExceptionField
        implements TFieldIdEnum
{
    USER_EX((short) 1, "userEx"),
    SYS_EX((short) 2, "sysEx"),
    NOT_FOUND_EX((short) 3, "notFoundEx");
    private static final Map<String, UpdateNotebookResultExceptionField> byName = new HashMap<String, UpdateNotebookResultExceptionField>();
    private final short thriftId;
    private final String fieldName;

    static {
        for (UpdateNotebookResultExceptionField field : EnumSet.allOf(UpdateNotebookResultExceptionField.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    UpdateNotebookResultExceptionField(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Any id other than 1, 2 or 3, including 0 for success, yields null.
     */
    public static UpdateNotebookResultExceptionField findByThriftId(int fieldId)
    {
        switch (fieldId) {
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
