/*
 * Lists FileInfo's three fields, pairing each with its Thrift wire id (1 to 3) and field name, so
 * generic access and metadata can refer to fields by constant.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum FileInfoField implements TFieldIdEnum {
    /**
     * Declaration order fixes the ordinals that FileInfo's switch table is indexed by.
     */
    GUID(((short) 1), "guid"),
    NAME(((short) 2), "name"),
    STATUS(((short) 3), "status");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (FileInfoField field : EnumSet.allOf(FileInfoField.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    FileInfoField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Maps a wire id back to its constant; any id outside 1 to 3 yields null, which
     * FileInfo.fieldForId passes straight on.
     */
    public static FileInfoField findByThriftId(int fieldId) {
        FileInfoField field;
        switch (fieldId) {
            case 1: {
                field = FileInfoField.GUID;
                break;
            }
            case 2: {
                field = FileInfoField.NAME;
                break;
            }
            case 3: {
                field = FileInfoField.STATUS;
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
