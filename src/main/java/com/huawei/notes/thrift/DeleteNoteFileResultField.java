/*
 * Names the two result fields with their Thrift ids and wire names, giving the struct and its
 * schemes a typed key. findByThriftId turns a wire id into a constant, and the static block
 * indexes every constant by name in byName as the enum class loads.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DeleteNoteFileResultField implements TFieldIdEnum {
    SUCCESS((short)0, "success"),MGW_EXCEPTION((short)1, "mgwException");
    private final String fieldName;
    private final short thriftId;
    private static final Map byName;
    static{
        byName = new HashMap();
        Iterator iterator = EnumSet.allOf(DeleteNoteFileResultField.class).iterator();
        while (iterator.hasNext()) {
            DeleteNoteFileResultField fileresultfield;
            fileresultfield = (DeleteNoteFileResultField)iterator.next();
            byName.put(fileresultfield.getFieldName(), fileresultfield);
        }
    }

    private DeleteNoteFileResultField(short id,String name){
        thriftId = id;
        fieldName = name;
    }
    /**
     * Id 0 gives SUCCESS and 1 gives MGW_EXCEPTION; any other id, such as 2, returns null, which
     * fieldForId passes on to its caller.
     */
    public static DeleteNoteFileResultField findByThriftId(int id){
        DeleteNoteFileResultField fileresultfield;
        switch (id){
            case 0:
                fileresultfield=SUCCESS;
                break;
            case 1:
                fileresultfield=MGW_EXCEPTION;
                break;
            default:
                fileresultfield=null;
        }
        return fileresultfield;
    }
    public final String getFieldName() {
        return fieldName;
    }

    public final short getThriftFieldId() {
        return thriftId;
    }
}
