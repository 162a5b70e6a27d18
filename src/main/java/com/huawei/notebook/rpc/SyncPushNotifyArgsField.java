/*
 * Names the three SyncPushNotifyArgs fields with their Thrift ids and names, so callers can look a
 * field up by wire id through findByThriftId. A name index is built when the enum loads.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SyncPushNotifyArgsField implements TFieldIdEnum {
    DEVICE_TOKEN((short) 1, "deviceToken"),
    MESSAGE_TYPE((short) 2, "messageType"),
    CALL_MESSAGE((short) 3, "callMessage");

    /**
     * Filled from every constant in the static block, keyed by field name.
     */
    private static final Map fieldsByName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    static {
        for (SyncPushNotifyArgsField field : EnumSet.allOf(SyncPushNotifyArgsField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    private SyncPushNotifyArgsField(short thriftFieldId, String fieldName) {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for any id other than 1, 2 or 3, so callers must be ready for an unknown id.
     */
    public static SyncPushNotifyArgsField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return DEVICE_TOKEN;
            case 2:
                return MESSAGE_TYPE;
            case 3:
                return CALL_MESSAGE;
            default:
                return null;
        }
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
