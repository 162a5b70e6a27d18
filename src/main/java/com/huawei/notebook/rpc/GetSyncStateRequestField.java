package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the GetSyncStateRequest members to their Thrift field ids.
 */
public enum GetSyncStateRequestField implements TFieldIdEnum
{
;

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (GetSyncStateRequestField field : EnumSet.allOf(GetSyncStateRequestField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private GetSyncStateRequestField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static GetSyncStateRequestField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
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
