/*
 * Maps each SyncState field to its Thrift field id and name. findByThriftId turns a wire id back
 * into a constant, and a static map is filled by field name when the class loads.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SyncStateInfoField
    implements TFieldIdEnum
{
    CURRENT_TIME((short)1, "currentTime"),
    FULL_SYNC_BEFORE((short)2, "fullSyncBefore"),
    UPDATE_COUNT((short)3, "updateCount"),
    UPLOADED((short)4, "uploaded");

    private static final Map byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    private SyncStateInfoField(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Ids 1 to 4 return their constants; any other id returns null, which callers must handle.
     */
    public static SyncStateInfoField findByThriftId(int fieldId)
    {
        switch(fieldId)
        {
        case 1:
            return CURRENT_TIME;

        case 2:
            return FULL_SYNC_BEFORE;

        case 3:
            return UPDATE_COUNT;

        case 4:
            return UPLOADED;
        }
        return null;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public short getThriftFieldId()
    {
        return thriftId;
    }

    /**
     * Runs after all four constants exist, keying each one by its fieldName.
     */
    static 
    {
        for(SyncStateInfoField syncstateinfofield : EnumSet.allOf(SyncStateInfoField.class))
            byName.put(syncstateinfofield.getFieldName(), syncstateinfofield);
    }
}
