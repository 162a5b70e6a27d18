/*
 * Lists the four fields of the notebook-creation result with their wire ids and names, giving the
 * result's generic accessors and fieldForId a typed handle. findByThriftId turns an id read from
 * the wire into a constant. The declaration order fixes the ordinals that the result's switch
 * table is indexed by.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum CreateNotebookResultField implements TFieldIdEnum {
    SUCCESS((short) 0, "success"),
    USER_EX((short) 1, "userEx"),
    SYS_EX((short) 2, "sysEx"),
    NOT_FOUND_EX((short) 3, "notFoundEx");

    /**
     * The static block fills this with each constant under its wire name, so "userEx" maps to
     * USER_EX.
     */
    private static final Map<String, CreateNotebookResultField> byName = new HashMap();

    static {
        for (CreateNotebookResultField field : EnumSet.allOf(CreateNotebookResultField.class)) {
            CreateNotebookResultField.byName.put(field.getFieldName(), field);
        }

    }

    private final short thriftFieldId;
    private final String fieldName;

    private CreateNotebookResultField(short thriftId, String fieldName) {
        this.thriftFieldId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Ids outside 0 to 3 return null rather than throwing, so callers must check the result.
     */
    public static CreateNotebookResultField findByThriftId(int fieldId) {
        CreateNotebookResultField field;

        switch (fieldId) {
            case 0:
                field = CreateNotebookResultField.SUCCESS;
                break;
            case 1:
                field = CreateNotebookResultField.USER_EX;
                break;
            case 2:
                field = CreateNotebookResultField.SYS_EX;
                break;
            case 3:
                field = CreateNotebookResultField.NOT_FOUND_EX;
                break;
            default:
                field = null;
        }

        return field;
    }

    @Override
    public final String getFieldName() {
        return this.fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return this.thriftFieldId;
    }
}
