/*
 * Enumerates the four createTag reply fields, pairing each with its wire id and name.
 * findByThriftId turns a wire id back into a constant, and the static block indexes every constant
 * by its name.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum CreateTagResultField
  implements TFieldIdEnum
{
  SUCCESS((short)0, "success"), 
  USER_EX((short)1, "userEx"), 
  SYS_EX((short)2, "sysEx"), 
  NOT_FOUND_EX((short)3, "notFoundEx");

  private static final Map<String, CreateTagResultField> byName = new HashMap();
  private final short thriftId;
  private final String fieldName;

  /**
   * Ids 0 to 3 map to the constants; any other id returns null so callers can skip unknown fields.
   */
  public static CreateTagResultField findByThriftId(int fieldId)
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

  private CreateTagResultField(short thriftId, String fieldName)
  {
    this.thriftId = thriftId;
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

  static
  {
    for (CreateTagResultField field : EnumSet.allOf(CreateTagResultField.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
}
