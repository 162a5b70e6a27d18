/*
 * Maps each of the three fields of a result struct to its Thrift field id and wire name, so
 * schemes can find a field by its numeric id. Ids 1, 2 and 3 stand for guid, resultCode and usn,
 * and the same ids are matched in the standard scheme's read loop.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SyncResultField implements TFieldIdEnum
{
    GUID((short) 1, "guid"), 
    RESULT_CODE((short) 2, "resultCode"), 
    USN((short) 3, "usn");
    
    /**
     * Filled once at class load by the static block below, keyed by each constant's wire name, for
     * example "usn" to USN.
     */
    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;
    
    static
    {
        for (SyncResultField field : EnumSet.allOf(SyncResultField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }
    
    private SyncResultField(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }
    
    /**
     * Any id outside 1 to 3 returns null, for example 4 gives null, so callers must be ready for
     * an unknown field.
     */
    public static SyncResultField findByThriftId(int fieldId)
    {
        switch (fieldId)
        {
        case 1: 
            return GUID;
        case 2: 
            return RESULT_CODE;
        case 3: 
            return USN;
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
