package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the GetSyncChunkResponse members to their Thrift field ids.
 */
public enum GetSyncChunkResponseField implements TFieldIdEnum
{
    SUCCESS((short) 0, "success"),
    USER_EX((short) 1, "userEx"),
    SYS_EX((short) 2, "sysEx"),
    NOT_FOUND_EX((short) 3, "notFoundEx");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (GetSyncChunkResponseField field : EnumSet.allOf(GetSyncChunkResponseField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private GetSyncChunkResponseField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static GetSyncChunkResponseField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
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

    @Override
    public final String getFieldName()
    {
        return fieldName;
    }

    @Override
    public final short getThriftFieldId()
    {
        return thriftFieldId;
    }
}
