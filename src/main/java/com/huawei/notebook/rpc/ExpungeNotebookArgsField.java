package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids of the expungeNotebook argument struct; NOTEBOOK is its only field.
 */
public enum ExpungeNotebookArgsField implements TFieldIdEnum {
  NOTEBOOK("notebook");

  private static final Map NAME_MAP = new HashMap();
  private final String fieldName;
  private final short thriftFieldId;

  /**
   * Returns null for any id except 1, so callers must treat other ids as unknown fields.
   */
  public static ExpungeNotebookArgsField findByThriftId(int fieldId) {
    ExpungeNotebookArgsField field;
    switch(fieldId) {
    case 1:
      field = NOTEBOOK;
      break;
    default:
      field = null;
    }

    return field;
  }

  private ExpungeNotebookArgsField(String fieldName) {
    // Every constant gets id 1. This agrees with findByThriftId only while NOTEBOOK is the sole
    // constant.
    this.thriftFieldId = 1;
    this.fieldName = fieldName;
  }

  @Override
  public final short getThriftFieldId() {
    return this.thriftFieldId;
  }

  @Override
  public final String getFieldName() {
    return this.fieldName;
  }

  static {
    Iterator iterator = EnumSet.allOf(ExpungeNotebookArgsField.class).iterator();

    while(iterator.hasNext()) {
      ExpungeNotebookArgsField field = (ExpungeNotebookArgsField)iterator.next();
      NAME_MAP.put(field.getFieldName(), field);
    }

  }
}
