/*
 * Names the single field of the expungeSearch arguments, pairing Thrift id 1 with the name
 * "search" and exposing both through TFieldIdEnum.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ExpungeSearchArgsField
  implements TFieldIdEnum
{
  SEARCH((short)1, "search");

  private static final Map<String, ExpungeSearchArgsField> byName = new HashMap();

  private final short _thriftId;
  private final String _fieldName;

  public static ExpungeSearchArgsField findByThriftId(int fieldId)
  {
    switch (fieldId) {
    case 1:
      return SEARCH;
    }
    // Any id other than 1 yields null, so callers must handle unknown ids.
    return null;
  }

  private ExpungeSearchArgsField(short thriftId, String fieldName) {
    this._thriftId = thriftId;
    this._fieldName = fieldName;
  }

  @Override
  public final short getThriftFieldId()
  {
    return this._thriftId;
  }

  @Override
  public final String getFieldName()
  {
    return this._fieldName;
  }

  static
  {
    // Indexes every constant by its field name once, when the enum is initialized.
    for (ExpungeSearchArgsField field : EnumSet.allOf(ExpungeSearchArgsField.class)) {
      byName.put(field.getFieldName(), field);
    }
  }
}
