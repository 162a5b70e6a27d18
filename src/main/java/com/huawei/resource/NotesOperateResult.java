/*
 * Carries a guid, a result code and a usn as a Thrift struct, and serialises itself through
 * whichever scheme the protocol asks for. read and write look up a factory in schemeFactories by
 * the protocol's scheme class and delegate the work to that factory's scheme. The generic
 * accessors turn a SyncResultField into a switch case through the lazily built fieldIndexMap. The
 * two strings count as set when non-null, whereas the integer usn keeps a separate flag in
 * setFields. validate demands both strings.
 */
package com.huawei.resource;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class NotesOperateResult
  implements Serializable, Cloneable, TBase
{
  public String guid;
  public String resultCode;
  public int usn;
  static final TStruct structDesc = new TStruct("NotesOperateResult");
  /**
   * Each descriptor gives name, Thrift type and id: type 11 is a string, type 8 a 32-bit integer,
   * and ids 1, 2 and 3 tag the fields on the wire.
   */
  static final TField guidFieldDesc = new TField("guid", (byte)11, (short)1);
  static final TField resultCodeFieldDesc = new TField("resultCode", (byte)11, (short)2);
  static final TField usnFieldDesc = new TField("usn", (byte)8, (short)3);
  /**
   * Keyed by the scheme class a protocol reports, StandardScheme or TupleScheme; read and write
   * throw NullPointerException for any other key, because get returns null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  // Lazily built lookup from field ordinal to switch case
  private static int[] fieldIndexMap = null;
  private static final int __USN_ISSET_ID = 0;
  /**
   * Bit 0, __USN_ISSET_ID, records whether usn holds a real value; the strings need no bit because
   * null marks them unset.
   */
  private BitSet setFields = new BitSet(1);
  public static final Map<SyncResultField, FieldMetaData> metaDataMap;
  
  static
  {
    schemeFactories.put(StandardScheme.class, new SyncResultStandardSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new SyncResultTupleSchemeFactory((byte) 0));
    Map<SyncResultField, FieldMetaData> tmpMetaDataMap = new EnumMap(SyncResultField.class);
    // Requirement byte 1 is Thrift's required marker; the type bytes match the descriptors above.
    tmpMetaDataMap.put(SyncResultField.GUID, new FieldMetaData("guid", (byte)1, new FieldValueMetaData((byte)11)));
    tmpMetaDataMap.put(SyncResultField.RESULT_CODE, new FieldMetaData("resultCode", (byte)1, new FieldValueMetaData((byte)11)));
    tmpMetaDataMap.put(SyncResultField.USN, new FieldMetaData("usn", (byte)1, new FieldValueMetaData((byte)8)));
    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    // Registers the read-only map under this class so that Thrift metadata lookups by class find
    // these fields.
    FieldMetaData.addStructMetaDataMap(NotesOperateResult.class, metaDataMap);
  }
  
  public NotesOperateResult() {}
  
  /**
   * Copies the presence bits first, then each non-null string; strings are immutable, so sharing
   * them is enough, and usn is copied whatever its flag.
   */
  public NotesOperateResult(NotesOperateResult other)
  {
    this.setFields.clear();
    this.setFields.or(other.setFields);
    if (other.hasGuid()) {
      this.guid = other.guid;
    }
    if (other.hasResultCode()) {
      this.resultCode = other.resultCode;
    }
    this.usn = other.usn;
  }
  
  public static void preLoad() {}
  
  public static void postLoad() {}
  
  private boolean hasGuid()
  {
    return this.guid != null;
  }
  
  private boolean hasResultCode()
  {
    return this.resultCode != null;
  }
  
  public final void setUsnSet(boolean value)
  {
    this.setFields.set(0, value);
  }
  
  public final boolean isUsnSet()
  {
    return this.setFields.get(0);
  }
  
  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    // The protocol's getScheme picks StandardScheme or TupleScheme, and the matching factory's
    // scheme then fills this instance.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  @Override
  public void write(TProtocol oprot)
    throws TException
  {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
  
  @Override
  public TFieldIdEnum fieldForId(int fieldId)
  {
    return SyncResultField.findByThriftId(fieldId);
  }
  
  @Override
  public void clear()
  {
    this.guid = null;
    this.resultCode = null;
    // Both flag and value are reset, so clear leaves usn unset and 0.
    setUsnSet(false);
    this.usn = 0;
  }
  
  @Override
  public boolean isSet(TFieldIdEnum field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    // The cast throws ClassCastException for a non-SyncResultField; the ordinal maps to case 1, 2
    // or 3, and a slot left at 0 reaches the IllegalStateException below.
    switch (buildFieldIndexMap()[((SyncResultField)field).ordinal()])
    {
    case 1: 
      return hasGuid();
    case 2: 
      return hasResultCode();
    case 3: 
      return isUsnSet();
    }
    throw new IllegalStateException();
  }
  
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value)
  {
    switch (buildFieldIndexMap()[((SyncResultField)field).ordinal()])
    {
    case 1: 
      if (value == null)
      {
        this.guid = null;
      }
      else
      {
        this.guid = ((String)value);
      }
      break;
    case 2: 
      if (value == null)
      {
        this.resultCode = null;
      }
      else
      {
        this.resultCode = ((String)value);
      }
      break;
    case 3: 
      // A null clears only usn's flag; the stored number keeps its value.
      if (value == null) {
        this.setFields.clear(__USN_ISSET_ID);
      } else {
        // The value must be an Integer; any other type throws ClassCastException.
        this.usn = ((Integer)value).intValue();
        setUsnSet(true);
      }
      break;
    }
  }
  
  @Override
  public Object getFieldValue(TFieldIdEnum field)
  {
    switch (buildFieldIndexMap()[((SyncResultField)field).ordinal()])
    {
    case 1: 
      return this.guid;
    case 2: 
      return this.resultCode;
    case 3: 
      // usn is boxed and returned even when its flag is clear.
      return Integer.valueOf(this.usn);
    }
    throw new IllegalStateException();
  }
  
  /**
   * Builds the ordinal-to-case table once and caches it; for example, the slot at USN's ordinal
   * holds 3, which the switches above route to usn.
   */
  private static int[] buildFieldIndexMap()
  {
    int[] array = fieldIndexMap;
    if (array == null)
    {
      array = new int[SyncResultField.values().length];
      // Each entry sits in its own try, so a constant missing from SyncResultField at run time
      // leaves its slot at 0 instead of aborting the whole table.
      try
      {
        array[SyncResultField.GUID.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored) {}
      try
      {
        array[SyncResultField.RESULT_CODE.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored) {}
      try
      {
        array[SyncResultField.USN.ordinal()] = 3;
      }
      catch (NoSuchFieldError ignored) {}
      fieldIndexMap = array;
    }
    return array;
  }
  
  public final void validate()
    throws TProtocolException
  {
    // Only the two strings are checked; usn may be absent.
    if (this.guid == null) {
      throw new TProtocolException("Required field 'guid' was not present! Struct: " + toString());
    }
    if (this.resultCode == null) {
      throw new TProtocolException("Required field 'resultCode' was not present! Struct: " + toString());
    }
  }
  
  @Override
  public TBase deepCopy()
  {
    return new NotesOperateResult(this);
  }
  
  @Override
  public int compareTo(Object other)
  {
    // The cast comes first, so an argument of another type throws ClassCastException; objects of
    // different subclasses are then ordered by class name.
    NotesOperateResult typedOther = (NotesOperateResult)other;
    int lastComparison = 0;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    // Each field is compared first by presence, then by value: an object with a guid sorts after
    // one without, since Boolean true compares greater than false.
    lastComparison = Boolean.valueOf(hasGuid()).compareTo(Boolean.valueOf(typedOther.hasGuid()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasGuid())
    {
      lastComparison = TBaseHelper.compareTo(this.guid, typedOther.guid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(hasResultCode()).compareTo(Boolean.valueOf(typedOther.hasResultCode()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasResultCode())
    {
      lastComparison = TBaseHelper.compareTo(this.resultCode, typedOther.resultCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUsnSet()).compareTo(Boolean.valueOf(typedOther.isUsnSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUsnSet())
    {
      lastComparison = TBaseHelper.compareTo(this.usn, typedOther.usn);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  @Override
  public int hashCode()
  {
    int hashCode = 0;
    
    return hashCode;
  }
  
  @Override
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof NotesOperateResult))) {
      return false;
    }
    NotesOperateResult that_NotesOperateResult = (NotesOperateResult)that;
    if (that_NotesOperateResult == null) {
      return false;
    }
    // Presence is checked first, so two null guids count as equal, while one null and one set
    // differ.
    boolean this_present_guid = hasGuid();
    boolean that_present_guid = that_NotesOperateResult.hasGuid();
    if ((this_present_guid) || (that_present_guid))
    {
      if ((!this_present_guid) || (!that_present_guid)) {
        return false;
      }
      if (!this.guid.equals(that_NotesOperateResult.guid)) {
        return false;
      }
    }
    boolean this_present_resultCode = hasResultCode();
    boolean that_present_resultCode = that_NotesOperateResult.hasResultCode();
    if ((this_present_resultCode) || (that_present_resultCode))
    {
      if ((!this_present_resultCode) || (!that_present_resultCode)) {
        return false;
      }
      if (!this.resultCode.equals(that_NotesOperateResult.resultCode)) {
        return false;
      }
    }
    // usn is compared directly, without consulting its set flag.
    return this.usn == that_NotesOperateResult.usn;
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("NotesOperateResult(");
    
    sb.append("guid:");
    if (this.guid == null) {
      sb.append("null");
    } else {
      sb.append(this.guid);
    }
    sb.append(", ");
    sb.append("resultCode:");
    if (this.resultCode == null) {
      sb.append("null");
    } else {
      sb.append(this.resultCode);
    }
    sb.append(", ");
    sb.append("usn:");
    // usn is printed even when unset, showing 0 after clear.
    sb.append(this.usn);
    sb.append(")");
    return sb.toString();
  }
}
