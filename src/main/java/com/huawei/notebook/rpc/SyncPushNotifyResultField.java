/*
 * Names the three fields of the syncPushNotify result and ties each to its wire id (1 userEx, 2
 * sysEx, 3 notFoundEx), so the result struct can be accessed generically through TFieldIdEnum.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SyncPushNotifyResultField implements TFieldIdEnum {
   USER_EX((short)1, "userEx"),
   SYS_EX((short)2, "sysEx"),
   NOT_FOUND_EX((short)3, "notFoundEx");

   /**
    * Maps field name to constant, filled once in the static block below for every constant.
    */
   private static final Map BY_NAME = new HashMap();
   private final short thriftId;
   private final String fieldName;


   static {
      for (SyncPushNotifyResultField field : EnumSet.allOf(SyncPushNotifyResultField.class)) {
         BY_NAME.put(field.getFieldName(), field);
      }

   }

   private SyncPushNotifyResultField(short thriftId, String fieldName) {
      this.thriftId = thriftId;
      this.fieldName = fieldName;
   }

   /**
    * Maps a wire id to its constant; any other id, including 0 or a negative value, returns null
    * instead of throwing.
    */
   public static SyncPushNotifyResultField findByThriftId(int fieldId) {
      switch(fieldId) {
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
   public final short getThriftFieldId() {
      return this.thriftId;
   }

   @Override
   public final String getFieldName() {
      return this.fieldName;
   }
}
