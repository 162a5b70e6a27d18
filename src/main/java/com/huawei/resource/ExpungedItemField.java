package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the ExpungedItem members to their Thrift field ids.
 */
public enum ExpungedItemField implements TFieldIdEnum
{
    GUID((short) 1, "guid"),
    MIME((short) 2, "mime"),
    FILE_NAME((short) 3, "fileName"),
    FILE_PATH((short) 4, "filePath"),
    RESOURCE_MD5((short) 5, "resourceMD5"),
    PARENT_GUID((short) 6, "parentGuid"),
    PARENT_TYPE((short) 7, "parentType");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (ExpungedItemField field : EnumSet.allOf(ExpungedItemField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private ExpungedItemField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static ExpungedItemField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1:
            return GUID;
        case 2:
            return MIME;
        case 3:
            return FILE_NAME;
        case 4:
            return FILE_PATH;
        case 5:
            return RESOURCE_MD5;
        case 6:
            return PARENT_GUID;
        case 7:
            return PARENT_TYPE;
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
