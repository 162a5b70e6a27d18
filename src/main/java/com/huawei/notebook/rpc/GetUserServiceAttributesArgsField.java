/*
 * Lists the field ids of the empty argument struct; it declares no constants, so the static block
 * leaves the name map empty and findByThriftId answers null for every id.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetUserServiceAttributesArgsField implements TFieldIdEnum
{
	;
  private static final Map<String, GetUserServiceAttributesArgsField> BY_NAME = new HashMap();

  /**
   * Never assigned, because no constant exists to run a constructor.
   */
  private short thriftFieldId;
  private String fieldName;

  static
  {
    EnumSet<GetUserServiceAttributesArgsField> allFields = EnumSet.allOf(GetUserServiceAttributesArgsField.class);
    for (GetUserServiceAttributesArgsField field : allFields)
      BY_NAME.put(field.getFieldName(), field);
  }

  public static GetUserServiceAttributesArgsField findByThriftId()
  {
    return null;
  }

  @Override
public final short getThriftFieldId()
  {
    return this.thriftFieldId;
  }

  @Override
public final String getFieldName()
  {
    return this.fieldName;
  }
}
