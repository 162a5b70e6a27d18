/*
 * Holds the single argument of the expungeNotes call, a list of Note structs under Thrift field id
 * 1. The list is unset while null. Standard and tuple schemes, chosen by the protocol's scheme
 * class, do the wire work. Field-by-field access goes through a lazily cached ordinal-to-label
 * table, in the same way as the other generated structs here.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Note;

public class ExpungeNotesArgs
  implements Serializable, Cloneable, TBase {
  /**
   * Shared by every instance; it stays null until fieldOrdinals first fills it.
   */
  private static int[] ordinalCache;
  static final TStruct STRUCT_DESC = new TStruct("expungeNotes_args");
  /**
   * Type code 15 is Thrift's list type; this descriptor prefixes the list on the standard wire
   * form.
   */
  static final TField NOTES_FIELD_DESC = new TField("notes", 
                                                    (byte) 15, 
                                                    (short) 1);
  private static final Map SCHEMES = new HashMap();
  public static final Map META_DATA_MAP;
  /**
   * Raw list, expected to hold only Note elements; null means unset.
   */
  public List notes;

  static {
    SCHEMES.put(StandardScheme.class, new ExpungeNotesArgsStandardSchemeFactory((byte) 0));
    SCHEMES.put(TupleScheme.class, new ExpungeNotesArgsTupleSchemeFactory((byte) 0));
    Map tmpMap = new EnumMap(ExpungeNotesArgsField.class);
    // The metadata describes a list whose elements are Note structs, with Thrift's default
    // requirement.
    tmpMap.put(ExpungeNotesArgsField.NOTES, 
               new FieldMetaData("notes", (byte) 3, 
                                 new ListMetaData((byte) 15, 
                                                  new StructMetaData((byte) 12, Note.class))));
    META_DATA_MAP =
        Collections.unmodifiableMap(tmpMap);
    // Registration lets generic Thrift code find this metadata by class.
    FieldMetaData.addStructMetaDataMap(ExpungeNotesArgs.class, 
                                       ExpungeNotesArgs.META_DATA_MAP);
  }

  public ExpungeNotesArgs() {}

  private ExpungeNotesArgs(ExpungeNotesArgs other) {
    // The copy gets a new ArrayList and a new Note built from each element, so neither the list
    // nor its notes are shared with the original. An element that is not a Note throws
    // ClassCastException during the loop.
    if (other.isSetNotes()) {
        List __this__notes =
          new ArrayList();
        for (Note other_element :
                (List<Note>) other.notes) {
            __this__notes.
              add(new Note(other_element));
        }
        this.notes = __this__notes;
    }
  }

  public static void setNotesIsSet()  {  }

  public static void validate()  {  }

  // Maps each field's ordinal to the case label used in the switches below
  private static int[] fieldOrdinals() {
    // Cached after the first call. NOTES is the only constant, ordinal 0, so the table is {1} and
    // every switch below takes case 1.
    int[] _result =
        ExpungeNotesArgs.ordinalCache;
    if (_result == null) {
      _result =
          new int[ExpungeNotesArgsField.values().length];
      try {
        _result[ExpungeNotesArgsField.NOTES.ordinal()] = 1;
      }
      catch (NoSuchFieldError _ignored) {
      }
      ExpungeNotesArgs.ordinalCache =
          _result;
    }
    return _result;
  }

  /**
   * The list is stored by reference, so later changes by the caller show through. Returning this
   * allows chained calls.
   */
  public final ExpungeNotesArgs setNotes(List notes) {
    this.notes = notes;
    return this;
  }

  public final boolean isSetNotes() {
    return this.notes != null;
  }

  public void clear() {
    this.notes = null;
  }

  /**
   * Throws ClassCastException for a non-ExpungeNotesArgs argument. An unset list orders before a
   * set one, and two set lists are compared by TBaseHelper.
   */
  public int compareTo(Object other) {
    int lastComparison = 0;
    ExpungeNotesArgs typedOther = (ExpungeNotesArgs) other;
    if (!this.getClass().equals(typedOther.getClass())) {
        return this.getClass().getName().
          compareTo(typedOther.getClass().getName());
    } else {
        lastComparison =
          Boolean.valueOf(this.isSetNotes()).
          compareTo(typedOther.isSetNotes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetNotes()) {
            lastComparison =
              TBaseHelper.compareTo(this.notes, typedOther.notes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
    }
    return 0;
  }

  public TBase deepCopy() {
    return new ExpungeNotesArgs(this);
  }

  public boolean equals(Object other) {
    if (other == null ||
            !(other instanceof ExpungeNotesArgs))
        return false;
    ExpungeNotesArgs that =
      (ExpungeNotesArgs) other;
    if (that == null)
        return false;
    // A list set on one side only makes the instances unequal. Two set lists are compared with
    // List.equals, element by element in order.
    boolean this_present_notes = this.isSetNotes();
    boolean that_present_notes = that.isSetNotes();
    if ((this_present_notes || that_present_notes) &&
            !(this_present_notes && that_present_notes))
        return false;
    if (this_present_notes || that_present_notes) {
        if (!this.notes.equals(that.notes))
            return false;
    }
    return true;
  }

  public int hashCode() {
    // Every instance gives the same hash, which keeps it consistent with equals.
    return 0;
  }

  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for any id other than 1.
    return ExpungeNotesArgsField.findByThriftId(fieldId);
  }

  public Object getFieldValue(TFieldIdEnum field) {
    switch (this.fieldOrdinals()[
        ((ExpungeNotesArgsField) field).ordinal()]) {
        case 1:
            return this.notes;

        default:
            throw new IllegalStateException();
    }
  }

  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected here; in getFieldValue and setFieldValue a null field fails on ordinal()
    // instead.
    if (field == null)
        throw new IllegalArgumentException();
    switch (this.fieldOrdinals()[
        ((ExpungeNotesArgsField) field).ordinal()]) {
        case 1:
            return this.isSetNotes();

        default:
            throw new IllegalStateException();
    }
  }

  /**
   * A scheme class missing from SCHEMES makes the lookup null and the call throw
   * NullPointerException.
   */
  public void read(TProtocol p) throws TException {
    ((SchemeFactory) ExpungeNotesArgs.SCHEMES.
      get(p.getScheme())).getScheme().
      read(p, this);
  }

  /**
   * A null value unsets the list, and a non-List value throws ClassCastException. There is no
   * default branch, so an unmatched label changes nothing.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch (this.fieldOrdinals()[
        ((ExpungeNotesArgsField) field).ordinal()]) {
        case 1:
            if (value == null) {
                this.notes = null;
            }
            else {
                this.notes = ((List) value);
            }
            break;
    }
  }

  public String toString() {
    // Prints the list with its own toString, or null when it is unset.
    StringBuilder sb = new StringBuilder("expungeNotes_args(");
    sb.append("notes:");
    if (this.notes == null)
        sb.append("null");
    else {
        sb.append(this.notes);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Shares the SCHEMES lookup with read, so one protocol uses one scheme both ways.
   */
  public void write(TProtocol p) throws TException {
    ((SchemeFactory) ExpungeNotesArgs.SCHEMES.
      get(p.getScheme())).getScheme().
      write(p, this);
  }
}
