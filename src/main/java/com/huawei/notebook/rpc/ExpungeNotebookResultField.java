/*
 * Names the four fields of the expungeNotebook result and pairs each with its Thrift field id, 0
 * for success and 1 to 3 for the exceptions. The result struct uses the constants' ordinals for
 * switch tables, and findByThriftId to turn wire ids back into constants.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ExpungeNotebookResultField implements
  TFieldIdEnum {
  SUCCESS((short) 0, 
          "success"),
  USER_EX((short) 1, 
          "userEx"),
  SYS_EX((short) 2, 
         "sysEx"),
  NOT_FOUND_EX((short) 3, 
               "notFoundEx");
  /**
   * Filled once, at class load, from every constant's wire name.
   */
  private static final Map BY_NAME = new HashMap();
  private final short thriftId;
  private final String fieldName;

  static {
    for (ExpungeNotebookResultField
           _values : EnumSet.allOf(ExpungeNotebookResultField.class)) {
        BY_NAME.put(_values.getFieldName(), _values);
    }
  }

  ExpungeNotebookResultField(short thriftId, 
      String fieldName) {
    this.thriftId =
        thriftId;
    this.fieldName =
        fieldName;
  }

  /**
   * Ids outside 0 to 3 give null, and fieldForId passes that null on to its caller.
   */
  public static ExpungeNotebookResultField findByThriftId(int fieldId) {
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

  public final String getFieldName() {
    return this.fieldName;
  }

  public final short getThriftFieldId() {
    return this.thriftId;
  }
}
