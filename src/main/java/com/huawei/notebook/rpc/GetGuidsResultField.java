/*
 * Enumerates the four fields of the getGuids result with their Thrift ids 0 to 3 and their names,
 * so GetGuidsResult can translate between wire ids, names and constants. findByThriftId serves
 * GetGuidsResult.fieldForId, and the ordinals of these constants index GetGuidsResult's case
 * table.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetGuidsResultField implements TFieldIdEnum
{
	SUCCESS((short)0, "success"),
	USER_EX((short)1, "userEx"),
	SYS_EX((short)2, "sysEx"),
	NOT_FOUND_EX((short)3, "notFoundEx");

	/**
	 * Filled once in the static block, keyed by each constant's name.
	 */
	private static final Map FIELD_NAME_MAP = 
			new HashMap();
	
	private final short thriftFieldId;
	private final String fieldName;
	
	static {
        for(GetGuidsResultField f : EnumSet.allOf(GetGuidsResultField.class))
        {
            GetGuidsResultField.FIELD_NAME_MAP.put(f.getFieldName(), f);
        }
    }
	
    GetGuidsResultField(short thriftId, String fieldName) {
        this.thriftFieldId = thriftId;
        this.fieldName = fieldName;
    }
    
    /**
     * Returns null for any id outside 0 to 3, such as 4 or -1, instead of throwing.
     */
    public static GetGuidsResultField findByThriftId(int fieldId)
    {
        GetGuidsResultField field;
        switch(fieldId)
        {
	        case 0:
	        	field = GetGuidsResultField.SUCCESS;
	        	break;
	        case 1:
	        	field = GetGuidsResultField.USER_EX;
	        	break;
	        case 2:
	        	field = GetGuidsResultField.SYS_EX;
	        	break;
	        case 3:
	        	field = GetGuidsResultField.NOT_FOUND_EX;
	        	break;
	        default:
	        	field = null;
	        	break;
        }
        return field;
    }

    @Override
    public final String getFieldName()
    {
        return this.fieldName;
    }
    
    @Override
    public final short getThriftFieldId()
    {
        return this.thriftFieldId;
    }

}
