package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the RegisterPushRequest members to their Thrift field ids.
 */
public enum RegisterPushRequestField implements TFieldIdEnum
{
    DEVICE_TOKEN((short) 1, "deviceToken"),
    DEVICE_TYPE((short) 2, "deviceType"),
    PUSH_TYPE((short) 3, "pushType");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (RegisterPushRequestField field : EnumSet.allOf(RegisterPushRequestField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private RegisterPushRequestField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static RegisterPushRequestField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1:
            return DEVICE_TOKEN;
        case 2:
            return DEVICE_TYPE;
        case 3:
            return PUSH_TYPE;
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
