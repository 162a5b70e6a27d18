/*
 * Declares no constants, supplying the field-id contract for the fieldless getServiceAttributes
 * arguments.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetServiceAttributesArgsField
    implements
    TFieldIdEnum {
  ;

  private static final Map nameMap;
  private short thriftFieldId;
  private String fieldName;

  static {
    nameMap = new HashMap();
    for (GetServiceAttributesArgsField field : EnumSet.allOf(GetServiceAttributesArgsField.class)) {
      nameMap.put(field.getFieldName(), field);
    }
  }

  /**
   * Takes no id and returns null, which GetServiceAttributesArgs.fieldForId passes on for every
   * id.
   */
  public static GetServiceAttributesArgsField findByThriftId() {

    return null;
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
