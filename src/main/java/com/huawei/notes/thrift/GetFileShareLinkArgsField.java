/*
 * Names the two getFileShareLink argument fields with their Thrift ids 1 and 2 and their wire
 * names. findByThriftId resolves a wire id to a constant for the struct's fieldForId, and the
 * static block indexes every constant by name in byName as the class loads.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetFileShareLinkArgsField implements TFieldIdEnum{
    NOTE_GUID((short)1, "noteGuid"),
    FILE_NAME((short)2, "fileName");
    /**
     * This block runs after the enum constants are built, so each getFieldName call already
     * returns its name.
     */
    private static final Map byName;
    static {
        byName = new HashMap();
        Iterator iterator = EnumSet.allOf(GetFileShareLinkArgsField.class).iterator();
        while (iterator.hasNext()) {
            GetFileShareLinkArgsField getfileshareLinkargsfield;
            getfileshareLinkargsfield = (GetFileShareLinkArgsField) iterator.next();
            byName.put(getfileshareLinkargsfield.getFieldName(), getfileshareLinkargsfield);
        }
    }

    private final String fieldName;
    private final short thriftId;
    private GetFileShareLinkArgsField(short id, String name){
        thriftId = id;
        fieldName = name;
    }

    /**
     * Ids 1 and 2 map to NOTE_GUID and FILE_NAME; 0 or any other id returns null.
     */
    public static GetFileShareLinkArgsField findByThriftId(int fieldId) {
        GetFileShareLinkArgsField getfileshareLinkargsfield;
        switch(fieldId) {
            case 1:
                getfileshareLinkargsfield = NOTE_GUID;
                break;
            case 2:
                getfileshareLinkargsfield = FILE_NAME;
                break;
            default:
                getfileshareLinkargsfield = null;
                break;
        }
        return getfileshareLinkargsfield;
    }

    @Override
    public final String getFieldName() {
        return fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return thriftId;
    }



}
