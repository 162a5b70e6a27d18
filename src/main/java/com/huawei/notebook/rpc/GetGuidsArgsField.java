/*
 * Names the single field of getGuids_args for Thrift's generic field access. The field is found by
 * wire id through findByThriftId, and the static block indexes it by name in byName.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetGuidsArgsField
  implements TFieldIdEnum
{
  GUID_COUNT("guidCount");

  private static final Map byName = new HashMap();
  //guidCount的参数号
  private final short thriftId;
  //guidCount的参数名
  private final String fieldName;

  static
  {
    EnumSet allFields = EnumSet.allOf(GetGuidsArgsField.class);
    Iterator iterator = allFields.iterator();
    while (iterator.hasNext())
    {
      GetGuidsArgsField field = (GetGuidsArgsField)iterator.next();
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Only id 1 resolves; any other id returns null.
   */
  public static GetGuidsArgsField findByThriftId(int fieldId)
  {
    switch (fieldId)
    {
    default:
      return null;
    case 1:
    }
    return GUID_COUNT;
  }

  private GetGuidsArgsField(String fieldName)
  {
    // Every constant gets id 1, which holds while GUID_COUNT is the only one.
    this.thriftId = 1;
    this.fieldName = fieldName;
  }

  public final short getThriftFieldId()
  {
    return this.thriftId;
  }

  public final String getFieldName()
  {
    return this.fieldName;
  }
}
