/*
 * Names the four fields of the getSearch result for Thrift's generic field API, pairing each
 * constant with its wire id (0 to 3) and its name.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetSearchResultField implements TFieldIdEnum {
  SUCCESS((short) 0, "success"),
  USER_EX((short) 1, "userEx"),
  SYS_EX((short) 2, "sysEx"),
  NOT_FOUND_EX((short) 3, "notFoundEx");

  private static final Map fieldNameMap;
  private final String fieldName;
  private final short thriftFieldId;

  static {
    fieldNameMap = new HashMap();
    for (GetSearchResultField field : EnumSet.allOf(GetSearchResultField.class)) {
      fieldNameMap.put(field.getFieldName(), field);
    }
  }

  GetSearchResultField(short thriftFieldId, String fieldName) {
    this.thriftFieldId = thriftFieldId;
    this.fieldName = fieldName;
  }

  /**
   * Maps a wire id back to its constant and returns null for any unknown id. These ids start at 0,
   * while GetSearchResult's switch case numbers start at 1.
   */
  public static GetSearchResultField findByThriftId(int fieldId) {
    switch (fieldId) {
      case 0:
        return SUCCESS;

      case 1:
        return USER_EX;

      case 2:
        return SYS_EX;

      case 3:
        return NOT_FOUND_EX;
      default:
        return null;
    }
  }

  @Override
  public final String getFieldName() {
    return this.fieldName;
  }

  @Override
  public final short getThriftFieldId() {
    return this.thriftFieldId;
  }
}
