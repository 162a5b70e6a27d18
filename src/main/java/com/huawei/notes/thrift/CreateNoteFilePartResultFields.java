/*
 * Lists the two fields of the createNoteFilePart result, each with its wire id and field name.
 * findByThriftId turns an id read from the wire into a constant, and the static block indexes the
 * constants by name in BY_NAME.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum CreateNoteFilePartResultFields implements TFieldIdEnum
{
    SUCCESS((short)0, "success"), 
    MGW_EXCEPTION((short)1, "mgwException");
    
    /**
     * Filled once at class load, with one entry per constant keyed by field name.
     */
    private static final Map<String, CreateNoteFilePartResultFields> BY_NAME;
    
    private final short thriftId;
    
    private final String fieldName;
    
    private CreateNoteFilePartResultFields(final short thriftId, final String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }
    
    public String getFieldName()
    {
        return this.fieldName;
    }
    
    public short getThriftFieldId()
    {
        return this.thriftId;
    }
    
    /**
     * The ids are fixed: 0 gives SUCCESS and 1 gives MGW_EXCEPTION. Any other id, negatives
     * included, gives null.
     */
    public static CreateNoteFilePartResultFields findByThriftId(final int fieldId)
    {
        switch (fieldId)
        {
            case 0:
            {
                return CreateNoteFilePartResultFields.SUCCESS;
            }
            case 1:
            {
                return CreateNoteFilePartResultFields.MGW_EXCEPTION;
            }
            default:
            {
                return null;
            }
        }
    }
    
    static
    {
        BY_NAME = new HashMap<String, CreateNoteFilePartResultFields>();
        for (final CreateNoteFilePartResultFields field : EnumSet.allOf(CreateNoteFilePartResultFields.class))
        {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
}
