/*
 * Holds the argument record of a createNote call, a single optional Note, and lets the Thrift
 * runtime read, write, copy, compare and inspect it field by field. The read and write methods
 * look up a scheme factory in the static schemes map by the protocol's scheme class, then hand off
 * to the standard or tuple scheme. The field-generic accessors turn a CreateNoteArgsField into a
 * case number through the lazily built ordinal table. Throughout, "set" means only that note is
 * non-null.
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

public class CreateNoteArgs
  implements Serializable, Cloneable, TBase
{
  /**
   * Descriptors used by the standard scheme when writing; field 1 has type 12, which is Thrift's
   * struct type.
   */
  static final TStruct STRUCT_DESC = new TStruct("createNote_args");
  static final TField NOTE_FIELD_DESC = new TField("note", (byte)12, (short)1);
  public Note note;
  public static final Map metaDataMap;
  private static final Map schemes;
  /**
   * Maps each CreateNoteArgsField ordinal to the case number used by the switches below. The table
   * is built on first use and then cached. A slot left at 0 sends those switches to their default
   * paths.
   */
  private static int[] buildFieldOrdinals() {
	  int[] result = CreateNoteArgs.__Fields_Field_Orderinal;
	  if(result == null) {
		  result = new int[CreateNoteArgsField.values().length];
		  try {
			  result[CreateNoteArgsField.NOTE.ordinal()] = 1;
		  } catch (NoSuchFieldError e) {
			  // the constant may be missing at runtime; leave its slot unmapped
		  } 
		  CreateNoteArgs.__Fields_Field_Orderinal = result;
	  }
	  return result;
  }
  private static int[] __Fields_Field_Orderinal = null;
  public CreateNoteArgs()
  {
  }
  /**
   * Deep-copies note through Note's copy constructor, so the copy and the original share no Note
   * object; an unset note stays null.
   */
  private CreateNoteArgs(CreateNoteArgs other)
  {
    if (other.isSetNote()) {
      this.note = new Note(other.note);
    }
  }
  public TBase deepCopy()
  {
    return new CreateNoteArgs(this);
  }
  public void clear()
  {
    this.note = null;
  }
  public final CreateNoteArgs setNote(Note note)
  {
    this.note = note;
    return this;
  }
  public TFieldIdEnum fieldForId(int fieldId)
  {
    return CreateNoteArgsField.findByThriftId(fieldId);
  }
  public Object getFieldValue(TFieldIdEnum fieldIdEnum)
  {
	  // An ordinal mapped to 0 matches no case and reaches the throw below.
	  switch (buildFieldOrdinals()[((CreateNoteArgsField)fieldIdEnum).ordinal()]) {
      case 1: 
        return this.note;
    }
    throw new IllegalStateException();
  }
  public String toString()
  {
    StringBuilder sb = new StringBuilder("createNote_args(");
    sb.append("note:");
    if (this.note == null) {
      sb.append("null");
    } else {
      sb.append(this.note);
    }
    sb.append(")");
    return sb.toString();
  }
  public int hashCode()
  {
    return 0;
  }
  static
  {
    schemes = new HashMap();
    
    // The keys are the scheme classes that protocols report from getScheme, which read and write
    // use for the lookup.
    schemes.put(StandardScheme.class, new CreateNoteArgsStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new CreateNoteArgsTupleSchemeFactory((byte)0));
    Map tmpMap = new EnumMap(CreateNoteArgsField.class);
    // Requirement type 3 is Thrift's default requirement, neither required nor optional.
    tmpMap.put(CreateNoteArgsField.NOTE, new FieldMetaData("note", (byte)3, new StructMetaData((byte)12, Note.class)));
    
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    
    FieldMetaData.addStructMetaDataMap(CreateNoteArgs.class, metaDataMap);
  }
  public static void validate() {
	  
  }
  public static void checkNoteSet() {
	  
  }
  public boolean isSet(TFieldIdEnum fieldIdEnum) {
	  if (fieldIdEnum == null) {
		  throw new IllegalArgumentException();
	  } else {
		  // A null argument was rejected above; an unmapped ordinal throws IllegalStateException.
		  switch (buildFieldOrdinals()[((CreateNoteArgsField) fieldIdEnum).ordinal()]) {
		  case 1:
			  return isSetNote();
		  default: 
			  throw new IllegalStateException();
		  }
	  }
  }
  
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }
  
  public void setFieldValue(TFieldIdEnum fieldIdEnum, Object value) {
	  // Unlike getFieldValue, an unmapped ordinal falls through silently here. A null value clears
	  // the note.
	  switch(buildFieldOrdinals()[((CreateNoteArgsField) fieldIdEnum).ordinal()]) {
	      case 1:
	    	  	if (value == null) {
	    	  		note = null;
	    	  	} else {
	    	  		note = (Note) value;
	    	  	}
	    	  	break;
	  }
  }
  
  public void write(TProtocol oprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }
  
  public boolean equals(Object that)
  {
    boolean result = false;
    if ((that != null) && (that instanceof CreateNoteArgs))
    {
      CreateNoteArgs other = (CreateNoteArgs)that;
      boolean thisNoteSet = isSetNote();
      boolean thatNoteSet = other.isSetNote();
      // Two instances are equal when neither has a note, or when both do and the notes match by
      // isEqualTo.
      if (((!thisNoteSet) && (!thatNoteSet)) || (thisNoteSet && thatNoteSet && this.note.isEqualTo(other.note))) {
        result = true;
      }
    }
    return result;
  }
  
  public final boolean isSetNote()
  {
    return this.note != null;
  }
  
  public int compareTo(Object other)
  {
    CreateNoteArgs typedOther = (CreateNoteArgs)other;
    int result;
    // Instances of different classes order by class name. Otherwise an unset note sorts before a
    // set one, because false compares below true. Two set notes defer to TBaseHelper.compareTo.
    if (!getClass().equals(typedOther.getClass())) {
      result = getClass().getName().compareTo(typedOther.getClass().getName());
    } else {
      result = Boolean.valueOf(isSetNote()).compareTo(Boolean.valueOf(typedOther.isSetNote()));
      if (result != 0) {
        return result;
      }
      result = 0;
      if (isSetNote())
      {
        result = TBaseHelper.compareTo(this.note, typedOther.note);
        if (result != 0) {
          return result;
        }
      }
    }
    return result;
  }
}
