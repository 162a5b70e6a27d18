package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Thrift field ids for the result struct: 0 holds the success string, 1 to 3 the exception
 * structs.
 */
public enum ExpungeSearchResultField
  implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),  USER_EX((short)1, "userEx"),  SYS_EX((short)2, "sysEx"),  NOT_FOUND_EX((short)3, "notFoundEx");
  
  private static final Map<String, ExpungeSearchResultField> byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;
  
  static
  {
    for (ExpungeSearchResultField field : EnumSet.allOf(ExpungeSearchResultField.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
  
  private ExpungeSearchResultField(short thriftId, String fieldName)
  {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }
  
  /**
   * Returns null for any id outside 0 to 3, so a reader can skip fields it does not know.
   */
  public static ExpungeSearchResultField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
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
    return this._fieldName;
  }
  
  public final short getThriftFieldId()
  {
    return this._thriftId;
  }
}
