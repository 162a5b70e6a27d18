/*
 * Carries the outcome of a getNoteFilesPart call as a Thrift struct with two nullable struct
 * fields: success, an MGWPart, and mgwException. A field counts as set exactly when it is
 * non-null. The read and write methods pick a scheme from a static factory map by the protocol's
 * scheme class. The standard or tuple scheme then fills or emits the public fields directly.
 * Generic access by field enum goes through a lazily built table that turns each constant's
 * ordinal into a case number.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetNoteFilesPartResult
  implements Serializable, Cloneable, TBase<GetNoteFilesPartResult, GetNoteFilesPartResultFields>
{
  public MGWPart success;
  public MgwException mgwException;
  /**
   * The standard scheme writes the struct name and the two field descriptors. Byte 12 is Thrift's
   * struct type code, and the short is the wire id: 0 for success and 1 for mgwException.
   */
  static final TStruct STRUCT_DESC = new TStruct("getNoteFilesPart_result");
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
  static final TField MGW_EXCEPTION_FIELD_DESC = new TField("mgwException", (byte)12, (short)1);
  /**
   * Keyed by scheme class, so read and write can use the result of TProtocol.getScheme() as the
   * key. A scheme class not registered in the static block gives a null factory, and the call then
   * throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<GetNoteFilesPartResultFields, FieldMetaData> metaDataMap;
  
  static
  {
    schemeFactories.put(StandardScheme.class, new GetNoteFilesPartResultStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new GetNoteFilesPartResultTupleSchemeFactory((byte)0));
    EnumMap<GetNoteFilesPartResultFields, FieldMetaData> tmpMap = new EnumMap(GetNoteFilesPartResultFields.class);
    // Requirement type 3 is Thrift's default requirement. The success entry names MGWPart as its
    // struct class, while mgwException is described only by the struct type code.
    tmpMap.put(GetNoteFilesPartResultFields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, MGWPart.class)));
    tmpMap.put(GetNoteFilesPartResultFields.MGW_EXCEPTION, new FieldMetaData("mgwException", (byte)3, new FieldValueMetaData((byte)12)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering the map lets Thrift look up this class's field metadata by class.
    FieldMetaData.addStructMetaDataMap(GetNoteFilesPartResult.class, metaDataMap);
  }
  
  public GetNoteFilesPartResult() {}
  
  /**
   * Used by deepCopy. Each set field is copied through its own type's copy constructor, and an
   * unset field stays null in the copy.
   */
  private GetNoteFilesPartResult(GetNoteFilesPartResult other)
  {
    if (other.isSetSuccess()) {
      this.success = new MGWPart(other.success);
    }
    if (other.isSetMgwException()) {
      this.mgwException = new MgwException(other.mgwException);
    }
  }
  
  @Override
  public GetNoteFilesPartResult deepCopy()
  {
    return new GetNoteFilesPartResult(this);
  }
  
  @Override
  public void clear()
  {
    // Afterwards both isSet checks return false, and both schemes write no field values.
    this.success = null;
    this.mgwException = null;
  }
  
  public final boolean isSetSuccess()
  {
    return this.success != null;
  }
  
  // Hook run after the success field has been read; nothing to do.
  public static void setSuccessIsSet() {}
  
  public final boolean isSetMgwException()
  {
    return this.mgwException != null;
  }
  
  // Hook run after the mgwException field has been read; nothing to do.
  public static void setMgwExceptionIsSet() {}
  
  @Override
  public void setFieldValue(GetNoteFilesPartResultFields field, Object value)
  {
    // The ordinal maps to 1 for SUCCESS and 2 for MGW_EXCEPTION. A constant the table leaves at 0
    // matches no case, so the call does nothing. A null field throws NullPointerException at
    // ordinal().
    switch (getFieldswitchmap()[field.ordinal()])
    {
    case 1: 
      // A null value unsets the field. A non-null value of the wrong type fails the cast with
      // ClassCastException.
      if (value == null) {
        this.success = null;
      } else {
        this.success = (MGWPart)value;
      }
      break;
    case 2: 
      if (value == null) {
        this.mgwException = null;
      } else {
        this.mgwException = (MgwException)value;
      }
      break;
    }
  }
  
  @Override
  public Object getFieldValue(GetNoteFilesPartResultFields field)
  {
    switch (getFieldswitchmap()[field.ordinal()])
    {
    case 1: 
      return this.success;
    case 2: 
      return this.mgwException;
    }
    // Reached only for a constant the table maps to 0.
    throw new IllegalStateException();
  }
  
  @Override
  public boolean isSet(GetNoteFilesPartResultFields field)
  {
    // This is the only generic accessor that checks for a null field itself; the other two fail at
    // field.ordinal() instead.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (getFieldswitchmap()[field.ordinal()])
    {
    case 1: 
      return isSetSuccess();
    case 2: 
      return isSetMgwException();
    }
    throw new IllegalStateException();
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // Also false for null, since instanceof rejects it.
    if (!(obj instanceof GetNoteFilesPartResult)) {
      return false;
    }
    GetNoteFilesPartResult that = (GetNoteFilesPartResult)obj;
    boolean this_present_success = isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    // Each field is compared only when at least one side has it. Both unset counts as equal,
    // exactly one set is unequal, and both set defers to the field's isEqualTo.
    if ((this_present_success) || (that_present_success))
    {
      if ((!this_present_success) || (!that_present_success)) {
        return false;
      }
      if (!this.success.isEqualTo(that.success)) {
        return false;
      }
    }
    boolean this_present_mgwException = isSetMgwException();
    boolean that_present_mgwException = that.isSetMgwException();
    if ((this_present_mgwException) || (that_present_mgwException))
    {
      if ((!this_present_mgwException) || (!that_present_mgwException)) {
        return false;
      }
      if (!this.mgwException.isEqualTo(that.mgwException)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Returning the same value for every instance keeps hashCode consistent with equals, whatever
    // the fields hold.
    return 0;
  }
  
  @Override
  public int compareTo(GetNoteFilesPartResult other)
  {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    // Boolean ordering puts false before true, so an instance without success sorts first. For
    // example, this unset and other set gives a negative result.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess())
    {
      // Reached only when both sides have success, because unequal presence already returned
      // above.
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMgwException()).compareTo(Boolean.valueOf(other.isSetMgwException()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMgwException())
    {
      lastComparison = TBaseHelper.compareTo(this.mgwException, other.mgwException);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  @Override
  public GetNoteFilesPartResultFields fieldForId(int fieldId)
  {
    // Returns null for any id other than 0 and 1.
    return GetNoteFilesPartResultFields.findByThriftId(fieldId);
  }
  
  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  @Override
  public void write(TProtocol oprot)
    throws TException
  {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
  
  @Override
  public String toString()
  {
    // A fresh instance prints as getNoteFilesPart_result(success:null, mgwException:null); set
    // fields use their own toString.
    StringBuilder sb = new StringBuilder("getNoteFilesPart_result(");
    
    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    } else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("mgwException:");
    if (this.mgwException == null) {
      sb.append("null");
    } else {
      sb.append(this.mgwException);
    }
    sb.append(")");
    return sb.toString();
  }
  
  // Run before writing and after reading; performs no checks.
  public static void validate() {}
  
  /**
   * Built on first use and then reused. Concurrent first calls may each build a table, all with
   * the same contents.
   */
  private static int[] fieldSwitchTable;
  
  private static int[] getFieldswitchmap()
  {
    int[] tmp = fieldSwitchTable;
    if (tmp == null)
    {
      // Entries start at 0, which no switch case matches.
      tmp = new int[GetNoteFilesPartResultFields.values().length];
      try
      {
        // If the constant is absent at run time, the error is caught and its slot stays 0.
        tmp[GetNoteFilesPartResultFields.MGW_EXCEPTION.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored) {}
      try
      {
        tmp[GetNoteFilesPartResultFields.SUCCESS.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored) {}
      fieldSwitchTable = tmp;
    }
    return tmp;
  }
}
