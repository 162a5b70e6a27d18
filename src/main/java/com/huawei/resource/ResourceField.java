/*
 * Enumerates the fourteen Resource fields, pairing each Thrift field id with its wire name. The
 * static block indexes every constant by name into byName, and findByThriftId maps numeric ids
 * back to constants. The ids given to the constructors and the ids in the switch cases must
 * therefore stay in step.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ResourceField implements TFieldIdEnum {
    GUID((short) 1, "guid"),
    MIME((short) 2, "mime"),
    ATTRIBUTES((short) 3, "attributes"),
    RESOURCE_MD5((short) 4, "resourceMD5"),
    USN((short) 5, "usn"),
    ACTIVE((short) 6, "active"),
    CREATE_TIME((short) 7, "createTime"),
    MODIFY_TIME((short) 8, "modifyTime"),
    DELETE_TIME((short) 9, "deleteTime"),
    FILE_NAME((short) 10, "fileName"),
    RESOURCE_USAGE((short) 11, "resourceUsage"),
    FILE_PATH((short) 12, "filePath"),
    PARENT_GUID((short) 13, "parentGuid"),
    PARENT_TYPE((short) 14, "parentType");
    /**
     * Filled once during class initialisation with every constant, keyed by its field name.
     */
    private static final Map byName = new HashMap<>();
    private final short thriftId;
    private final String fieldName;

    static {
        Iterator iterator = EnumSet.allOf(ResourceField.class)
                .iterator();
        for (; ; ) {
            if (!iterator.hasNext()) {
                break;
            }

            ResourceField field = (ResourceField) iterator.next();
            byName.put(field.getFieldName(), field);
        }
    }

    private ResourceField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    public static ResourceField findByThriftId(int fieldId) {
        // The default branch sits first, but Java still tries every case label before falling back
        // to it, so 0, 15 or a negative id returns null.
        switch (fieldId) {
            default:
                return null;
            case 1:
                return GUID;
            case 2:
                return MIME;
            case 3:
                return ATTRIBUTES;
            case 4:
                return RESOURCE_MD5;
            case 5:
                return USN;
            case 6:
                return ACTIVE;
            case 7:
                return CREATE_TIME;
            case 8:
                return MODIFY_TIME;
            case 9:
                return DELETE_TIME;
            case 10:
                return FILE_NAME;
            case 11:
                return RESOURCE_USAGE;
            case 12:
                return FILE_PATH;
            case 13:
                return PARENT_GUID;
            // Case 14 has no body and falls out of the switch to the final return, so 14 yields
            // PARENT_TYPE; every other id has already returned.
            case 14:
        }
        return PARENT_TYPE;
    }

    public String getFieldName() {
        return fieldName;
    }

    public short getThriftFieldId() {
        return thriftId;
    }
}
