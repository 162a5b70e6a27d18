package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the Publishing members to their Thrift field ids.
 */
public enum PublishingField implements TFieldIdEnum
{
    URI((short) 1, "uri"),
    PUBLIC_DESCRIPTION((short) 2, "publicDescription");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (PublishingField field : EnumSet.allOf(PublishingField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private PublishingField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static PublishingField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1:
            return URI;
        case 2:
            return PUBLIC_DESCRIPTION;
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
