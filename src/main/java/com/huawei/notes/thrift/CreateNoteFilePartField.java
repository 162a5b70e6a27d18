/*
 * Names the six fields of CreateNoteFilePartArgs with their wire ids and names, for the TBase
 * methods that take a TFieldIdEnum and for the metadata map. findByThriftId maps an id to its
 * constant, and the static block fills byName from each constant's field name.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
* CreateNoteFilePartField is a declared for request parameters for create note file part<br>
*/
 public enum CreateNoteFilePartField implements TFieldIdEnum
{
    /**
     * Ids 1 to 6 must match the field descriptors and the scheme code of CreateNoteFilePartArgs.
     */
    TRANSACTION_ID((short)1, "transactionId"),
    OFFSET((short)2, "offset"),
    LAST((short)3, "last"),
    NOTE_GUID((short)4, "noteGuid"),
    FILES((short)5, "files"),
    MGW_DATA((short)6, "mgwData");

    private static final Map byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    public static CreateNoteFilePartField findByThriftId(int fieldId)
    {
        CreateNoteFilePartField fields = null;
        // Returns null for any id other than 1 to 6, such as 0 or 7, and fieldForId passes that
        // null back to its caller.
        switch (fieldId)
        {
        case 1:
            fields = TRANSACTION_ID;
            break;
        case 2:
            fields = OFFSET;
            break;
        case 3:
            fields = LAST;
            break;
        case 4:
            fields = NOTE_GUID;
            break;
        case 5:
            fields = FILES;
            break;
        case 6:
            fields = MGW_DATA;
            break;
        }
        return fields;
    }

    /**
     * CreateNoteFilePartField<br>
     * @param thriftId short
     * @param fieldName String
     */
    private CreateNoteFilePartField(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * getThriftFieldId<br>
     * @return short
     */
    public short getThriftFieldId()
    {
        return this.thriftId;
    }

    /**
     * getFieldName<br>
     * @return String
     */
    public String getFieldName()
    {
        return this.fieldName;
    }
    
    static
    {
        // Runs after every constant is constructed, since enum constants are initialized before
        // later static initializers; byName is keyed by field name, for example "noteGuid" to
        // NOTE_GUID.
        Iterator iter = EnumSet.allOf(CreateNoteFilePartField.class).iterator();
        while (iter.hasNext())
        {
            CreateNoteFilePartField value = (CreateNoteFilePartField)iter.next();
            byName.put(value.getFieldName(), value);
        }
    }
}
