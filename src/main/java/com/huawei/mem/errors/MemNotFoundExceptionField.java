package com.huawei.mem.errors;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Maps Thrift field ids to field names. Ids 1 and 2 must match the TField constants and the scheme
 * switches.
 */
public enum MemNotFoundExceptionField implements TFieldIdEnum {
    ERROR_CODE((short) 1, "errorCode"),
    MESSAGE((short) 2, "message");

    private static final Map fieldNameMap = new HashMap();

    static {
        // Runs after all constants exist, so every field is indexed by its name.
        for (MemNotFoundExceptionField field : EnumSet.allOf(MemNotFoundExceptionField.class)) {
            fieldNameMap.put(field.getFieldName(), field);
        }
    }

    private final short thriftFieldId;
    private final String fieldName;

    private MemNotFoundExceptionField(short thriftFieldId, String fieldName) {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for any unknown id. isSet turns that null into IllegalArgumentException.
     */
    public static MemNotFoundExceptionField fromThriftFieldId(int fieldId) {
        switch (fieldId) {
            case 1:
                return ERROR_CODE;
            case 2:
                return MESSAGE;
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
