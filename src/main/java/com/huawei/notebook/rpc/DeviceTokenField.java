/*
 * Maps the single Thrift field of a device-token struct to its numeric id and its name, so Thrift
 * code can resolve the field from either. The constructor fixes the id at 1, and findByThriftId
 * answers only that id.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DeviceTokenField implements TFieldIdEnum
{
	DEVICE_TOKEN("deviceToken");

	private static final Map fieldNameMap = 
			new HashMap();
    private final short thriftFieldId;
    private final String fieldName;
    
    static
    {
        for(DeviceTokenField f : EnumSet.allOf(DeviceTokenField.class))
        {
            fieldNameMap.put(f.getFieldName(), f);
        }
    }
	
    private DeviceTokenField(String name)
    {
        // Every constant gets id 1 whatever its name, so findByThriftId's case 1 must stay in step
        // with this value.
        thriftFieldId = 1;
        fieldName = name;
    }
    
    public static DeviceTokenField findByThriftId(int thriftId)
    {
        DeviceTokenField field;
        switch(thriftId)
        {
	        case 1:
	        {
	            field = DeviceTokenField.DEVICE_TOKEN;
	            break;
	        }
	        default:
	        {
	            field = null;
	            break;
	        }
        }
        
        return field;
    }
    
    @Override
    public final String getFieldName()
    {
        return fieldName;
    }
    
    @Override
    public final short getThriftFieldId()
    {
        return thriftFieldId;
    }
}
