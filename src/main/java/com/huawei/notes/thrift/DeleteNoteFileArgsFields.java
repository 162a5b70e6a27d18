/*
 * Names the two fields of the deleteNoteFile arguments with their wire ids 1 and 2 and their field
 * names. findByThriftId maps an id from the wire back to a constant, and the static block indexes
 * every constant by name in BY_NAME.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DeleteNoteFileArgsFields implements TFieldIdEnum
{
    NOTE_GUID((short)1, "noteGuid"), 
    FILES((short)2, "files");
    
    /**
     * Filled once at class load, with one entry per constant.
     */
    private static final Map<String, DeleteNoteFileArgsFields> BY_NAME;
    
    private final short thriftId;
    
    private final String fieldName;
    
    private DeleteNoteFileArgsFields(final short thriftId, final String fieldName)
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
     * 1 gives NOTE_GUID, 2 gives FILES, and any other id gives null.
     */
    public static DeleteNoteFileArgsFields findByThriftId(final int fieldId)
    {
        switch (fieldId)
        {
            case 1:
            {
                return DeleteNoteFileArgsFields.NOTE_GUID;
            }
            case 2:
            {
                return DeleteNoteFileArgsFields.FILES;
            }
            default:
            {
                return null;
            }
        }
    }
    
    static
    {
        BY_NAME = new HashMap<String, DeleteNoteFileArgsFields>();
        for (final DeleteNoteFileArgsFields field : EnumSet.allOf(DeleteNoteFileArgsFields.class))
        {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
}
