/*
 * Carries the outcome of an updateTag call: a string on success, or one of three exception
 * structs, MemUserException, MemSystemException and MemNotFoundException. Each field is unset when
 * null, and nothing here enforces that only one of them is set; the standard scheme writes every
 * non-null field. read and write dispatch through SCHEMES by the protocol's scheme class, and the
 * static block fills SCHEMES and publishes metaDataMap before any instance is used. Equality,
 * ordering and copying walk the fields in id order 0 to 3, checking presence before value.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UpdateTagResult implements Serializable, Cloneable, TBase<UpdateTagResult, UpdateTagResultField> {
   static final TStruct STRUCT_DESC = new TStruct("updateTag_result");
   /**
    * Field id 0 with type code 11, TType.STRING, matching the type the standard reader checks
    * before reading success.
    */
   static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)11, (short)0);
   /**
    * The three exception fields use ids 1 to 3 and type code 12, TType.STRUCT.
    */
   static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte)12, (short)1);
   static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte)12, (short)2);
   static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte)12, (short)3);
   /**
    * Keyed by scheme class so read and write can dispatch on the protocol's getScheme(); filled
    * only in the static block.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap();
   public static final Map<UpdateTagResultField, FieldMetaData> metaDataMap;
   /**
    * Null means unset for this and each exception field below; there are no separate isset flags.
    */
   public String success;
   public MemUserException userEx;
   public MemSystemException sysEx;
   public MemNotFoundException notFoundEx;

   public UpdateTagResult() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   private UpdateTagResult(UpdateTagResult other) {
      // success is shared rather than rebuilt, since a String cannot change; each set exception is
      // rebuilt through its own copy constructor, and unset fields stay null.
      if (other.isSetSuccess()) {
         this.success = other.success;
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

   /** Called after the success field has been read; does nothing. */
   public static void validateSuccess() {
   }

   /** Called after the userEx field has been read; does nothing. */
   public static void validateUserEx() {
   }

   /** Called after the sysEx field has been read; does nothing. */
   public static void validateSysEx() {
   }

   /** Called after the notFoundEx field has been read; does nothing. */
   public static void validateNotFoundEx() {
   }

   /** Called before writing and after reading the struct; does nothing. */
   public static void validate() {
   }

   public UpdateTagResult deepCopy() {
      return new UpdateTagResult(this);
   }

   public void clear() {
      // Sets every field back to null, so all four isSet methods then return false.
      this.success = null;
      this.userEx = null;
      this.sysEx = null;
      this.notFoundEx = null;
   }

   /** Returns true if field success is set (has been assigned a value) and false otherwise */
   public final boolean isSetSuccess() {
      return this.success != null;
   }

   /** Returns true if field userEx is set (has been assigned a value) and false otherwise */
   public final boolean isSetUserEx() {
      return this.userEx != null;
   }

   /** Returns true if field sysEx is set (has been assigned a value) and false otherwise */
   public final boolean isSetSysEx() {
      return this.sysEx != null;
   }

   /** Returns true if field notFoundEx is set (has been assigned a value) and false otherwise */
   public final boolean isSetNotFoundEx() {
      return this.notFoundEx != null;
   }

   public void setFieldValue(UpdateTagResultField field, Object value) {
      switch (field) {
      case SUCCESS:
         // Each case clears the field on null and otherwise casts; a value of the wrong type
         // throws ClassCastException before assignment, leaving the field unchanged.
         if (value == null) {
            this.success = null;
         } else {
            this.success = (String)value;
         }
         break;

      case USER_EX:
         if (value == null) {
            this.userEx = null;
         } else {
            this.userEx = (MemUserException)value;
         }
         break;

      case SYS_EX:
         if (value == null) {
            this.sysEx = null;
         } else {
            this.sysEx = (MemSystemException)value;
         }
         break;

      case NOT_FOUND_EX:
         if (value == null) {
            this.notFoundEx = null;
         } else {
            this.notFoundEx = (MemNotFoundException)value;
         }
         break;

      }
   }

   public Object getFieldValue(UpdateTagResultField field) {
      switch (field) {
      case SUCCESS:
         return this.success;

      case USER_EX:
         return this.userEx;

      case SYS_EX:
         return this.sysEx;

      case NOT_FOUND_EX:
         return this.notFoundEx;

      }
      // A null field makes the switch throw NullPointerException first; this line runs only if the
      // enum gains a constant without a case here.
      throw new IllegalStateException();
   }

   /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
   public boolean isSet(UpdateTagResultField field) {
      // Checked explicitly so a null field gives IllegalArgumentException instead of the switch's
      // NullPointerException.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch (field) {
      case SUCCESS:
         return isSetSuccess();
      case USER_EX:
         return isSetUserEx();
      case SYS_EX:
         return isSetSysEx();
      case NOT_FOUND_EX:
         return isSetNotFoundEx();
      }
      throw new IllegalStateException();
   }

   public boolean equals(Object that) {
      if (that == null)
         return false;
      if (!(that instanceof UpdateTagResult))
         return false;
      UpdateTagResult other = (UpdateTagResult)that;

      // Every field follows the same rule: both unset matches, exactly one set fails, and both set
      // compares values.
      boolean this_present_success = this.isSetSuccess();
      boolean that_present_success = other.isSetSuccess();
      if (this_present_success || that_present_success) {
         if (!(this_present_success && that_present_success))
            return false;
         // success uses String.equals, while the exception fields below use their own isEqualTo or
         // matches methods.
         if (!this.success.equals(other.success))
            return false;
      }

      boolean this_present_userEx = this.isSetUserEx();
      boolean that_present_userEx = other.isSetUserEx();
      if (this_present_userEx || that_present_userEx) {
         if (!(this_present_userEx && that_present_userEx))
            return false;
         if (!this.userEx.isEqualTo(other.userEx))
            return false;
      }

      boolean this_present_sysEx = this.isSetSysEx();
      boolean that_present_sysEx = other.isSetSysEx();
      if (this_present_sysEx || that_present_sysEx) {
         if (!(this_present_sysEx && that_present_sysEx))
            return false;
         if (!this.sysEx.matches(other.sysEx))
            return false;
      }

      boolean this_present_notFoundEx = this.isSetNotFoundEx();
      boolean that_present_notFoundEx = other.isSetNotFoundEx();
      if (this_present_notFoundEx || that_present_notFoundEx) {
         if (!(this_present_notFoundEx && that_present_notFoundEx))
            return false;
         if (!this.notFoundEx.matches(other.notFoundEx))
            return false;
      }

      return true;
   }

   public int hashCode() {
      return 0;
   }

   public int compareTo(UpdateTagResult other) {
      if (!getClass().equals(other.getClass())) {
         return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      // Fields are compared in id order, presence before value, and the first difference decides;
      // e.g. if both have success "a" and only other has userEx, success gives 0 and the userEx
      // presence step gives false.compareTo(true) = -1.
      lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetSuccess()) {
         // For two Strings TBaseHelper.compareTo gives their natural lexicographic order.
         lastComparison = TBaseHelper.compareTo(this.success, other.success);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(Boolean.valueOf(other.isSetUserEx()));
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetUserEx()) {
         // Reached only when both sides have userEx, since differing presence has already
         // returned; sysEx and notFoundEx below follow the same pattern.
         lastComparison = TBaseHelper.compareTo(this.userEx, other.userEx);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(Boolean.valueOf(other.isSetSysEx()));
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetSysEx()) {
         lastComparison = TBaseHelper.compareTo(this.sysEx, other.sysEx);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(Boolean.valueOf(other.isSetNotFoundEx()));
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetNotFoundEx()) {
         lastComparison = TBaseHelper.compareTo(this.notFoundEx, other.notFoundEx);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      return 0;
   }

   public UpdateTagResultField fieldForId(int fieldId) {
      return UpdateTagResultField.findByThriftId(fieldId);
   }

   public void read(TProtocol iprot) throws TException {
      // Only StandardScheme and TupleScheme are registered, so the protocol must report one of
      // those classes.
      SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   public String toString() {
      // Prints every field in id order and shows unset ones as null, e.g.
      // updateTag_result(success:ok, userEx:null, sysEx:null, notFoundEx:null).
      StringBuilder sb = new StringBuilder("updateTag_result(");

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

   static {
      // Both factories are registered during class initialisation, before any instance can call
      // read or write.
      SCHEMES.put(StandardScheme.class, new UpdateTagResultStandardSchemeFactory());
      SCHEMES.put(TupleScheme.class, new UpdateTagResultTupleSchemeFactory((byte) 0));
      Map<UpdateTagResultField, FieldMetaData> tmpMap = new EnumMap(UpdateTagResultField.class);
      // Unlike UpdateTagArgs, the exception fields below are described only as generic structs,
      // without naming their classes.
      tmpMap.put(UpdateTagResultField.SUCCESS, new FieldMetaData("success", (byte)3, 
         new FieldValueMetaData(TType.STRING)));
      tmpMap.put(UpdateTagResultField.USER_EX, new FieldMetaData("userEx", (byte)3, 
         new FieldValueMetaData(TType.STRUCT)));
      tmpMap.put(UpdateTagResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, 
         new FieldValueMetaData(TType.STRUCT)));
      tmpMap.put(UpdateTagResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, 
         new FieldValueMetaData(TType.STRUCT)));
      // Read-only view so users of the public map cannot change it, then published in Thrift's
      // global registry keyed by this class.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(UpdateTagResult.class, metaDataMap);
   }
}
