/*
 * Names the single field of the getSearch arguments and ties it to wire id 1, so Thrift can find
 * it by id or by name.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetSearchArgsFields implements TFieldIdEnum {
    GUID("guid");

    private static final Map byName = new HashMap();
    private final String fieldName;
    private final short thriftId;

    static {
        for (GetSearchArgsFields field : EnumSet.allOf(GetSearchArgsFields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    private GetSearchArgsFields(String fieldName) {
        // The id is fixed at 1 here rather than passed in, and findByThriftId maps 1 back to GUID.
        this.thriftId = 1;
        this.fieldName = fieldName;
    }

    /**
     * Any id other than 1 returns null.
     */
    public static GetSearchArgsFields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return GUID;
            default:
                return null;
        }
    }

    public final short getThriftFieldId() {
        return this.thriftId;
    }

    public final String getFieldName() {
        return this.fieldName;
    }
}
