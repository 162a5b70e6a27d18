/*
 * Lists the two argument fields with their Thrift ids and names, so the struct's generic accessors
 * and the runtime can go from a wire id to a field.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SetUserServiceAttributesArgsFields
  implements TFieldIdEnum
{
  SERVICE_ID((short)1, "serviceId"),
  DEVICE_ID((short)2, "deviceID");
  
  /**
   * Maps each field name, such as serviceId, to its constant.
   */
  private static final Map BY_NAME = new HashMap();
  private final short thriftId;
  private final String fieldName;
  
  static
  {
    for (SetUserServiceAttributesArgsFields field : EnumSet.allOf(SetUserServiceAttributesArgsFields.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }
  
  private SetUserServiceAttributesArgsFields(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
  
  /**
   * Returns null for any id other than 1 or 2, and the struct's fieldForId passes that null on
   * unchanged.
   */
  public static SetUserServiceAttributesArgsFields findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1: 
      return SERVICE_ID;
    case 2: 
      return DEVICE_ID;
    default: 
      return null;
    }
  }
  
  @Override
  public final String getFieldName()
  {
    return this.fieldName;
  }
  
  @Override
  public final short getThriftFieldId()
  {
    return this.thriftId;
  }
}
