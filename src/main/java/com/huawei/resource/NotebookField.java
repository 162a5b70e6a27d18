/*
 * Names the twelve Thrift fields of a notebook record, pairing each wire id from 1 to 12 with its
 * field name. The static block indexes every constant by name once the constants exist.
 * findByThriftId maps a numeric id back to its constant with a switch, and Thrift code reads both
 * values through the TFieldIdEnum getters.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum NotebookField
  implements TFieldIdEnum
{
  GUID((short)1, "guid"),  NAME((short)2, "name"),  USN((short)3, "usn"),  DEFAULT_NOTEBOOK((short)4, "defaultNotebook"),  CREATE_TIME((short)5, "createTime"),  MODIFY_TIME((short)6, "modifyTime"),  DELETE_TIME((short)7, "deleteTime"),  PUBLISHING((short)8, "publishing"),  PUBLISHED((short)9, "published"),  SHARED_NOTEBOOK_IDS((short)10, "sharedNotebookIds"),  ACTIVE((short)11, "active"),  PARENT_GUID((short)12, "parentGuid");
  
  /**
   * Keyed by getFieldName, so "parentGuid" maps to PARENT_GUID; only the static block below writes
   * to it.
   */
  private static final Map<String, NotebookField> fieldsByName = new HashMap();
  private final short thriftId;
  private final String fieldName;
  
  static
  {
    Iterator iterator = EnumSet.allOf(NotebookField.class).iterator();
    while (iterator.hasNext())
    {
      NotebookField field = (NotebookField)iterator.next();
      fieldsByName.put(field.getFieldName(), field);
    }
  }
  
  private NotebookField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
  
  /**
   * Ids outside 1 to 12, such as 0 or 13, return null, so callers must handle an unknown id; the
   * cases must match the ids passed to the constructors.
   */
  public static NotebookField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1: 
      return GUID;
    case 2: 
      return NAME;
    case 3: 
      return USN;
    case 4: 
      return DEFAULT_NOTEBOOK;
    case 5: 
      return CREATE_TIME;
    case 6: 
      return MODIFY_TIME;
    case 7: 
      return DELETE_TIME;
    case 8: 
      return PUBLISHING;
    case 9: 
      return PUBLISHED;
    case 10: 
      return SHARED_NOTEBOOK_IDS;
    case 11: 
      return ACTIVE;
    case 12: 
      return PARENT_GUID;
    }
    return null;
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
