/*
 * Lists MgwException's two fields, code with wire id 1 and desc with wire id 2, for Thrift's
 * generic field access.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ServiceExceptionField implements TFieldIdEnum {
    CODE(((short) 1), "code"),
    /**
     * The wire name desc matches the description member that the schemes read and write.
     */
    DESC(((short) 2), "desc");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (ServiceExceptionField field : EnumSet.allOf(ServiceExceptionField.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    ServiceExceptionField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Returns the constant for id 1 or 2, and null for any other id, including 0 and negative
     * values.
     */
    public static ServiceExceptionField findByThriftId(int fieldId) {
        ServiceExceptionField field;
        switch (fieldId) {
            case 1: {
                field = ServiceExceptionField.CODE;
                break;
            }
            case 2: {
                field = ServiceExceptionField.DESC;
                break;
            }
            default: {
                field = null;
                break;
            }
        }

        return field;
    }

    @Override
    public final String getFieldName() {
        return this.fieldName;
    }

    @Override
    public final short getThriftFieldId() {
        return this.thriftId;
    }
}
