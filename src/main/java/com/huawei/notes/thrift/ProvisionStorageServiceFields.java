/*
 * Names the one field of the provisionStorageService argument struct, with wire id 1 and name
 * serv, and maps wire ids back to it for Thrift's generic field access.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ProvisionStorageServiceFields
  implements TFieldIdEnum
{
  SERV((short)1, "serv");
  
  /**
   * Filled once in the static block below, keyed by field name.
   */
  private static final Map<String, ProvisionStorageServiceFields> byName = new HashMap();
  private final short thriftId;
  private final String fieldName;
  
  static
  {
    Iterator iterator = EnumSet.allOf(ProvisionStorageServiceFields.class).iterator();
    while (iterator.hasNext())
    {
      ProvisionStorageServiceFields field = (ProvisionStorageServiceFields)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
  
  public static ProvisionStorageServiceFields findByThriftId(int id)
  {
    // Any id other than 1 gives null, which fieldForId passes on unchanged.
    switch (id)
    {
    case 1: 
      return SERV;
    }
    return null;
  }
  
  private ProvisionStorageServiceFields(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
  
  @Override
  public final short getThriftFieldId()
  {
    return this.thriftId;
  }
  
  @Override
  public final String getFieldName()
  {
    return this.fieldName;
  }
}
