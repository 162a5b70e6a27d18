/*
 * Names the one field of the updateTag arguments, pairing Thrift field id 1 with the name tag, and
 * maps ids back to constants for UpdateTagArgs.fieldForId.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UpdateTagArgsField implements TFieldIdEnum {
   TAG((short)1, "tag");

   /**
    * Filled once in the static block from every constant, keyed by field name.
    */
   private static final Map<String, UpdateTagArgsField> BY_NAME = new HashMap();
   private final short thriftFieldId;
   private final String fieldName;

   static {
      for (UpdateTagArgsField field : EnumSet.allOf(UpdateTagArgsField.class)) {
         BY_NAME.put(field.getFieldName(), field);
      }
   }

   /**
    * Returns the constant that matches fieldId, or null if it is not found.
    */
   public static UpdateTagArgsField findByThriftId(int fieldId) {
      // Any id other than 1 yields null, e.g. 0 or 2, and fieldForId passes that null on
      // unchanged.
      switch (fieldId) {
      case 1: // TAG
         return TAG;
      default:
         return null;
      }
   }

   UpdateTagArgsField(short thriftFieldId, String fieldName) {
      this.thriftFieldId = thriftFieldId;
      this.fieldName = fieldName;
   }

   public final short getThriftFieldId() {
      return thriftFieldId;
   }

   public final String getFieldName() {
      return fieldName;
   }
}
