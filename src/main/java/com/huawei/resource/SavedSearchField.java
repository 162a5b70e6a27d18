package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps the SavedSearch members to Thrift field ids 1 to 6, the ids the schemes read and write.
 */
public enum SavedSearchField implements TFieldIdEnum
{
    GUID((short) 1, "guid"),
    NAME((short) 2, "name"),
    QUERY((short) 3, "query"),
    FORMAT((short) 4, "format"),
    USN((short) 5, "usn"),
    ACTIVE((short) 6, "active");

    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static
    {
        for (SavedSearchField field : EnumSet.allOf(SavedSearchField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private SavedSearchField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for an unknown id.
     */
    public static SavedSearchField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1:
            return GUID;
        case 2:
            return NAME;
        case 3:
            return QUERY;
        case 4:
            return FORMAT;
        case 5:
            return USN;
        case 6:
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
