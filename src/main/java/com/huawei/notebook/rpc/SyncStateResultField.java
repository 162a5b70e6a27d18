/*
 * Names the four fields of the sync-state result struct, pairing each Thrift id from 0 to 3 with
 * its wire name. It also gives the id lookup that SyncStateResult.fieldForId uses.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SyncStateResultField implements TFieldIdEnum {
  SUCCESS((short)0, "success"), USER_EX((short)1, "userEx"), SYS_EX((short)2, "sysEx"), NOT_FOUND_EX((short)3, "notFoundEx");

  /**
   * Declared before the static block, so it already exists when the block maps each wire name to
   * its constant, for example "userEx" to USER_EX.
   */
  private static final Map<String, SyncStateResultField> BY_NAME = new HashMap();

  private final short thriftFieldId;
  private final String fieldName;

  static
  {
    EnumSet<SyncStateResultField> allFields = EnumSet.allOf(SyncStateResultField.class);
    for (SyncStateResultField field : allFields)
      BY_NAME.put(field.getFieldName(), field);
  }

  private SyncStateResultField(short thriftFieldId, String fieldName)
  {
    this.thriftFieldId = thriftFieldId;
    this.fieldName = fieldName;
  }

  public static SyncStateResultField findByThriftId(int fieldId)
  {
    // Any id outside 0 to 3, such as 4, falls through to null.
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
