/*
 * Holds the reply of a getServiceAttributes call as a Thrift struct: a list of Service objects
 * under field id 0 and three error structs under ids 1 to 3. A field counts as set exactly when it
 * is non-null, so the isSet methods, equals, compareTo and both schemes all rest on null checks.
 * read and write look up a scheme by the protocol's scheme class in the static schemes map and
 * hand this object to it, and the scheme reads or writes the public fields directly.
 */
package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Service;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetServiceAttributesResult
  implements Serializable, Cloneable, TBase<GetServiceAttributesResult, GetServiceAttributesResultField>
{
  /**
   * Wire descriptors: the names and ids here must match GetServiceAttributesResultField and the
   * metadata below; type 15 (LIST) marks the Service list and 12 (STRUCT) each error struct.
   */
  static final TStruct STRUCT_DESC = new TStruct("getServiceAttributes_result");
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)15, (short)0);
  static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte)12, (short)1);
  static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte)12, (short)2);
  static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte)12, (short)3);
  /**
   * Public so the schemes can assign these directly; assigning null unsets a field, since no
   * separate isset flags are kept.
   */
  public List<Service> success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;
  /**
   * Keyed by scheme class; read and write fetch a factory here by the protocol's getScheme(), so a
   * protocol whose scheme class is not a key gets null and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
  public static final Map<GetServiceAttributesResultField, FieldMetaData> metaDataMap;
  
  /**
   * Runs once on class load: registers one factory per scheme, then publishes an unmodifiable
   * EnumMap of field metadata and registers it with FieldMetaData under
   * GetServiceAttributesResult.class.
   */
  static
  {
    schemes = new HashMap();
    schemes.put(StandardScheme.class, new GetServiceAttributesResultStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new GetServiceAttributesResultTupleSchemeFactory((byte)0));
    
    Map<GetServiceAttributesResultField, FieldMetaData> tmpMap = new EnumMap(GetServiceAttributesResultField.class);
    tmpMap.put(GetServiceAttributesResultField.SUCCESS, new FieldMetaData("success", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, Service.class))));
    
    tmpMap.put(GetServiceAttributesResultField.USER_EX, new FieldMetaData("userEx", (byte)3, new FieldValueMetaData((byte)12)));
    
    tmpMap.put(GetServiceAttributesResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, new FieldValueMetaData((byte)12)));
    
    tmpMap.put(GetServiceAttributesResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, new FieldValueMetaData((byte)12)));
    
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(GetServiceAttributesResult.class, metaDataMap);
  }
  
  public GetServiceAttributesResult() {}
  
  /**
   * Deep copy: each Service and each exception is copied through its own copy constructor, and
   * unset fields stay null. A null other throws NullPointerException.
   */
  private GetServiceAttributesResult(GetServiceAttributesResult other)
  {
    if (other.isSetSuccess())
    {
      List<Service> successCopy = new ArrayList();
      for (Service other_element : other.success) {
        successCopy.add(new Service(other_element));
      }
      this.success = successCopy;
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
  
  // No-op hooks called by the schemes after a field has been read.
  public static void setSuccessIsSet() {}
  
  public static void setUserExIsSet() {}
  
  public static void setSysExIsSet() {}
  
  public static void setNotFoundExIsSet() {}
  
  // No-op hook called by the standard scheme before writing and after reading.
  public static void validate() {}
  
  /**
   * Delegates to the private copy constructor, so the copy holds new Service and exception
   * instances rather than this object's.
   */
  public GetServiceAttributesResult deepCopy()
  {
    return new GetServiceAttributesResult(this);
  }
  
  /**
   * Nulls every field, which leaves all four isSet checks false.
   */
  public void clear()
  {
    this.success = null;
    this.userEx = null;
    this.sysEx = null;
    this.notFoundEx = null;
  }
  
  /**
   * An empty success list still counts as set; only null is unset.
   */
  public final boolean isSetSuccess()
  {
    return this.success != null;
  }
  
  public final boolean isSetUserEx()
  {
    return this.userEx != null;
  }
  
  public final boolean isSetSysEx()
  {
    return this.sysEx != null;
  }
  
  public final boolean isSetNotFoundEx()
  {
    return this.notFoundEx != null;
  }
  
  /**
   * Stores value into the field named by field, and null unsets it. A value of the wrong type
   * throws ClassCastException, except that the List cast is unchecked, so a list with non-Service
   * elements is stored as is. A null field throws NullPointerException from the switch.
   */
  public void setFieldValue(GetServiceAttributesResultField field, Object value)
  {
    switch (field)
    {
    case SUCCESS: 
      if (value == null) {
        this.success = null;
      } else {
        this.success = (List<Service>)value;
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
  
  /**
   * Returns the raw field reference, null when unset. A null field throws NullPointerException
   * from the switch; the trailing IllegalStateException is reached by no constant of
   * GetServiceAttributesResultField.
   */
  public Object getFieldValue(GetServiceAttributesResultField field)
  {
    switch (field)
    {
    case SUCCESS: 
      return this.success;
    case USER_EX: 
      return this.userEx;
    case SYS_EX: 
      return this.sysEx;
    case NOT_FOUND_EX: 
      return this.notFoundEx;
    }
    throw new IllegalStateException();
  }
  
  /**
   * Unlike getFieldValue, rejects a null field with IllegalArgumentException before the switch.
   */
  public boolean isSet(GetServiceAttributesResultField field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field)
    {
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
  
  /**
   * Checks field by field in id order: a field set on one side only makes the objects unequal,
   * both unset counts as equal, and both set compares values, the list by List.equals and each
   * exception by its own isEqualTo or matches method. Example: two results whose only set field is
   * userEx are equal exactly when userEx.isEqualTo holds.
   */
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof GetServiceAttributesResult)) {
      return false;
    }
    GetServiceAttributesResult that = (GetServiceAttributesResult)obj;
    boolean this_present_success = isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    if ((this_present_success) || (that_present_success))
    {
      if ((!this_present_success) || (!that_present_success)) {
        return false;
      }
      if (!this.success.equals(that.success)) {
        return false;
      }
    }
    boolean this_present_userEx = isSetUserEx();
    boolean that_present_userEx = that.isSetUserEx();
    if ((this_present_userEx) || (that_present_userEx))
    {
      if ((!this_present_userEx) || (!that_present_userEx)) {
        return false;
      }
      if (!this.userEx.isEqualTo(that.userEx)) {
        return false;
      }
    }
    boolean this_present_sysEx = isSetSysEx();
    boolean that_present_sysEx = that.isSetSysEx();
    if ((this_present_sysEx) || (that_present_sysEx))
    {
      if ((!this_present_sysEx) || (!that_present_sysEx)) {
        return false;
      }
      if (!this.sysEx.matches(that.sysEx)) {
        return false;
      }
    }
    boolean this_present_notFoundEx = isSetNotFoundEx();
    boolean that_present_notFoundEx = that.isSetNotFoundEx();
    if ((this_present_notFoundEx) || (that_present_notFoundEx))
    {
      if ((!this_present_notFoundEx) || (!that_present_notFoundEx)) {
        return false;
      }
      if (!this.notFoundEx.matches(that.notFoundEx)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * The constant 0 stays consistent with equals, since equal objects always get equal hash codes.
   */
  public int hashCode()
  {
    return 0;
  }
  
  /**
   * Different runtime classes order by class name, and a null other throws NullPointerException.
   * Otherwise each field in id order compares presence first, unset before set, then values via
   * TBaseHelper.compareTo, and the first nonzero result wins. Example: if this lacks success and
   * other has it, Boolean false compared to true gives -1, so this sorts first without looking at
   * later fields.
   */
  public int compareTo(GetServiceAttributesResult other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess())
    {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(Boolean.valueOf(other.isSetUserEx()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserEx())
    {
      lastComparison = TBaseHelper.compareTo(this.userEx, other.userEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(Boolean.valueOf(other.isSetSysEx()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSysEx())
    {
      lastComparison = TBaseHelper.compareTo(this.sysEx, other.sysEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(Boolean.valueOf(other.isSetNotFoundEx()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotFoundEx())
    {
      lastComparison = TBaseHelper.compareTo(this.notFoundEx, other.notFoundEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  public GetServiceAttributesResultField fieldForId(int fieldId)
  {
    return GetServiceAttributesResultField.findByThriftId(fieldId);
  }
  
  /**
   * Any field absent from the input keeps its current value, since neither scheme clears the
   * struct before reading.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  public void write(TProtocol oprot)
    throws TException
  {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }
  
  /**
   * Prints each field as name:value in id order, writing null for unset ones; the list prints
   * through its own toString.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("getServiceAttributes_result(");
    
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
}
