/*
 * Enumerates the four fields of getSyncChunk_args with their Thrift ids and names.
 * GetSyncChunkArgs calls findByThriftId from fieldForId and uses these constants' ordinals to
 * index its id table; the static block builds a name index.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum  GetSyncChunkArgsField implements TFieldIdEnum {
    AFTER_USN((short)1, "afterUsn"),
    MAX_ENTRIES((short)2, "maxEntries"),
    FULL_SYNC_ONLY((short)3, "fullSyncOnly"),
    EXCEPT_USN((short)4, "exceptUsn");

    /**
     * Name-to-constant index, filled once in the static block.
     */
    private static final Map BY_NAME = new HashMap();
    private final String fieldName;
    private final short thriftFieldId;

    private GetSyncChunkArgsField(short thriftFieldId, String fieldName){
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Maps a wire id to its constant; any id outside 1 to 4 returns null.
     */
    public static GetSyncChunkArgsField findByThriftId(int fieldId){
        switch (fieldId) {
            case 1:
                return AFTER_USN;

            case 2:
                return MAX_ENTRIES;

            case 3:
                return FULL_SYNC_ONLY;

            case 4:
                return EXCEPT_USN;
        }
        return null;
    }

    @Override
    public final String getFieldName(){
        return fieldName;
    }

    @Override
    public final short getThriftFieldId(){
        return thriftFieldId;
    }

    /**
     * Runs after all constants exist, so every constant is added under its field name.
     */
    static 
    {
        for (Iterator iterator = EnumSet.allOf(GetSyncChunkArgsField.class).iterator(); iterator.hasNext();) {
            GetSyncChunkArgsField field = (GetSyncChunkArgsField)iterator.next();
            BY_NAME.put(field.getFieldName(), field);
        }

    }
}
