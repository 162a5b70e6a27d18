/*
 * Names the single notes field of the expungeNotes arguments and gives it Thrift field id 1, which
 * the argument struct uses for id lookups.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ExpungeNotesArgsField implements
  TFieldIdEnum {
  NOTES("notes");
  private static final Map BY_NAME = new HashMap();
  private final short thriftId;
  private final String fieldName;

  static {
    for (ExpungeNotesArgsField
           _values : EnumSet.allOf(ExpungeNotesArgsField.class)) {
        BY_NAME.put(_values.getFieldName(), _values);
    }
  }

  /**
   * Every constant gets id 1 regardless of its name; with NOTES as the only constant, that is its
   * id.
   */
  ExpungeNotesArgsField(String fieldName) {
    this.thriftId =
        1;
    this.fieldName =
        fieldName;
  }

  public static ExpungeNotesArgsField findByThriftId(int fieldId) {
    // Only id 1 maps to a constant; every other id returns null.
    switch (fieldId) {
        case 1:
            return NOTES;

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
