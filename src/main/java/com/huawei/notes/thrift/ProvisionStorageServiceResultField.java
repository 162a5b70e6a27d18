/*
 * Lists the fields of ProvisionStorageServiceResult for Thrift's field-id interface, with a single
 * constant that pairs wire id 1 with the name mgwException. findByThriftId turns a wire id into a
 * constant. A static block indexes the constants by field name in BY_NAME.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ProvisionStorageServiceResultField implements TFieldIdEnum {
    MGW_EXCEPTION((short) 1, "mgwException");

    private static final Map BY_NAME;

    /**
     * Returns null for any id other than 1, and callers such as fieldForId pass that null straight
     * through.
     */
    public static ProvisionStorageServiceResultField findByThriftId(int fieldId) {
        ProvisionStorageServiceResultField fields;
        switch (fieldId) {
            case 1:
                fields = MGW_EXCEPTION;
                break;
            default:
                fields = null;
                break;
        }
        return fields;
    }

    static {
        // Built once when the class loads from EnumSet.allOf, so every constant is stored under
        // its field name.
        BY_NAME = new HashMap();
        for (ProvisionStorageServiceResultField field : EnumSet.allOf(ProvisionStorageServiceResultField.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private final short thriftFieldId;
    private final String fieldName;

    private ProvisionStorageServiceResultField(short fieldId
            , String fieldName) {
        this.thriftFieldId = fieldId;
        this.fieldName = fieldName;
    }

    public final String getFieldName() {
        return this.fieldName;
    }

    public final short getThriftFieldId() {
        return this.thriftFieldId;
    }
}
