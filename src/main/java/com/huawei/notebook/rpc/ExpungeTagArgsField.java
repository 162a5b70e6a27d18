/*
 * Names the single field of the expungeTag arguments and maps a Thrift id back to its enum
 * constant, as the TBase field lookups need.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ExpungeTagArgsField
  implements TFieldIdEnum
{
  TAG("tag");
  
  private static final Map<String, ExpungeTagArgsField> byName = new HashMap();
  private final short _thriftId;
  private final String _fieldName;
  
  static
  {
    for (ExpungeTagArgsField field : EnumSet.allOf(ExpungeTagArgsField.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
  
  private ExpungeTagArgsField(String fieldName)
  {
    // Every constant gets id 1 whatever its name, which matches TAG_FIELD_DESC and the case 1 in
    // findByThriftId.
    this._thriftId = 1;
    this._fieldName = fieldName;
  }
  
  /**
   * Any id other than 1 gives null, and fieldForId passes that null on unchanged.
   */
  public static ExpungeTagArgsField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1: 
      return TAG;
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
