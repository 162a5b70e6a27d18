/*
 * Names the single notebook field of the args struct and links it to Thrift field id 1 and its
 * name, so the struct can map wire ids to this constant.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum CreateNotebookArgsField implements TFieldIdEnum {
    NOTEBOOK("notebook");

    /**
     * Filled in the static block with one entry per constant, keyed by field name.
     */
    private static final Map fieldNameMap = new HashMap();

    static {
        for (CreateNotebookArgsField field : EnumSet.allOf(CreateNotebookArgsField.class)) {
            fieldNameMap.put(field.getFieldName(), field);
        }
    }

    private final short thriftFieldId;
    private final String fieldName;

    private CreateNotebookArgsField(String fieldName) {
        // The id is fixed at 1 for every constant rather than passed in. This agrees with
        // fromThriftFieldId only because NOTEBOOK is the only constant.
        this.thriftFieldId = (short) 1;
        this.fieldName = fieldName;
    }

    /**
     * Any id other than 1 returns null instead of throwing.
     */
    public static CreateNotebookArgsField fromThriftFieldId(int fieldId) {
        switch (fieldId) {
            case 1:
                return NOTEBOOK;
            default:
                return null;
        }
    }

    public short getThriftFieldId() {
        return this.thriftFieldId;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
