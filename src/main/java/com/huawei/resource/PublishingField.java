package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Has no constants, so the static loop adds nothing to the map and findField always returns null.
 */
public enum PublishingField
  implements TFieldIdEnum
{
  ;
  
  private static final Map fieldNameMap = 
    new HashMap();
  
  private short thriftId;
  
  private String fieldName;
  
  static
  {
    for (PublishingField field : EnumSet.allOf(PublishingField.class)) {
      fieldNameMap.put(field.getFieldName(), field);
    }
  }
  
  public static PublishingField findField()
  {
    return null;
  }
  
  public final short getThriftFieldId()
  {
    return thriftId;
  }
  
  public final String getFieldName()
  {
    return fieldName;
  }
}
