package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the RegisterPushResponse members to their Thrift field ids.
 */
public enum RegisterPushResponseField implements TFieldIdEnum
{
    USER_EX((short) 1, "userEx"),
    SYS_EX((short) 2, "sysEx"),
    NOT_FOUND_EX((short) 3, "notFoundEx");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (RegisterPushResponseField field : EnumSet.allOf(RegisterPushResponseField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private RegisterPushResponseField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static RegisterPushResponseField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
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
