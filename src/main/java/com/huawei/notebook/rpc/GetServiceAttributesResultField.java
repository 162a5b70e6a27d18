/*
 * Enumerates the four fields of the getServiceAttributes result with their Thrift ids 0 to 3 and
 * wire names, and maps ids back to constants for fieldForId.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetServiceAttributesResultField
  implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),
  USER_EX((short)1, "userEx"),
  SYS_EX((short)2, "sysEx"),
  NOT_FOUND_EX((short)3, "notFoundEx");
  
  /**
   * Filled once in the static block, keyed by getFieldName.
   */
  private static final Map<String, GetServiceAttributesResultField> byName = new HashMap();
  
  private final short thriftId;
  
  private final String fieldName;
  
  static
  {
    for (GetServiceAttributesResultField field : EnumSet.allOf(GetServiceAttributesResultField.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
  
  private GetServiceAttributesResultField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
  
  /**
   * Ids outside 0 to 3 return null, e.g. findByThriftId(4) is null, so callers must handle an
   * unknown id.
   */
  public static GetServiceAttributesResultField findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 0: 
      return SUCCESS;
    case 1: 
      return USER_EX;
    case 2: 
      return SYS_EX;
    case 3: 
      return NOT_FOUND_EX;
    }
    return null;
  }
  
  public final String getFieldName()
  {
    return this.fieldName;
  }
  
  public final short getThriftFieldId()
  {
    return this.thriftId;
  }
}
