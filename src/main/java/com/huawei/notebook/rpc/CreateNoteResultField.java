/*
 * Names the four fields of CreateNoteResult and pairs each with its wire id and field name, which
 * Thrift uses for generic field access. findByThriftId maps an id to its constant through a
 * switch, and a static byName map is filled from every constant's field name when the enum loads.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains. */
public enum CreateNoteResultField implements TFieldIdEnum {
    /**
     * Ids and names must match the descriptors in CreateNoteResult and the cases in both schemes.
     */
    SUCCESS((short)0, "success"),
    USER_EX((short)1, "userEx"),
    SYS_EX((short)2, "sysEx"),
    NOT_FOUND_EX((short)3, "notFoundEx");
    
    /**
     * Filled once at class load with each constant under its field name; the four names are
     * distinct, so no entry overwrites another.
     */
    private static final Map<String, CreateNoteResultField> 
    		byName = new HashMap<String, CreateNoteResultField>();

    static {
        for (CreateNoteResultField field : EnumSet.allOf(
        		CreateNoteResultField.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Find the field constant that matches fieldId, or null if it is not found.
     */
    public static CreateNoteResultField findByThriftId(int fieldId) {
        // Only ids 0 to 3 match; any other id returns null instead of throwing.
        switch(fieldId) {
            case 0: return SUCCESS;
            case 1: return USER_EX;
            case 2: return SYS_EX;
            case 3: return NOT_FOUND_EX;
            default: return null;
        }
    }


    private final short thriftId;
    private final String fieldName;

    CreateNoteResultField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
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
