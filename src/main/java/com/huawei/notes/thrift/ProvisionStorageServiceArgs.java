/*
 * Carries the single argument of a provisionStorageService call, an MgwService in the field serv,
 * as a Thrift struct; serv counts as set exactly when it is non-null. The read and write methods
 * look up a scheme by the protocol's scheme class, and the standard or tuple scheme fills or emits
 * serv directly. Generic access by field enum maps each constant's ordinal through a lazily built
 * table to a case number, where 1 stands for SERV.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ProvisionStorageServiceArgs
  implements Serializable, Cloneable, TBase<ProvisionStorageServiceArgs, ProvisionStorageServiceFields>
{
  public MgwService serv;
  static final TStruct STRUCT_DESC = new TStruct("provisionStorageService_args");
  /**
   * Wire id 1 with struct type code 12. The standard scheme writes this header and matches id 1
   * when reading.
   */
  static final TField SERV_FIELD_DESC = new TField("serv", (byte)12, (short)1);
  /**
   * Keyed by the scheme class that TProtocol.getScheme() returns. An unregistered scheme class
   * gives a null factory, and read or write then throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  public static final Map<ProvisionStorageServiceFields, FieldMetaData> metaDataMap;
  
  static
  {
    schemeFactories.put(StandardScheme.class, new ProvisionStorageServiceArgsStandardSchemeFactory((byte)0));
    schemeFactories.put(TupleScheme.class, new ProvisionStorageServiceArgsTupleSchemeFactory((byte)0));
    EnumMap<ProvisionStorageServiceFields, FieldMetaData> tmpMap = new EnumMap(ProvisionStorageServiceFields.class);
    // Requirement type 3 is Thrift's default requirement; the struct metadata names MgwService as
    // the field's class.
    tmpMap.put(ProvisionStorageServiceFields.SERV, new FieldMetaData("serv", (byte)3, new StructMetaData((byte)12, MgwService.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ProvisionStorageServiceArgs.class, metaDataMap);
  }
  
  public ProvisionStorageServiceArgs() {}
  
  /**
   * Copies serv through MgwService's copy constructor when set, so deepCopy shares no serv with
   * the source.
   */
  private ProvisionStorageServiceArgs(ProvisionStorageServiceArgs other)
  {
    if (other.isSetServ()) {
      this.serv = new MgwService(other.serv);
    }
  }
  
  @Override
  public ProvisionStorageServiceArgs deepCopy()
  {
    return new ProvisionStorageServiceArgs(this);
  }
  
  @Override
  public void clear()
  {
    this.serv = null;
  }
  
  /**
   * Returns this so calls can be chained; passing null unsets serv.
   */
  public final ProvisionStorageServiceArgs setServ(MgwService serv)
  {
    this.serv = serv;
    return this;
  }
  
  public final boolean isSetServ()
  {
    return this.serv != null;
  }
  
  // Hook run after the serv field has been read; nothing to do.
  public static void setServIsSet() {}
  
  @Override
  public void setFieldValue(ProvisionStorageServiceFields field, Object value)
  {
    // SERV maps to 1. A constant the table leaves at 0 matches no case, so the call does nothing.
    switch (getFieldswitchmap()[field.ordinal()])
    {
    case 1: 
      // A null value unsets serv. A non-null value that is not an MgwService throws
      // ClassCastException.
      if (value == null) {
        this.serv = null;
      } else {
        this.serv = (MgwService)value;
      }
      break;
    }
  }
  
  @Override
  public Object getFieldValue(ProvisionStorageServiceFields field)
  {
    switch (getFieldswitchmap()[field.ordinal()])
    {
    case 1: 
      return this.serv;
    }
    throw new IllegalStateException();
  }
  
  @Override
  public boolean isSet(ProvisionStorageServiceFields field)
  {
    // A null field is rejected here, while setFieldValue and getFieldValue fail at
    // field.ordinal().
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (getFieldswitchmap()[field.ordinal()])
    {
    case 1: 
      return isSetServ();
    }
    throw new IllegalStateException();
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof ProvisionStorageServiceArgs)) {
      return false;
    }
    ProvisionStorageServiceArgs that = (ProvisionStorageServiceArgs)obj;
    boolean this_present_serv = isSetServ();
    boolean that_present_serv = that.isSetServ();
    // Both unset counts as equal, one set is unequal, and both set defers to MgwService.isEqualTo.
    // An obj of another type, or null, already gave false above.
    if ((this_present_serv) || (that_present_serv))
    {
      if ((!this_present_serv) || (!that_present_serv)) {
        return false;
      }
      if (!this.serv.isEqualTo(that.serv)) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // The same value for every instance keeps hashCode consistent with equals.
    return 0;
  }
  
  @Override
  public int compareTo(ProvisionStorageServiceArgs other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    // An instance without serv sorts before one with it, since false orders before true. With
    // equal presence, serv itself is compared next.
    lastComparison = Boolean.valueOf(isSetServ()).compareTo(Boolean.valueOf(other.isSetServ()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServ())
    {
      lastComparison = TBaseHelper.compareTo(this.serv, other.serv);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  @Override
  public ProvisionStorageServiceFields fieldForId(int fieldId)
  {
    // Returns null for any id other than 1.
    return ProvisionStorageServiceFields.findByThriftId(fieldId);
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
    // A fresh instance prints as provisionStorageService_args(serv:null).
    StringBuilder sb = new StringBuilder("provisionStorageService_args(");
    
    sb.append("serv:");
    if (this.serv == null) {
      sb.append("null");
    } else {
      sb.append(this.serv);
    }
    sb.append(")");
    return sb.toString();
  }
  
  // Run before writing and after reading; performs no checks.
  public static void validate() {}
  
  /**
   * Built on first use and then reused. Concurrent first calls may each build one, all with the
   * same contents.
   */
  private static int[] fieldSwitchTable;
  
  private static int[] getFieldswitchmap()
  {
    int[] tmp = fieldSwitchTable;
    if (tmp == null)
    {
      tmp = new int[ProvisionStorageServiceFields.values().length];
      try
      {
        // If SERV is absent at run time, the error is caught and its slot stays 0, matching no
        // case.
        tmp[ProvisionStorageServiceFields.SERV.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored) {}
      fieldSwitchTable = tmp;
    }
    return tmp;
  }
}
