/*
 * Names the four fields of UserServiceAttributesResult with their Thrift ids 0 to 3 and their wire
 * names, and resolves an id back to its constant through findByThriftId.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UserServiceAttributesResultField implements TFieldIdEnum {
    SUCCESS ((short) 0, "success"),
    USER_EX ((short) 1, "userEx"),
    SYS_EX ((short) 2, "sysEx"),
    NOT_FOUND_EX ((short) 3, "notFoundEx");

    /**
     * Filled once at class load and keyed by getFieldName(), for example "sysEx" to SYS_EX.
     */
    private static final Map<String, UserServiceAttributesResultField> fieldNameMap = new HashMap<String, UserServiceAttributesResultField>();

    private final short thriftId;

    private final String fieldName;

    static {
        // The enum constants exist before this static block runs, so allOf yields all four.
        for (UserServiceAttributesResultField fieldId : EnumSet.allOf(UserServiceAttributesResultField.class)) {
            fieldNameMap.put(fieldId.getFieldName(), fieldId);
        }
    }

    UserServiceAttributesResultField(
            short thriftId,
            String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Any id outside 0 to 3, negatives included, yields null, and fieldForId passes that null on
     * to its caller.
     */
    public static UserServiceAttributesResultField findByThriftId(
            int fieldId) {
        switch (fieldId) {
            case 0:
                return SUCCESS;
            case 1:
                return USER_EX;
            case 2:
                return SYS_EX;
            case 3:
                return NOT_FOUND_EX;
            default:
                return null;
        }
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
