/*
 * Holds the outcome of a setUserServiceAttributes call as a Thrift struct carrying either a string
 * result or one of three exception structs, where each field counts as present when it is
 * non-null. Static tables map the protocol's scheme class to a factory. read and write hand the
 * encoding to the standard or tuple scheme that factory builds, and those schemes fill or read the
 * public fields directly. Field identity comes from SetUserServiceAttributesResultField, whose ids
 * match the descriptors here. equals, compareTo, deepCopy and toString all walk the four fields in
 * id order.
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Result of a setUserServiceAttributes call.
 */
public class SetUserServiceAttributesResult implements Serializable, Cloneable, TBase {
  /**
   * Struct name written at the start of each standard-scheme encoding.
   */
  static final TStruct STRUCT_DESC = new TStruct("setUserServiceAttributes_result");

  /**
   * Ids 0 to 3 and wire types used for the standard scheme's field headers; the standard reader
   * switches on these same ids and the tuple scheme uses them as bit positions, so the numbers
   * here, in the field enum and in both schemes must change together.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRING, (short) 0);
  static final TField USER_EX_FIELD_DESC = new TField("userEx", TType.STRUCT, (short) 1);
  static final TField SYS_EX_FIELD_DESC = new TField("sysEx", TType.STRUCT, (short) 2);
  static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", TType.STRUCT, (short) 3);

  /**
   * Keyed by scheme class as returned by a protocol's getScheme; read and write look up here, so a
   * protocol reporting any other scheme class gets null and fails with a NullPointerException.
   */
  private static final Map schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new SetUserServiceAttributesResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SetUserServiceAttributesResultTupleSchemeFactory());
  }

  // set when the call succeeds
  public String success; 
  // set when the call throws userEx
  public MemUserException userEx; 
  // set when the call throws sysEx
  public MemSystemException sysEx; 
  // set when the call throws notFoundEx
  public MemNotFoundException notFoundEx; 

  /**
   * Per-field name, requirement and value type, keyed by the field enum; all four use DEFAULT
   * requirement, so none is required, which is why validate has nothing to check.
   */
  public static final Map metaDataMap;
  static {
    Map tmpMap = new EnumMap(SetUserServiceAttributesResultField.class);
    tmpMap.put(SetUserServiceAttributesResultField.SUCCESS, new FieldMetaData("success", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(SetUserServiceAttributesResultField.USER_EX, new FieldMetaData("userEx", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    tmpMap.put(SetUserServiceAttributesResultField.SYS_EX, new FieldMetaData("sysEx", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    tmpMap.put(SetUserServiceAttributesResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRUCT)));
    // Wrapped read-only before it is published and registered against this class, so callers and
    // the shared metadata registry see a fixed map.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SetUserServiceAttributesResult.class, metaDataMap);
  }

  public SetUserServiceAttributesResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  private SetUserServiceAttributesResult(SetUserServiceAttributesResult other) {
    if (other.isSuccessSet()) {
      // Strings are immutable, so sharing the reference is enough here, while the exception fields
      // below go through their own copy constructors so the copy holds separate objects.
      this.success = other.success;
    }
    if (other.isUserExSet()) {
      this.userEx = new MemUserException(other.userEx);
    }
    if (other.isSysExSet()) {
      this.sysEx = new MemSystemException(other.sysEx);
    }
    if (other.isNotFoundExSet()) {
      this.notFoundEx = new MemNotFoundException(other.notFoundEx);
    }
  }

  @Override
  public TBase deepCopy() {
    // Fields unset in this instance stay null in the copy.
    return new SetUserServiceAttributesResult(this);
  }

  @Override
  public void clear() {
    // Resetting to null is what makes every isXSet method report false afterwards.
    this.success = null;
    this.userEx = null;
    this.sysEx = null;
    this.notFoundEx = null;
  }

  /** Returns true if field success is set (has been assigned a value) and false otherwise */
  public final boolean isSuccessSet() {
    // Null doubles as unset, so a null result string cannot be told apart from no result at all.
    return this.success != null;
  }

  // Set state follows from the field being non-null, so there is nothing to record.
  public static void setSuccessIsSet() {
  }

  /** Returns true if field userEx is set (has been assigned a value) and false otherwise */
  public final boolean isUserExSet() {
    return this.userEx != null;
  }

  // Set state follows from the field being non-null, so there is nothing to record.
  public static void setUserExIsSet() {
  }

  /** Returns true if field sysEx is set (has been assigned a value) and false otherwise */
  public final boolean isSysExSet() {
    return this.sysEx != null;
  }

  // Set state follows from the field being non-null, so there is nothing to record.
  public static void setSysExIsSet() {
  }

  /** Returns true if field notFoundEx is set (has been assigned a value) and false otherwise */
  public final boolean isNotFoundExSet() {
    return this.notFoundEx != null;
  }

  // Set state follows from the field being non-null, so there is nothing to record.
  public static void setNotFoundExIsSet() {
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // The cast throws ClassCastException for a field enum of another struct, and a null field
    // throws NullPointerException at the switch.
    switch ((SetUserServiceAttributesResultField)field) {
      case SUCCESS:
        // A null value clears the field; any other value is cast, so a value of the wrong type
        // throws ClassCastException and leaves the field unchanged.
        if (value == null) {
          this.success = null;
        } else {
          this.success = (String)value;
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

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    switch ((SetUserServiceAttributesResultField)field) {
      case SUCCESS:
        return this.success;

      case USER_EX:
        return this.userEx;

      case SYS_EX:
        return this.sysEx;

      case NOT_FOUND_EX:
        return this.notFoundEx;

    }
    // Reached only if the enum gains a constant without a case above; each of the four current
    // constants returns earlier.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected up front with IllegalArgumentException, before the cast and switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch ((SetUserServiceAttributesResultField)field) {
      case SUCCESS:
        return isSuccessSet();
      case USER_EX:
        return isUserExSet();
      case SYS_EX:
        return isSysExSet();
      case NOT_FOUND_EX:
        return isNotFoundExSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof SetUserServiceAttributesResult))
      return false;
    SetUserServiceAttributesResult other = (SetUserServiceAttributesResult)that;

    // Each field compares presence first: set on one side only means unequal, unset on both sides
    // is skipped, and values are compared only when both are set; the leading true does not change
    // the result.
    boolean this_present_success = true && this.isSuccessSet();
    boolean that_present_success = true && other.isSuccessSet();
    if (this_present_success || that_present_success) {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.equals(other.success))
        return false;
    }

    boolean this_present_userEx = true && this.isUserExSet();
    boolean that_present_userEx = true && other.isUserExSet();
    if (this_present_userEx || that_present_userEx) {
      if (!(this_present_userEx && that_present_userEx))
        return false;
      // Exception fields are compared through their own classes' methods, isEqualTo for userEx and
      // matches for sysEx and notFoundEx, not through equals.
      if (!this.userEx.isEqualTo(other.userEx))
        return false;
    }

    boolean this_present_sysEx = true && this.isSysExSet();
    boolean that_present_sysEx = true && other.isSysExSet();
    if (this_present_sysEx || that_present_sysEx) {
      if (!(this_present_sysEx && that_present_sysEx))
        return false;
      if (!this.sysEx.matches(other.sysEx))
        return false;
    }

    boolean this_present_notFoundEx = true && this.isNotFoundExSet();
    boolean that_present_notFoundEx = true && other.isNotFoundExSet();
    if (this_present_notFoundEx || that_present_notFoundEx) {
      if (!(this_present_notFoundEx && that_present_notFoundEx))
        return false;
      if (!this.notFoundEx.matches(other.notFoundEx))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, so any two objects equal under equals also share a hash code.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // The cast comes before the class check, so an argument of an unrelated type throws
    // ClassCastException and null throws NullPointerException; differing subclasses are ordered by
    // class name.
    SetUserServiceAttributesResult typedOther = (SetUserServiceAttributesResult)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // Presence is compared first with Boolean ordering, where false sorts before true: if this has
    // success set and the other does not, the result is 1 and this sorts after. Values are
    // compared with TBaseHelper only when both are set, and the first nonzero result ends the
    // comparison, so fields decide in id order.
    lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(typedOther.isSuccessSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSuccessSet()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUserExSet()).compareTo(typedOther.isUserExSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserExSet()) {
      lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSysExSet()).compareTo(typedOther.isSysExSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSysExSet()) {
      lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isNotFoundExSet()).compareTo(typedOther.isNotFoundExSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isNotFoundExSet()) {
      lastComparison = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for any id outside 0 to 3.
    return SetUserServiceAttributesResultField.findByThriftId(fieldId);
  }

  /**
   * Both schemes fill only the fields present in the input, so fields the input leaves out keep
   * whatever this object already held.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Both schemes leave out null fields, so a reader sees them as absent.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // An empty result prints as setUserServiceAttributes_result(success:null, userEx:null,
    // sysEx:null, notFoundEx:null); exception fields print through their own toString.
    StringBuilder sb = new StringBuilder("setUserServiceAttributes_result(");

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

  /**
   * The standard scheme calls this after reading and before writing; with no required fields it
   * never throws.
   */
  public static void validate() {
    // no required fields to check
  }

}
