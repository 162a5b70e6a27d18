/*
 * Holds the single argument of an updateTag call, a Tag, and moves it to and from a Thrift
 * protocol. read and write look up a scheme in SCHEMES by the protocol's reported scheme class.
 * The standard scheme writes field id 1 tagged as a struct, while the tuple scheme writes a
 * one-bit presence set followed by the tag. The static block must run before any read or write,
 * since it fills SCHEMES and publishes metaDataMap to Thrift's global registry. A null tag means
 * the field is unset, and equality, ordering, copying and both encodings check presence before
 * touching the value.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.huawei.resource.Tag;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UpdateTagArgs implements Serializable, Cloneable, TBase<UpdateTagArgs, UpdateTagArgsField> {
   /**
    * Struct name passed to writeStructBegin by the standard scheme.
    */
   static final TStruct STRUCT_DESC = new TStruct("updateTag_args");
   /**
    * Descriptor for field id 1; type code 12 is TType.STRUCT, the same type the standard reader
    * requires before it reads a Tag.
    */
   static final TField TAG_FIELD_DESC = new TField("tag", (byte)12, (short)1);
   /**
    * Keyed by scheme class so read and write can dispatch on the protocol's getScheme(); filled
    * only in the static block.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES = new HashMap();
   public static final Map<UpdateTagArgsField, FieldMetaData> metaDataMap;
   /**
    * Null means unset; no separate isset flag exists, so isSetTag is just a null check.
    */
   public Tag tag;

   public UpdateTagArgs() {
   }

   /**
    * Performs a deep copy on <i>other</i>.
    */
   private UpdateTagArgs(UpdateTagArgs other) {
      // An unset tag stays null in the copy; a set one is rebuilt through Tag's copy constructor.
      if (other.isSetTag()) {
         this.tag = new Tag(other.tag);
      }
   }

   /** Called after the tag field has been read; does nothing. */
   public static void validateTag() {
   }

   /** Called before writing and after reading the struct; does nothing. */
   public static void validate() {
   }

   public UpdateTagArgs deepCopy() {
      return new UpdateTagArgs(this);
   }

   public void clear() {
      this.tag = null;
   }

   public final UpdateTagArgs setTag(Tag tag) {
      this.tag = tag;
      return this;
   }

   /** Returns true if field tag is set (has been assigned a value) and false otherwise */
   public final boolean isSetTag() {
      return this.tag != null;
   }

   public void setFieldValue(UpdateTagArgsField field, Object value) {
      switch (field) {
      case TAG:
         // A null value clears the field; any other value must be a Tag, or the cast throws
         // ClassCastException and the field keeps its old value.
         if (value == null) {
            this.tag = null;
         } else {
            setTag((Tag)value);
         }
         break;
      }
   }

   public Object getFieldValue(UpdateTagArgsField field) {
      switch (field) {
      case TAG:
         return this.tag;
      }
      // A null field makes the switch throw NullPointerException before this point; with TAG the
      // only constant, this line runs only if the enum gains a constant without a case here.
      throw new IllegalStateException();
   }

   /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
   public boolean isSet(UpdateTagArgsField field) {
      // Checked explicitly so a null field fails with IllegalArgumentException rather than a
      // NullPointerException from the switch.
      if (field == null) {
         throw new IllegalArgumentException();
      }

      switch (field) {
      case TAG:
         return isSetTag();
      }
      throw new IllegalStateException();
   }

   public boolean equals(Object that) {
      if (that == null)
         return false;
      if (!(that instanceof UpdateTagArgs))
         return false;
      UpdateTagArgs other = (UpdateTagArgs)that;

      boolean this_present_tag = this.isSetTag();
      boolean that_present_tag = other.isSetTag();
      // Two unset tags count as equal, one set and one unset do not, and two set tags are compared
      // with Tag.isEqualTo.
      if (this_present_tag || that_present_tag) {
         if (!(this_present_tag && that_present_tag))
            return false;
         if (!this.tag.isEqualTo(other.tag))
            return false;
      }

      return true;
   }

   public int hashCode() {
      return 0;
   }

   public int compareTo(UpdateTagArgs other) {
      // Objects of different runtime classes, such as a subclass, are ordered by class name so the
      // comparison still gives an answer.
      if (!getClass().equals(other.getClass())) {
         return getClass().getName().compareTo(other.getClass().getName());
      }

      int lastComparison = 0;

      // Presence is compared first, and Boolean false orders before true, so an unset tag sorts
      // first; e.g. this unset and other set gives false.compareTo(true) = -1.
      lastComparison = Boolean.valueOf(isSetTag()).compareTo(Boolean.valueOf(other.isSetTag()));
      if (lastComparison != 0) {
         return lastComparison;
      }
      if (isSetTag()) {
         // Reached only when both tags are set, since differing presence has already returned.
         lastComparison = TBaseHelper.compareTo(this.tag, other.tag);
         if (lastComparison != 0) {
            return lastComparison;
         }
      }
      return 0;
   }

   public UpdateTagArgsField fieldForId(int fieldId) {
      return UpdateTagArgsField.findByThriftId(fieldId);
   }

   public void read(TProtocol iprot) throws TException {
      // Only StandardScheme and TupleScheme are registered, so the protocol must report one of
      // those classes; each call gets a new scheme object from the factory.
      SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   public String toString() {
      StringBuilder sb = new StringBuilder("updateTag_args(");

      sb.append("tag:");
      if (this.tag == null) {
         sb.append("null");
      } else {
         sb.append(this.tag);
      }
      sb.append(")");
      return sb.toString();
   }

   static {
      // Filling SCHEMES during class initialisation means it is complete before any instance can
      // call read or write.
      SCHEMES.put(StandardScheme.class, new UpdateTagArgsStandardSchemeFactory());
      SCHEMES.put(TupleScheme.class, new UpdateTagArgsTupleSchemeFactory());
      Map<UpdateTagArgsField, FieldMetaData> tmpMap = new EnumMap(UpdateTagArgsField.class);
      tmpMap.put(UpdateTagArgsField.TAG, new FieldMetaData("tag", (byte)3, 
         new StructMetaData(TType.STRUCT, Tag.class)));
      // Wrapped as read-only so users of the public map cannot change the field metadata.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Publishes the metadata in Thrift's global struct registry, keyed by this class.
      FieldMetaData.addStructMetaDataMap(UpdateTagArgs.class, metaDataMap);
   }
}
