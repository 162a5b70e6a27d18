package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the Tag members to Thrift field ids 1 to 4, the ids the schemes read and write.
 */
public enum TagField implements TFieldIdEnum
{
    GUID((short) 1, "guid"),
    NAME((short) 2, "name"),
    USN((short) 3, "usn"),
    ACTIVE((short) 4, "active");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (TagField field : EnumSet.allOf(TagField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private TagField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static TagField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1:
            return GUID;
        case 2:
            return NAME;
        case 3:
            return USN;
        case 4:
            return ACTIVE;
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
