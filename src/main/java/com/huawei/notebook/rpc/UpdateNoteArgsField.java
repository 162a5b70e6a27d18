/*
 * Names the one field of the updateNote arguments and pairs the note with wire id 1, for generic
 * access through TFieldIdEnum.
 */
package com.huawei.notebook.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum UpdateNoteArgsField implements TFieldIdEnum {
   NOTE("note");

   /**
    * Maps field name to constant, filled for every constant in the static block.
    */
   private static final Map BY_NAME;
   private final short thriftId;
   private final String fieldName;

   static {
      BY_NAME = new HashMap();

      for (UpdateNoteArgsField field : EnumSet.allOf(UpdateNoteArgsField.class)) {
         BY_NAME.put(field.getFieldName(), field);
      }
   }

   private UpdateNoteArgsField(String fieldName) {
      // The id is fixed here rather than passed in, so every constant built by this constructor
      // reports id 1.
      this.thriftId = 1;
      this.fieldName = fieldName;
   }

   /**
    * Only id 1 resolves; every other id returns null.
    */
   public static UpdateNoteArgsField findByThriftId(int fieldId) {
      switch(fieldId) {
         case 1:
            return NOTE;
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
