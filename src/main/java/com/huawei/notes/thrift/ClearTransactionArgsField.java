/*
 * Thrift field identifiers for the clearTransaction arguments. It offers lookup by wire id through
 * findByThriftId, and a name-to-constant map that the static block fills when the class loads.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ClearTransactionArgsField implements TFieldIdEnum {
    TRANSACTION_ID("transactionId");
    
    private static final Map byName = new HashMap();
    private final String fieldName;
    private final short thriftId;

    /**
     * Only wire id 1 is known; any other id returns null.
     */
    public static ClearTransactionArgsField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return TRANSACTION_ID;
            default:
                return null;
        }
    }

    static {
        for (ClearTransactionArgsField field : EnumSet.allOf(ClearTransactionArgsField.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    private ClearTransactionArgsField(String fieldName) {
        // Every constant gets wire id 1, which is correct because only one field exists.
        this.thriftId = (short) 1;
        this.fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return this.thriftId;
    }

    public final String getFieldName() {
        return this.fieldName;
    }
}
