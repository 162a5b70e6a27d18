/*
 * Enumerates the two fields of the getFileShareLink result with their Thrift ids and names.
 * SUCCESS has id 0 and MGW_EXCEPTION has id 1, matching successField and mgwExceptionField in
 * GetFileShareLinkResult. findByThriftId maps a wire id back to a constant, and byName indexes the
 * constants by field name.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * getFileShareLinkResponse
 *
 */
@ SuppressWarnings("unchecked") public enum GetFileShareLinkResultField implements TFieldIdEnum {

    /**
     * SUCCESS
     */
    SUCCESS((short) 0, "success"),

    /**
     * MGW_EXCEPTION
     */
    MGW_EXCEPTION((short) 1, "mgwException");

    /**
     * Fields by name
     */
    private static final Map byName = new HashMap();
    static {
        // Filled once at class initialisation, after all constants exist. The names are distinct,
        // so no entry overwrites another.
        for (GetFileShareLinkResultField field : EnumSet.allOf(GetFileShareLinkResultField.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * fieldId
     */
    private final short thriftFieldId;

    /**
     * Field name
     */
    private final String fieldName;

    /**
     * The cons
     *
     * @param fieldId fieldId
     * @param fieldName fieldName
     */
    GetFileShareLinkResultField(short fieldId, String fieldName) {
        this.thriftFieldId = fieldId;
        this.fieldName = fieldName;
    }

    /**
     * (findByThriftId)
     *
     * @param fieldId fieldId
     * @return the findByThriftId()
     */
    public static GetFileShareLinkResultField findByThriftId(int fieldId) {
        GetFileShareLinkResultField fieldFind;
        // Ids other than 0 and 1 return null; for example 2 gives null, which
        // GetFileShareLinkResult.fieldForId passes on unchanged.
        switch (fieldId) {
            case 0:
                fieldFind = SUCCESS;
                break;
            case 1:
                fieldFind = MGW_EXCEPTION;
                break;
            default:
                return null;
        }
        return fieldFind;
    }

    /**
     * (getFieldName)
     *
     * @return the getFieldName()
     */
    @Override
    final public String getFieldName() {
        return fieldName;
    }

    /**
     * (getThriftFieldId)
     *
     * @return the getThriftFieldId()
     */
    @Override
    final public short getThriftFieldId() {
        return thriftFieldId;
    }
}
