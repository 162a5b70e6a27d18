package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the GetNotebookRequest members to their Thrift field ids.
 */
public enum GetNotebookRequestField implements TFieldIdEnum
{
    GUID((short) 1, "guid");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (GetNotebookRequestField field : EnumSet.allOf(GetNotebookRequestField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private GetNotebookRequestField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static GetNotebookRequestField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1:
            return GUID;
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
