/*
 * Holds the reply of a note update as a Thrift struct named updateNote_result, with four
 * struct-typed slots: a Note under wire id 0 and three error structs under ids 1 to 3. A slot
 * counts as present when it is non-null. read and write look up a scheme factory by the protocol's
 * scheme class and hand this object to a fresh standard or tuple scheme, which fills or reads the
 * public fields directly. Generic access by field id (setFieldValue, getFieldValue, isSet) turns
 * an enum constant into a case number through the lazily built fieldSwitchMap. equals, compareTo
 * and toString walk the fields in id order.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UpdateNoteResult implements Serializable, Cloneable, TBase {
   /**
    * Struct and field descriptors written by the standard scheme. Type 12 is Thrift's struct type
    * code, and each short is the wire field id, which must match UpdateNoteResultField and the
    * read switch.
    */
   static final TStruct structDesc = new TStruct("updateNote_result");
   static final TField successField = new TField("success", (byte) 12, (short)0);
   static final TField userExField = new TField("userEx", (byte) 12, (short)1);
   static final TField sysExField = new TField("sysEx", (byte) 12, (short)2);
   static final TField notFoundExField = new TField("notFoundEx", (byte) 12, (short)3);
   /**
    * Keyed by the scheme class a protocol reports, StandardScheme or TupleScheme; read and write
    * use it to pick the serializer.
    */
   private static final Map schemes = new HashMap();
   /**
    * The four payload fields are public and are assigned directly by the schemes. Null means
    * absent, and nothing here keeps more than one of them from being non-null at a time.
    */
   public Note success;
   public MemUserException userEx;
   public MemSystemException sysEx;
   public MemNotFoundException notFoundEx;
   /**
    * Unmodifiable per-field metadata, also registered with FieldMetaData under this class so
    * Thrift's metadata lookup can find it by class.
    */
   public static final Map metaDataMap;
   /**
    * Cache for getFieldSwitchMap; it stays null until the first generic field access.
    */
   private static int[] fieldSwitchMap;

   static {
      schemes.put(StandardScheme.class, new UpdateNoteResultStandardSchemeFactory((byte) 0));
      schemes.put(TupleScheme.class, new UpdateNoteResultTupleSchemeFactory((byte) 0));
      // EnumMap iterates in enum declaration order, which here is also wire id order.
      EnumMap tmpMap = new EnumMap(UpdateNoteResultField.class);
      tmpMap.put(UpdateNoteResultField.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData((byte) 12, Note.class)));
      tmpMap.put(UpdateNoteResultField.USER_EX, new FieldMetaData("userEx", (byte) 3, new FieldValueMetaData((byte) 12)));
      tmpMap.put(UpdateNoteResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3, new FieldValueMetaData((byte) 12)));
      tmpMap.put(UpdateNoteResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3, new FieldValueMetaData((byte) 12)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(UpdateNoteResult.class, metaDataMap);
   }

   public UpdateNoteResult() {
   }

   /**
    * Copy constructor behind deepCopy. Each non-null field is rebuilt through its own type's copy
    * constructor and absent fields stay null, so the copy has the same set of present fields.
    */
   private UpdateNoteResult(UpdateNoteResult other) {
      if (other.isSetSuccess()) {
         this.success = new Note(other.success);
      }

      if (other.isSetUserEx()) {
         this.userEx = new MemUserException(other.userEx);
      }

      if (other.isSetSysEx()) {
         this.sysEx = new MemSystemException(other.sysEx);
      }

      if (other.isSetNotFoundEx()) {
         this.notFoundEx = new MemNotFoundException(other.notFoundEx);
      }

   }

   public TBase deepCopy() {
      return new UpdateNoteResult(this);
   }

   /**
    * Marks all four slots absent, so isSet is false for every field and a following write sends no
    * fields.
    */
   public void clear() {
      this.success = null;
      this.userEx = null;
      this.sysEx = null;
      this.notFoundEx = null;
   }

   public final boolean isSetSuccess() {
      return this.success != null;
   }

   // Empty hook invoked by the schemes after the success field is read.
   public static void setSuccessIsSet() {
   }

   public final boolean isSetUserEx() {
      return this.userEx != null;
   }

   // Empty hook invoked by the schemes after the userEx field is read.
   public static void setUserExIsSet() {
   }

   public final boolean isSetSysEx() {
      return this.sysEx != null;
   }

   // Empty hook invoked by the schemes after the sysEx field is read.
   public static void setSysExIsSet() {
   }

   public final boolean isSetNotFoundEx() {
      return this.notFoundEx != null;
   }

   // Empty hook invoked by the schemes after the notFoundEx field is read.
   public static void setNotFoundExIsSet() {
   }

   /**
    * Stores the value in the slot chosen by the enum, and null clears that slot. The value must be
    * of the slot's type or the cast throws ClassCastException. A map entry of 0 matches no case,
    * so the call then does nothing.
    */
   public void setFieldValue(TFieldIdEnum fieldId, Object value) {
      UpdateNoteResultField field = (UpdateNoteResultField) fieldId;
      switch (getFieldSwitchMap()[field.ordinal()]) {
      case 1:
         if (value == null) {
            this.success = null;
         } else {
            this.success = (Note)value;
         }
         break;
      case 2:
         if (value == null) {
            this.userEx = null;
         } else {
            this.userEx = (MemUserException)value;
         }
         break;
      case 3:
         if (value == null) {
            this.sysEx = null;
         } else {
            this.sysEx = (MemSystemException)value;
         }
         break;
      case 4:
         if (value == null) {
            this.notFoundEx = null;
         } else {
            this.notFoundEx = (MemNotFoundException)value;
         }
      }

   }

   /**
    * Returns the raw field reference, null when absent. A map entry of 0 reaches the default
    * branch and throws IllegalStateException.
    */
   public Object getFieldValue(TFieldIdEnum fieldId) {
      UpdateNoteResultField field = (UpdateNoteResultField) fieldId;
      switch (getFieldSwitchMap()[field.ordinal()]) {
      case 1:
         return this.success;
      case 2:
         return this.userEx;
      case 3:
         return this.sysEx;
      case 4:
         return this.notFoundEx;
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * A null id is rejected with IllegalArgumentException before the table lookup; otherwise the
    * answer comes from the matching isSetX method.
    */
   public boolean isSet(TFieldIdEnum fieldId) {
      UpdateNoteResultField field = (UpdateNoteResultField) fieldId;
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch (getFieldSwitchMap()[field.ordinal()]) {
         case 1:
            return this.isSetSuccess();
         case 2:
            return this.isSetUserEx();
         case 3:
            return this.isSetSysEx();
         case 4:
            return this.isSetNotFoundEx();
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Field by field in id order, both sides must lack the field, or both have it and the values
    * match. success and userEx are compared with their isEqualTo method, and sysEx and notFoundEx
    * with matches. The first mismatch returns false, and null or any other type is unequal.
    */
   public boolean equals(Object that) {
      if (that != null && that instanceof UpdateNoteResult) {
         UpdateNoteResult _that = (UpdateNoteResult)that;
         if (_that == null) {
            return false;
         } else {
            boolean this_present_success = this.isSetSuccess();
            boolean that_present_success = _that.isSetSuccess();
            if (!(!this_present_success && !that_present_success || this_present_success && that_present_success && this.success.isEqualTo(_that.success))) {
               return false;
            } else {
               boolean this_present_userEx = this.isSetUserEx();
               boolean that_present_userEx = _that.isSetUserEx();
               if (!(!this_present_userEx && !that_present_userEx || this_present_userEx && that_present_userEx && this.userEx.isEqualTo(_that.userEx))) {
                  return false;
               } else {
                  boolean this_present_sysEx = this.isSetSysEx();
                  boolean that_present_sysEx = _that.isSetSysEx();
                  if (!(!this_present_sysEx && !that_present_sysEx || this_present_sysEx && that_present_sysEx && this.sysEx.matches(_that.sysEx))) {
                     return false;
                  } else {
                     boolean this_present_notFoundEx = this.isSetNotFoundEx();
                     boolean that_present_notFoundEx = _that.isSetNotFoundEx();
                     if (!(!this_present_notFoundEx && !that_present_notFoundEx || this_present_notFoundEx && that_present_notFoundEx && this.notFoundEx.matches(_that.notFoundEx))) {
                        return false;
                     } else {
                        return true;
                     }
                  }
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Returns a constant, so any two equal instances share a hash code, as equals requires.
    */
   public int hashCode() {
      return 0;
   }

   /**
    * When the classes differ, ordering is by class name. Otherwise fields are compared in id
    * order: an absent field sorts before a present one (Boolean false before true), and two
    * present values go through TBaseHelper.compareTo. For example, if this has success and the
    * other lacks it, the first comparison yields 1 and this sorts after. The argument must be an
    * UpdateNoteResult or the cast throws.
    */
   public int compareTo(Object other) {
      UpdateNoteResult typedOther = (UpdateNoteResult)other;
      if (!this.getClass().equals(typedOther.getClass())) {
         return this.getClass().getName().compareTo(typedOther.getClass().getName());
      } else {
         int lastComparison;
         lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(typedOther.isSetSuccess());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetSuccess()) {
               lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetUserEx()).compareTo(typedOther.isSetUserEx());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetUserEx()) {
                  lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetSysEx()).compareTo(typedOther.isSetSysEx());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetSysEx()) {
                     lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetNotFoundEx()).compareTo(typedOther.isSetNotFoundEx());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.isSetNotFoundEx()) {
                        lastComparison = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     return 0;
                  }
               }
            }
         }
      }
   }

   /**
    * Maps a wire id to its enum constant; ids outside 0 to 3 give null.
    */
   public TFieldIdEnum fieldForId(int fieldId) {
      return UpdateNoteResultField.findByThriftId(fieldId);
   }

   /**
    * Fields missing from the input keep their current values under either scheme, so an instance
    * being reused should be cleared first.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Same dispatch as read; both schemes emit only the fields that are non-null.
    */
   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Yields, for example, updateNote_result(success:null, userEx:null, sysEx:...,
    * notFoundEx:null), using each present value's own toString.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("updateNote_result(");
      sb.append("success:");
      if (this.success == null) {
         sb.append("null");
      } else {
         sb.append(this.success);
      }

      sb.append(", ");
      sb.append("userEx:");
      if (this.userEx == null) {
         sb.append("null");
      } else {
         sb.append(this.userEx);
      }

      sb.append(", ");
      sb.append("sysEx:");
      if (this.sysEx == null) {
         sb.append("null");
      } else {
         sb.append(this.sysEx);
      }

      sb.append(", ");
      sb.append("notFoundEx:");
      if (this.notFoundEx == null) {
         sb.append("null");
      } else {
         sb.append(this.notFoundEx);
      }

      sb.append(")");
      return sb.toString();
   }

   // Empty hook invoked by the schemes before writing and after reading.
   public static void validate() {
   }

   // Lazily built map from field ordinal to switch case number.
   private static int[] getFieldSwitchMap() {
      // Reads the static into a local once, so the null check and the returned array are the same
      // object. Two threads racing here each build an array with identical contents.
      int[] buffer = fieldSwitchMap;
      if (buffer == null) {
         // Slots start at 0, which no switch case handles. Each try assigns a case number, and a
         // NoSuchFieldError for a constant missing at run time leaves that slot at 0.
         buffer = new int[UpdateNoteResultField.values().length];

         try {
            buffer[UpdateNoteResultField.NOT_FOUND_EX.ordinal()] = 4;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            buffer[UpdateNoteResultField.SUCCESS.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            buffer[UpdateNoteResultField.SYS_EX.ordinal()] = 3;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            buffer[UpdateNoteResultField.USER_EX.ordinal()] = 2;
         } catch (NoSuchFieldError ignored) {
         }

         // Cached once all four slots are filled; later calls reuse this array.
         fieldSwitchMap = buffer;
      }

      return buffer;
   }
}
