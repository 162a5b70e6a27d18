/*
 * Names the two fields of the getNoteFilesPart result struct, each with its wire id and name, and
 * maps wire ids back to constants for Thrift's generic field access.
 */
package com.huawei.notes.thrift;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetNoteFilesPartResultFields
  implements TFieldIdEnum
{
  SUCCESS((short)0, "success"),  MGW_EXCEPTION((short)1, "mgwException");
  
  /**
   * Filled once in the static block below, keyed by each constant's field name.
   */
  private static final Map<String, GetNoteFilesPartResultFields> byName = new HashMap();
  private final short thriftId;
  private final String fieldName;
  
  static
  {
    Iterator iterator = EnumSet.allOf(GetNoteFilesPartResultFields.class).iterator();
    while (iterator.hasNext())
    {
      GetNoteFilesPartResultFields field = (GetNoteFilesPartResultFields)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }
  
  public static GetNoteFilesPartResultFields findByThriftId(int id)
  {
    // Ids other than 0 and 1 give null, which fieldForId passes on unchanged.
    switch (id)
    {
    case 0: 
      return SUCCESS;
    case 1: 
      return MGW_EXCEPTION;
    }
    return null;
  }
  
  private GetNoteFilesPartResultFields(short thriftId, String fieldName)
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
