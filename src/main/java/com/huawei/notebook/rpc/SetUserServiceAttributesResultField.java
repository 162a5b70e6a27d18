/*
 * Names the four fields of the setUserServiceAttributes result with their wire ids 0 to 3. The
 * schemes and the result's generic accessors switch on these constants, and an incoming id can be
 * mapped back to its constant.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SetUserServiceAttributesResultField implements TFieldIdEnum 
{
  /**
   * These ids must equal those in the result's field descriptors and in the scheme switches, since
   * readers match fields only by number.
   */
  SUCCESS((short) 0, "success"), USER_EX((short) 1, "userEx"), SYS_EX((short) 2, "sysEx"), NOT_FOUND_EX((short) 3, "notFoundEx");

  private static final Map byName = new HashMap();

  static {
    // Indexes every constant by its field name as the class loads.
    for (SetUserServiceAttributesResultField field : EnumSet.allOf(SetUserServiceAttributesResultField.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /** Returns the field with the given Thrift id, or null if there is none. */
  public static SetUserServiceAttributesResultField findByThriftId(int fieldId) {
    switch (fieldId) {
      case 0:  // SUCCESS
        return SUCCESS;
      case 1:  // USER_EX
        return USER_EX;
      case 2:  // SYS_EX
        return SYS_EX;
      case 3:  // NOT_FOUND_EX
        return NOT_FOUND_EX;
      default:
        return null;
    }
  }


  private final short thriftId;
  private final String fieldName;

  SetUserServiceAttributesResultField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  @Override
  public final short getThriftFieldId() {
    return thriftId;
  }

  @Override
  public final String getFieldName() {
    return fieldName;
  }
}
