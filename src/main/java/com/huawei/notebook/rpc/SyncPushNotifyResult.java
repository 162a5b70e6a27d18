/*
 * Holds the outcome of a syncPushNotify call as three optional error structs: user, system and
 * not-found. A field counts as set exactly when it is non-null. Reading and writing go through a
 * factory picked from a static registry by the protocol's scheme class. The standard scheme walks
 * tagged fields and the tuple scheme uses a presence bitset. Generic access by
 * SyncPushNotifyResultField goes through a lazily built ordinal-to-case table shared by
 * setFieldValue, getFieldValue and isSet, and equality and ordering compare the three fields in id
 * order.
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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SyncPushNotifyResult implements Serializable, Cloneable, TBase {
   /**
    * Per-field metadata keyed by SyncPushNotifyResultField, filled once in the static block and
    * read-only afterwards; it is also registered with FieldMetaData under this class.
    */
   public static final Map metaDataMap;
   /**
    * Maps a scheme class (StandardScheme or TupleScheme) to the factory that reads and writes this
    * struct; read and write look it up by the protocol's getScheme() result.
    */
   private static final Map schemeFactories = new HashMap();
   static final TStruct structDesc = new TStruct("syncPushNotify_result");
   /**
    * Type 12 is Thrift's struct type and the short is the wire id, so userEx, sysEx and notFoundEx
    * travel as ids 1, 2 and 3.
    */
   static final TField userExField = new TField("userEx", (byte)12, (short)1);
   static final TField sysExField = new TField("sysEx", (byte)12, (short)2);
   static final TField notFoundExField = new TField("notFoundEx", (byte)12, (short)3);
   /**
    * Public and assigned directly by the schemes; a non-null value is what marks the field as set.
    */
   public MemUserException userEx;
   public MemSystemException sysEx;
   public MemNotFoundException notFoundEx;
   /**
    * Cache for getFieldSwitchMap, null until the first generic field access.
    */
   private static int[] fieldSwitchMap;

   public SyncPushNotifyResult() {
   }

   /**
    * Deep copy: each set field is rebuilt through its own copy constructor, so the copy shares no
    * exception objects with the source; unset fields stay null.
    */
   private SyncPushNotifyResult(SyncPushNotifyResult other) {
      if(other.isSetUserEx()) {
         this.userEx = new MemUserException(other.userEx);
      }

      if(other.isSetSysEx()) {
         this.sysEx = new MemSystemException(other.sysEx);
      }

      if(other.isSetNotFoundEx()) {
         this.notFoundEx = new MemNotFoundException(other.notFoundEx);
      }

   }

   // Empty hooks called by the schemes after a field has been read.
   public static void setUserExIsSet() {
   }

   public static void setSysExIsSet() {
   }

   public static void setNotFoundExIsSet() {
   }

   @Override
   public TBase deepCopy() {
      return new SyncPushNotifyResult(this);
   }

   @Override
   public void clear() {
      this.userEx = null;
      this.sysEx = null;
      this.notFoundEx = null;
   }

   public final boolean isSetUserEx() {
      return this.userEx != null;
   }

   public final boolean isSetSysEx() {
      return this.sysEx != null;
   }

   public final boolean isSetNotFoundEx() {
      return this.notFoundEx != null;
   }

   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      SyncPushNotifyResultField resultField = (SyncPushNotifyResultField)field;
      // The table gives 1, 2 or 3 for userEx, sysEx and notFoundEx. A null value unsets the field
      // and a value of the wrong class fails with ClassCastException. A null field fails on
      // ordinal() with NullPointerException, since only isSet checks for null.
      switch(getFieldSwitchMap()[resultField.ordinal()]) {
      case 1:
         if(value == null) {
            this.userEx = null;
         } else {
            this.userEx = (MemUserException)value;
         }
         break;
      case 2:
         if(value == null) {
            this.sysEx = null;
         } else {
            this.sysEx = (MemSystemException)value;
         }
         break;
      case 3:
         if(value == null) {
            this.notFoundEx = null;
         } else {
            this.notFoundEx = (MemNotFoundException)value;
         }
         break;
      default:
         break;
      }

   }

   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      SyncPushNotifyResultField resultField = (SyncPushNotifyResultField)field;
      switch(getFieldSwitchMap()[resultField.ordinal()]) {
      case 1:
         return this.userEx;
      case 2:
         return this.sysEx;
      case 3:
         return this.notFoundEx;
      // Reached only if an ordinal has no entry in the table, which leaves its slot at 0.
      default:
         throw new IllegalStateException();
      }
   }

   @Override
   public boolean isSet(TFieldIdEnum field) {
      SyncPushNotifyResultField resultField = (SyncPushNotifyResultField)field;
      if(resultField == null) {
         throw new IllegalArgumentException();
      } else {
         switch(getFieldSwitchMap()[resultField.ordinal()]) {
         case 1:
            return this.isSetUserEx();
         case 2:
            return this.isSetSysEx();
         case 3:
            return this.isSetNotFoundEx();
         default:
            throw new IllegalStateException();
         }
      }
   }

   @Override
   public boolean equals(Object that) {
      if(that == null) {
         return false;
      } else if(that instanceof SyncPushNotifyResult) {
         SyncPushNotifyResult typedThat = (SyncPushNotifyResult)that;
         if(typedThat == null) {
            return false;
         } else {
            // Fields are checked in id order and the first mismatch returns false. Two unset
            // fields match, one set and one unset differ, and two set fields defer to the
            // exception's own comparison method.
            boolean this_present_userEx = this.isSetUserEx();
            boolean that_present_userEx = typedThat.isSetUserEx();
            if(!this_present_userEx && !that_present_userEx || this_present_userEx && that_present_userEx && this.userEx.isEqualTo(typedThat.userEx)) {
               boolean this_present_sysEx = this.isSetSysEx();
               boolean that_present_sysEx = typedThat.isSetSysEx();
               if(!this_present_sysEx && !that_present_sysEx || this_present_sysEx && that_present_sysEx && this.sysEx.matches(typedThat.sysEx)) {
                  boolean this_present_notFoundEx = this.isSetNotFoundEx();
                  boolean that_present_notFoundEx = typedThat.isSetNotFoundEx();
                  // For notFoundEx the ternary returns true when both are unset and otherwise
                  // requires both set and matching.
                  return this_present_notFoundEx || that_present_notFoundEx ? this_present_notFoundEx && that_present_notFoundEx && this.notFoundEx.matches(typedThat.notFoundEx) : true;
               } else {
                  return false;
               }
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Every instance hashes to 0, which stays consistent with equals whatever fields are set.
      return 0;
   }

   @Override
   public int compareTo(Object other) {
      // An argument that is not a SyncPushNotifyResult fails this cast with ClassCastException; a
      // subclass instance passes it and is then ordered by class name.
      SyncPushNotifyResult typedOther = (SyncPushNotifyResult)other;
      if(!this.getClass().equals(typedOther.getClass())) {
         return this.getClass().getName().compareTo(typedOther.getClass().getName());
      } else {
         // Presence is compared before value, and Boolean ordering puts unset before set. If this
         // has no userEx and the other has one, false.compareTo(true) gives -1 and this sorts
         // first. Values are compared only when both are set, and the same pattern repeats for
         // sysEx and notFoundEx.
         int lastComparison = Boolean.valueOf(this.isSetUserEx()).compareTo(Boolean.valueOf(typedOther.isSetUserEx()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetUserEx()) {
               lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetSysEx()).compareTo(Boolean.valueOf(typedOther.isSetSysEx()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetSysEx()) {
                  lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetNotFoundEx()).compareTo(Boolean.valueOf(typedOther.isSetNotFoundEx()));
               if(lastComparison != 0) {
                  return lastComparison;
               } else {
                  if(this.isSetNotFoundEx()) {
                     lastComparison = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
                     if(lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  // All three fields are equally present and, where set, compare equal.
                  return 0;
               }
            }
         }
      }
   }

   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      // Returns null for any id other than 1, 2 or 3.
      return SyncPushNotifyResultField.findByThriftId(fieldId);
   }

   /**
    * Delegates to a fresh scheme from the factory registered for the protocol's scheme class. If
    * no factory is registered, get returns null and the call fails with NullPointerException.
    */
   @Override
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   /**
    * Uses the same dispatch as read, so a value written with a protocol's scheme is read back with
    * that same scheme.
    */
   @Override
   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // Prints each field as name:value and writes null for unset ones, for example
      // syncPushNotify_result(userEx:null, sysEx:..., notFoundEx:null).
      StringBuilder sb = new StringBuilder("syncPushNotify_result(");
      sb.append("userEx:");
      if(this.userEx == null) {
         sb.append("null");
      } else {
         sb.append(this.userEx);
      }

      sb.append(", ");
      sb.append("sysEx:");
      if(this.sysEx == null) {
         sb.append("null");
      } else {
         sb.append(this.sysEx);
      }

      sb.append(", ");
      sb.append("notFoundEx:");
      if(this.notFoundEx == null) {
         sb.append("null");
      } else {
         sb.append(this.notFoundEx);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Called by the standard scheme after reading and before writing; the tuple scheme does not
    * call it.
    */
   public static void validate() {
   }

   static {
      // Registers both schemes before building the metadata; the (byte)0 argument only selects the
      // package-visible constructor.
      schemeFactories.put(StandardScheme.class, new SyncPushNotifyResultStandardSchemeFactory((byte)0));
      schemeFactories.put(TupleScheme.class, new SyncPushNotifyResultTupleSchemeFactory((byte)0));
      Map map = new EnumMap(SyncPushNotifyResultField.class);
      // Byte 3 is Thrift's default requirement type and 12 the struct type, matching the TField
      // descriptors above.
      map.put(SyncPushNotifyResultField.USER_EX, new FieldMetaData("userEx", (byte)3, new FieldValueMetaData((byte)12)));
      map.put(SyncPushNotifyResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, new FieldValueMetaData((byte)12)));
      map.put(SyncPushNotifyResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, new FieldValueMetaData((byte)12)));
      metaDataMap = Collections.unmodifiableMap(map);
      FieldMetaData.addStructMetaDataMap(SyncPushNotifyResult.class, metaDataMap);
   }

   // Lazily maps field ordinals to the case labels used by the switches above.
   private static int[] getFieldSwitchMap() {
      // The static field is read once into a local, so the null check and the return use the same
      // array. Concurrent first calls may each build a table, and each holds the same values.
      int[] cached = fieldSwitchMap;
      if(cached != null) {
         return cached;
      } else {
         // Slots start at 0. A constant missing from the enum at run time throws NoSuchFieldError,
         // which is swallowed, so its slot stays 0 and the switches take their default branch.
         int[] map = new int[SyncPushNotifyResultField.values().length];

         try {
            map[SyncPushNotifyResultField.NOT_FOUND_EX.ordinal()] = 3;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            map[SyncPushNotifyResultField.SYS_EX.ordinal()] = 2;
         } catch (NoSuchFieldError ignored) {
         }

         try {
            map[SyncPushNotifyResultField.USER_EX.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
         }

         fieldSwitchMap = map;
         return map;
      }
   }
}
