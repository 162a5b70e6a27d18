/*
 * Names the four fields of the updateTag result, pairing each Thrift field id with its name, and
 * maps ids back to constants for UpdateTagResult.fieldForId. Id 0 is success and ids 1 to 3 are
 * the exception fields.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UpdateTagResultField implements TFieldIdEnum {
   SUCCESS((short)0, "success"),
   USER_EX((short)1, "userEx"),
   SYS_EX((short)2, "sysEx"),
   NOT_FOUND_EX((short)3, "notFoundEx");

   /**
    * Filled once in the static block from every constant, keyed by field name.
    */
   private static final Map<String, UpdateTagResultField> BY_NAME = new HashMap();
   private final short thriftFieldId;
   private final String fieldName;

   static {
      for (UpdateTagResultField field : EnumSet.allOf(UpdateTagResultField.class)) {
         BY_NAME.put(field.getFieldName(), field);
      }
   }

   /**
    * Returns the constant that matches fieldId, or null if it is not found.
    */
   public static UpdateTagResultField findByThriftId(int fieldId) {
      // Ids outside 0 to 3, e.g. 4 or -1, yield null, and fieldForId returns that null unchanged.
      switch (fieldId) {
      case 0: // SUCCESS
         return SUCCESS;
      case 1: // USER_EX
         return USER_EX;
      case 2: // SYS_EX
         return SYS_EX;
      case 3: // NOT_FOUND_EX
         return NOT_FOUND_EX;
      default:
         return null;
      }
   }

   UpdateTagResultField(short thriftFieldId, String fieldName) {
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
