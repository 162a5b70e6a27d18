/*
 * Carries the single argument of an updateNote call, a Note struct that counts as set when
 * non-null. Like the result type, it reads and writes through a factory chosen by the protocol's
 * scheme class. Generic field access goes through a lazily built ordinal table with one entry.
 * Equality, ordering and copying all rely on the note's own methods.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.huawei.resource.Note;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UpdateNoteArgs implements Serializable, Cloneable, TBase {
   public static final Map metaDataMap;
   /**
    * Maps scheme class to factory; the static block fills it before any read or write can look it
    * up.
    */
   private static final Map schemeFactories;
   static final TStruct structDesc;
   static final TField noteField;
   /**
    * Public and assigned directly by the schemes; non-null means the argument is set.
    */
   public Note note;
   private static int[] fieldSwitchMap;

   static {
      schemeFactories = new HashMap();
      structDesc = new TStruct("updateNote_args");
      noteField = new TField("note", (byte)12, (short)1);

      // The map is created on the line above before these puts; the (byte)0 argument only selects
      // the package-visible factory constructor.
      schemeFactories.put(StandardScheme.class, new UpdateNoteArgsStandardSchemeFactory((byte)0));
      schemeFactories.put(TupleScheme.class, new UpdateNoteArgsTupleSchemeFactory((byte)0));

      Map<UpdateNoteArgsField, FieldMetaData> tmpMap = new EnumMap(UpdateNoteArgsField.class);
      // StructMetaData records that the field holds a Note struct (type 12) with Thrift's default
      // requirement (3).
      tmpMap.put(UpdateNoteArgsField.NOTE, new FieldMetaData("note", (byte)3, new StructMetaData((byte)12, Note.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(UpdateNoteArgs.class, metaDataMap );
   }

   public UpdateNoteArgs() {
   }

   /**
    * Deep copy: the note is rebuilt with Note's copy constructor, so copy and source do not share
    * it; an unset note stays null.
    */
   private UpdateNoteArgs(UpdateNoteArgs other) {
      if(other.isSetNote()) {
         this.note = new Note(other.note);
      }

   }

   // Empty hook called by the schemes after the note has been read.
   public static void setNoteIsSet() {
   }

   /**
    * Called by the standard scheme after reading and before writing; the tuple scheme does not
    * call it.
    */
   public static void validate() {
   }

   // Lazily maps field ordinals to the case labels used by the switches below.
   private static int[] getFieldSwitchMap() {
      // Builds the same lazy table as the result type, here with one slot set to 1. A concurrent
      // first call may build its own copy with the same contents.
      int[] cached = fieldSwitchMap;
      if(cached != null) {
         return cached;
      } else {
         int[] map = new int[UpdateNoteArgsField.values().length];

         try {
            map[UpdateNoteArgsField.NOTE.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
         }

         fieldSwitchMap = map;
         return map;
      }
   }

   @Override
   public TBase deepCopy() {
      return new UpdateNoteArgs(this);
   }

   @Override
   public void clear() {
      this.note = null;
   }

   /**
    * Returns this so calls can be chained; passing null unsets the note.
    */
   public final UpdateNoteArgs setNote(Note note) {
      this.note = note;
      return this;
   }

   public final boolean isSetNote() {
      return this.note != null;
   }

   @Override
   public void setFieldValue(TFieldIdEnum field, Object value) {
      UpdateNoteArgsField argsField = (UpdateNoteArgsField)field;
      // Slot value 1 selects the note. A null value unsets it and a non-Note value fails with
      // ClassCastException.
      switch(getFieldSwitchMap()[argsField.ordinal()]) {
         case 1:
            if(value == null) {
               this.note = null;
            } else {
               this.note = (Note)value;
            }
            break;
         default:
            break;
      }
   }

   @Override
   public Object getFieldValue(TFieldIdEnum field) {
      UpdateNoteArgsField argsField = (UpdateNoteArgsField)field;
      switch(getFieldSwitchMap()[argsField.ordinal()]) {
         case 1:
            return this.note;
         default:
            throw new IllegalStateException();
      }
   }

   @Override
   public boolean isSet(TFieldIdEnum field) {
      // A null field is rejected here with IllegalArgumentException, while setFieldValue and
      // getFieldValue fail on ordinal() with NullPointerException instead.
      UpdateNoteArgsField argsField = (UpdateNoteArgsField)field;
      if(argsField == null) {
         throw new IllegalArgumentException();
      } else {
         switch(getFieldSwitchMap()[argsField.ordinal()]) {
            case 1:
               return this.isSetNote();
            default:
               throw new IllegalStateException();
         }
      }
   }

   @Override
   public boolean equals(Object that) {
      if(that == null) {
         return false;
      } else if(that instanceof UpdateNoteArgs) {
         UpdateNoteArgs typedThat = (UpdateNoteArgs)that;
         if(typedThat == null) {
            return false;
         } else {
            boolean this_present_note = this.isSetNote();
            boolean that_present_note = typedThat.isSetNote();
            // Both unset gives true and exactly one set gives false; two set notes defer to
            // Note.isEqualTo.
            return !this_present_note && !that_present_note?true:(!this_present_note?false:(!that_present_note?false:this.note.isEqualTo(typedThat.note)));
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Every instance hashes to 0, which stays consistent with equals.
      return 0;
   }

   @Override
   public int compareTo(Object other) {
      UpdateNoteArgs typedOther = (UpdateNoteArgs)other;
      if(!this.getClass().equals(typedOther.getClass())) {
         return this.getClass().getName().compareTo(typedOther.getClass().getName());
      } else {
         // An unset note sorts before a set one, since false compares below true. Two set notes
         // are ordered by TBaseHelper.compareTo, and two unset ones compare equal.
         int lastComparison = Boolean.valueOf(this.isSetNote()).compareTo(Boolean.valueOf(typedOther.isSetNote()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetNote()) {
               lastComparison = TBaseHelper.compareTo(this.note, typedOther.note);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            return 0;
         }
      }
   }

   @Override
   public TFieldIdEnum fieldForId(int fieldId) {
      // Returns null for any id but 1.
      return UpdateNoteArgsField.findByThriftId(fieldId);
   }

   /**
    * Both read and write fail with NullPointerException if the protocol's scheme class has no
    * registered factory.
    */
   @Override
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // Produces updateNote_args(note:null) when unset, otherwise embeds the note's own toString.
      StringBuilder sb = new StringBuilder("updateNote_args(");
      sb.append("note:");
      if(this.note == null) {
         sb.append("null");
      } else {
         sb.append(this.note);
      }

      sb.append(")");
      return sb.toString();
   }
}
