/*
 * Holds two optional strings, serviceId and deviceID, as a Thrift struct named
 * setUserServiceAttributes_args, and lets the Thrift runtime read, write, copy, compare and
 * inspect them. A field counts as set exactly when it is non-null, and both serializers, equals
 * and compareTo test it that way. read and write pick a scheme factory from SCHEMES by the
 * protocol's scheme class. The generic accessors turn a field enum into a switch case through the
 * lazily built fieldOrdinals table.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SetUserServiceAttributesArgs
  implements Serializable, Cloneable, TBase
{
  /**
   * Descriptors used by the standard scheme; ids 1 and 2 must match findByThriftId and that
   * scheme's read switch.
   */
  static final TStruct STRUCT_DESC = new TStruct("setUserServiceAttributes_args");
  static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", (byte)11, (short)1);
  static final TField DEVICE_ID_FIELD_DESC = new TField("deviceID", (byte)11, (short)2);
  /**
   * Keyed by scheme class; read and write throw NullPointerException for a protocol whose scheme
   * class is neither of the two put here.
   */
  private static final Map SCHEMES = new HashMap();
  public static final Map META_DATA_MAP;
  // Lazily built lookup from field ordinal to switch case
  private static int[] fieldOrdinals;
  public String deviceID;
  public String serviceId;
  
  static
  {
    SCHEMES.put(StandardScheme.class, new SetUserServiceAttributesArgsStandardSchemeFactory((byte)0));
    SCHEMES.put(TupleScheme.class, new SetUserServiceAttributesArgsTupleSchemeFactory((byte)0));
    EnumMap metaDataMap = new EnumMap(SetUserServiceAttributesArgsFields.class);
    metaDataMap.put(SetUserServiceAttributesArgsFields.SERVICE_ID, new FieldMetaData("serviceId", (byte)3, new FieldValueMetaData((byte)11)));
    metaDataMap.put(SetUserServiceAttributesArgsFields.DEVICE_ID, new FieldMetaData("deviceID", (byte)3, new FieldValueMetaData((byte)11)));
    META_DATA_MAP = Collections.unmodifiableMap(metaDataMap);
    FieldMetaData.addStructMetaDataMap(SetUserServiceAttributesArgs.class, META_DATA_MAP);
  }
  
  public SetUserServiceAttributesArgs() {}
  
  /**
   * Copies only set fields; strings are immutable, so sharing the references gives deepCopy an
   * independent object.
   */
  private SetUserServiceAttributesArgs(SetUserServiceAttributesArgs other)
  {
    if (other.isServiceIdSet()) {
      this.serviceId = other.serviceId;
    }
    if (other.isDeviceIDSet()) {
      this.deviceID = other.deviceID;
    }
  }
  
  /**
   * Builds the ordinal-to-case table on first use, with SERVICE_ID mapped to 1 and DEVICE_ID to 2,
   * matching the cases in getFieldValue, isSet and setFieldValue. A constant that cannot be
   * resolved keeps entry 0, which those switches send to their default branch.
   */
  private static int[] buildFieldOrdinals()
  {
    int[] ordinals = fieldOrdinals;
    if (ordinals == null)
    {
      ordinals = new int[SetUserServiceAttributesArgsFields.values().length];
      try
      {
        ordinals[SetUserServiceAttributesArgsFields.DEVICE_ID.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored) {}
      try
      {
        ordinals[SetUserServiceAttributesArgsFields.SERVICE_ID.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored) {}
      fieldOrdinals = ordinals;
    }
    return ordinals;
  }
  
  public final SetUserServiceAttributesArgs setServiceId(String serviceId)
  {
    this.serviceId = serviceId;
    return this;
  }
  
  public static void validateServiceId() {}
  
  public final boolean isServiceIdSet()
  {
    return this.serviceId != null;
  }
  
  public final SetUserServiceAttributesArgs setDeviceID(String deviceID)
  {
    this.deviceID = deviceID;
    return this;
  }
  
  public static void validateDeviceID() {}
  
  public final boolean isDeviceIDSet()
  {
    return this.deviceID != null;
  }
  
  public static void validate() {}
  
  @Override
  public void clear()
  {
    this.serviceId = null;
    this.deviceID = null;
  }
  
  /**
   * Orders by class name when classes differ, then field by field in id order: an unset field
   * sorts before a set one because false compares below true, and two set strings compare through
   * TBaseHelper. For example, serviceId null against "a" returns -1 without looking at deviceID.
   * The cast runs first, so an argument of another type throws ClassCastException.
   */
  @Override
  public int compareTo(Object other)
  {
    SetUserServiceAttributesArgs that = (SetUserServiceAttributesArgs)other;
    if (!getClass().equals(that.getClass())) {
      return getClass().getName().compareTo(that.getClass().getName());
    }
    int result = Boolean.valueOf(isServiceIdSet()).compareTo(Boolean.valueOf(that.isServiceIdSet()));
    if (result != 0) {
      return result;
    }
    if (isServiceIdSet())
    {
      result = TBaseHelper.compareTo(this.serviceId, that.serviceId);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(isDeviceIDSet()).compareTo(Boolean.valueOf(that.isDeviceIDSet()));
    if (result != 0) {
      return result;
    }
    if (isDeviceIDSet())
    {
      result = TBaseHelper.compareTo(this.deviceID, that.deviceID);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }
  
  @Override
  public TBase deepCopy()
  {
    return new SetUserServiceAttributesArgs(this);
  }
  
  /**
   * Each field must be unset on both sides or set on both with equal strings, so two empty
   * instances are equal while null against "" is not.
   */
  @Override
  public boolean equals(Object other)
  {
    boolean equal = false;
    if ((other != null) && ((other instanceof SetUserServiceAttributesArgs)))
    {
      SetUserServiceAttributesArgs that = (SetUserServiceAttributesArgs)other;
      if (that != null)
      {
        boolean thisServiceIdSet = isServiceIdSet();
        boolean thatServiceIdSet = that.isServiceIdSet();
        if (((!thisServiceIdSet) && (!thatServiceIdSet)) || ((thisServiceIdSet) && (thatServiceIdSet) && (this.serviceId.equals(that.serviceId))))
        {
          boolean thisDeviceIDSet = isDeviceIDSet();
          boolean thatDeviceIDSet = that.isDeviceIDSet();
          if (((!thisDeviceIDSet) && (!thatDeviceIDSet)) || ((thisDeviceIDSet) && (thatDeviceIDSet) && (this.deviceID.equals(that.deviceID)))) {
            equal = true;
          }
        }
      }
    }
    return equal;
  }
  
  @Override
  public TFieldIdEnum fieldForId(int fieldId)
  {
    return SetUserServiceAttributesArgsFields.findByThriftId(fieldId);
  }
  
  /**
   * A null enum throws NullPointerException at ordinal().
   */
  @Override
  public Object getFieldValue(TFieldIdEnum fieldIdEnum)
  {
    switch (buildFieldOrdinals()[((SetUserServiceAttributesArgsFields)fieldIdEnum).ordinal()])
    {
    case 1: 
      return this.serviceId;
    case 2: 
      return this.deviceID;
    default: 
      throw new IllegalStateException();
    }
  }
  
  @Override
  public int hashCode()
  {
    return 0;
  }
  
  /**
   * Unlike getFieldValue, rejects a null field enum with IllegalArgumentException before the table
   * lookup.
   */
  @Override
  public boolean isSet(TFieldIdEnum fieldIdEnum)
  {
    SetUserServiceAttributesArgsFields field = (SetUserServiceAttributesArgsFields)fieldIdEnum;
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (buildFieldOrdinals()[field.ordinal()])
    {
    case 1: 
      return isServiceIdSet();
    case 2: 
      return isDeviceIDSet();
    default: 
      throw new IllegalStateException();
    }
  }
  
  @Override
  public void read(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)SCHEMES.get(protocol.getScheme())).getScheme().read(protocol, this);
  }
  
  /**
   * Null clears the field; a non-null value must be a String or the cast throws
   * ClassCastException, and an enum that maps to no case leaves the object unchanged.
   */
  @Override
  public void setFieldValue(TFieldIdEnum fieldIdEnum, Object value)
  {
    switch (buildFieldOrdinals()[((SetUserServiceAttributesArgsFields)fieldIdEnum).ordinal()])
    {
    case 1: 
      if (value == null)
      {
        this.serviceId = null;
        break;
      }
      this.serviceId = (String)value;
      break;
    case 2: 
      if (value == null)
      {
        this.deviceID = null;
        break;
      }
      this.deviceID = (String)value;
      break;
    default: 
      break;
    }
  }
  
  /**
   * Unset fields print as the word null, so an unset field and the string "null" look the same
   * here.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("setUserServiceAttributes_args(");
    builder.append("serviceId:");
    if (this.serviceId == null) {
      builder.append("null");
    } else {
      builder.append(this.serviceId);
    }
    builder.append(", ");
    builder.append("deviceID:");
    if (this.deviceID == null) {
      builder.append("null");
    } else {
      builder.append(this.deviceID);
    }
    return builder.append(")").toString();
  }
  
  @Override
  public void write(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)SCHEMES.get(protocol.getScheme())).getScheme().write(protocol, this);
  }
}
