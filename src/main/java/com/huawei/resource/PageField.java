/*
 * Lists the twelve fields of a Page with their Thrift ids 1 to 12 and their wire names.
 * findByThriftId maps a numeric id to its constant, and the static block indexes the constants by
 * name once they all exist.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids of Page. Each number must match its case label in the standard scheme, and its bit
 * position (id minus one) in the tuple scheme.
 */
public enum PageField
  implements TFieldIdEnum
{
  GUID((short)1, "guid"), 
  NOTE_GUID((short)2, "noteGuid"), 
  CONTENT((short)3, "content"), 
  CONTENT_MD5((short)4, "contentMD5"), 
  RESOURCES((short)5, "resources"), 
  CREATE_TIME((short)6, "createTime"), 
  MODIFY_TIME((short)7, "modifyTime"), 
  DELETE_TIME((short)8, "deleteTime"), 
  ATTRIBUTES((short)9, "attributes"), 
  USN((short)10, "usn"), 
  ACTIVE((short)11, "active"), 
  PAGE_NUM((short)12, "pageNum");
  
  private static final Map fieldNameMap = new HashMap();
  private final short thriftId;
  private final String fieldName;
  
  /**
   * Any id outside 1 to 12 returns null; for example 0 and 13 both give null.
   */
  public static PageField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    case 1: 
      return GUID;
    case 2: 
      return NOTE_GUID;
    case 3: 
      return CONTENT;
    case 4: 
      return CONTENT_MD5;
    case 5: 
      return RESOURCES;
    case 6: 
      return CREATE_TIME;
    case 7: 
      return MODIFY_TIME;
    case 8: 
      return DELETE_TIME;
    case 9: 
      return ATTRIBUTES;
    case 10: 
      return USN;
    case 11: 
      return ACTIVE;
    case 12: 
      return PAGE_NUM;
    }
    return null;
  }
  
  private PageField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }
  
  public final short getThriftFieldId()
  {
    return thriftId;
  }
  
  public final String getFieldName()
  {
    return fieldName;
  }
  
  /**
   * Runs after the constants and fieldNameMap are initialized because both appear earlier in the
   * file; placed above the map declaration, it would find the map still null.
   */
  static
  {
    Iterator iterator = EnumSet.allOf(PageField.class).iterator();
    while (iterator.hasNext())
    {
      PageField field = (PageField)iterator.next();
      fieldNameMap.put(field.getFieldName(), field);
    }
  }
}
