/*
 * Names the single field of ClearTransactionResult and maps Thrift field id 1 back to it.
 * fieldForId and the struct's field-generic methods depend on this enum, and a name-to-constant
 * map is built when the enum loads.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

@SuppressWarnings({"rawtypes", "unchecked"})
public enum ClearTransactionResultField
        implements TFieldIdEnum {
    MGW_EXCEPTION("mgwException");

    // Filled by the static block with each constant, keyed by its field name.
    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        Iterator iterator = EnumSet.allOf(ClearTransactionResultField.class).iterator();

        while (iterator.hasNext()) {
            ClearTransactionResultField field = (ClearTransactionResultField) iterator.next();
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private ClearTransactionResultField(String fieldName) {
        // Every constant gets id 1. That is correct only while MGW_EXCEPTION is the sole constant.
        this.thriftId = 1;
        this.fieldName = fieldName;
    }

    // Any id other than 1 returns null, so callers must handle a null result.
    public static ClearTransactionResultField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return MGW_EXCEPTION;
        }
        return null;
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
