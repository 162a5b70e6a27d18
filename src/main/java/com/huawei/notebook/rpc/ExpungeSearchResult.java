/*
 * Carries the outcome of an expungeSearch call over Thrift: a returned string or one of three
 * exception values, each null when absent. read and write pass the object to a scheme picked by
 * the protocol's scheme class. That scheme comes from a table the static block fills, and the same
 * block registers the field metadata. Copying, clearing, equality, ordering and toString all visit
 * the four fields in the same order (success, userEx, sysEx, notFoundEx) and treat null as unset.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

/**
 * Result struct for the expungeSearch call: a string success at id 0 and three exception structs
 * at ids 1 to 3. Field ids, metadata keys and both schemes come from the ExpungeSearchResult classes.
 */
public class ExpungeSearchResult
  implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("expungeSearch_result");

  /**
   * Type 11 is Thrift's STRING type, and the three exception descriptors below use type 12,
   * STRUCT.
   */
  static final TField SUCCESS_DESC = new TField("success", (byte)11, (short)0);

  static final TField USER_EX_DESC = new TField("userEx", (byte)12, (short)1);

  static final TField SYS_EX_DESC = new TField("sysEx", (byte)12, (short)2);

  static final TField NOT_FOUND_EX_DESC = new TField("notFoundEx", (byte)12, (short)3);

  /**
   * A null field is unset; nothing in this class stops more than one field from being set at once.
   */
  public String success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;

  /**
   * Keyed by ExpungeSearchResultField.
   */
  public static final Map<ExpungeSearchResultField, FieldMetaData> metaDataMap;

  /**
   * Maps a scheme class to its factory; filled once by the static block and read on every read or
   * write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();

  public ExpungeSearchResult()
  {
  }

  private ExpungeSearchResult(ExpungeSearchResult other)
  {
    if (other.isSuccessSet()) {
      // The string is shared, which is enough because strings are immutable; each exception below
      // is rebuilt through its own copy constructor, so the copy holds new instances.
      this.success = other.success;
    }
    if (other.isUserExSet()) {
      this.userEx = new MemUserException(other.userEx);
    }
    if (other.isSysExSet()) {
      this.sysEx = new MemSystemException(other.sysEx);
    }
    // An unset field stays null in the copy.
    if (other.isNotFoundExSet())
      this.notFoundEx = new MemNotFoundException(other.notFoundEx);
  }

  // Hooks called by the schemes after a field has been read; they do nothing.
  public static void setSuccessIsSet()
  {
  }

  public static void setUserExIsSet()
  {
  }

  public static void setSysExIsSet()
  {
  }

  public static void setNotFoundExIsSet()
  {
  }

  // Hook called by the standard scheme before writing and after reading; does nothing.
  public static void validate()
  {
  }

  @Override
  public TBase deepCopy()
  {
    return new ExpungeSearchResult(this);
  }

  @Override
  public void clear()
  {
    // Resets every field to unset; afterwards isSet returns false for all four.
    this.success = null;
    this.userEx = null;
    this.sysEx = null;
    this.notFoundEx = null;
  }

  public final boolean isSuccessSet()
  {
    return this.success != null;
  }

  public final boolean isUserExSet()
  {
    return this.userEx != null;
  }

  public final boolean isSysExSet()
  {
    return this.sysEx != null;
  }

  public final boolean isNotFoundExSet()
  {
    return this.notFoundEx != null;
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId)
  {
    // The cast throws ClassCastException for another enum's id, a null id throws
    // NullPointerException in the switch, and an unhandled constant reaches IllegalStateException.
    ExpungeSearchResultField field = (ExpungeSearchResultField) fieldId;
    switch (field) {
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

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value)
  {
    ExpungeSearchResultField field = (ExpungeSearchResultField) fieldId;
    switch (field) {
    case SUCCESS:
      // Each branch stores null as unset or casts the value to the field's type, so a value of the
      // wrong type throws ClassCastException; the reference is stored as given, not copied.
      if (value == null)
        this.success = null;
      else {
        this.success = (String)value;
      }

      break;
    case USER_EX:
      if (value == null)
        this.userEx = null;
      else {
        this.userEx = (MemUserException)value;
      }

      break;
    case SYS_EX:
      if (value == null)
        this.sysEx = null;
      else {
        this.sysEx = (MemSystemException)value;
      }

      break;
    case NOT_FOUND_EX:
      if (value == null)
        this.notFoundEx = null;
      else {
        this.notFoundEx = (MemNotFoundException)value;
      }

      break;
    }
  }

  @Override
  public boolean isSet(TFieldIdEnum fieldId)
  {
    ExpungeSearchResultField field = (ExpungeSearchResultField) fieldId;
    // Null is rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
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
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof ExpungeSearchResult))
      return false;
    // Each field is checked in turn: if either side has it, both must have it and the values must
    // agree, or the method returns false at once. The result is true only when all four checks
    // pass.
    ExpungeSearchResult other = (ExpungeSearchResult)that;

    boolean thisPresent = isSuccessSet();
    boolean thatPresent = other.isSuccessSet();
    if ((thisPresent) || (thatPresent)) {
      // success is compared with String.equals.
      if ((!(thisPresent)) || (!(thatPresent)) || (!(this.success.equals(other.success))))
      {
        return false;
      }

    }

    thisPresent = isUserExSet();
    thatPresent = other.isUserExSet();
    if ((thisPresent) || (thatPresent)) {
      // The exception fields are compared through their own isEqualTo and matches methods.
      if ((!(thisPresent)) || (!(thatPresent)) || (!(this.userEx.isEqualTo(other.userEx))))
      {
        return false;
      }

    }

    thisPresent = isSysExSet();
    thatPresent = other.isSysExSet();
    if ((thisPresent) || (thatPresent)) {
      if ((!(thisPresent)) || (!(thatPresent)) || (!(this.sysEx.matches(other.sysEx))))
      {
        return false;
      }

    }

    thisPresent = isNotFoundExSet();
    thatPresent = other.isNotFoundExSet();
    if ((thisPresent) || (thatPresent)) {
      if ((!(thisPresent)) || (!(thatPresent)) || (!(this.notFoundEx.matches(other.notFoundEx))))
      {
        return false;
      }

    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object o) {
	ExpungeSearchResult other = (ExpungeSearchResult) o;
    if (!(getClass().equals(other.getClass()))) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    ExpungeSearchResult typedOther = other;

    // Fields are compared in declaration order and the first difference decides. For each field
    // presence comes first, so an unset field sorts before a set one. If this has only userEx and
    // the other has only success, the success step compares false with true and returns -1.
    lastComparison = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(typedOther.isSuccessSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSuccessSet()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isUserExSet()).compareTo(Boolean.valueOf(typedOther.isUserExSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isUserExSet()) {
      lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSysExSet()).compareTo(Boolean.valueOf(typedOther.isSysExSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSysExSet()) {
      lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isNotFoundExSet()).compareTo(Boolean.valueOf(typedOther.isNotFoundExSet()));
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
  public TFieldIdEnum fieldForId(int fieldId)
  {
    return ExpungeSearchResultField.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // A scheme class with no entry in the map gives a null factory and a NullPointerException.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // Writing uses the same lookup, so the protocol's scheme class must be one of the two
    // registered in the static block.
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all four fields in declaration order, writing the word null for an unset one.
    StringBuilder sb = new StringBuilder("expungeSearch_result(");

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
  
  static
  {
    // Both schemes come from the ExpungeSearchResult factories. The byte argument is ignored.
    schemeFactories.put(StandardScheme.class, new ExpungeSearchResultStandardSchemeFactory((byte) 0));

    schemeFactories.put(TupleScheme.class, new ExpungeSearchResultTupleSchemeFactory((byte) 0));

    // Requirement type 3 is Thrift's DEFAULT. success is described as a string (11), and each
    // exception is described as a bare struct (12) through FieldValueMetaData.
    Map tmpMap = new EnumMap(ExpungeSearchResultField.class);
    tmpMap.put(ExpungeSearchResultField.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)11)));

    tmpMap.put(ExpungeSearchResultField.USER_EX, new FieldMetaData("userEx", (byte)3, new FieldValueMetaData((byte)12)));

    tmpMap.put(ExpungeSearchResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, new FieldValueMetaData((byte)12)));

    tmpMap.put(ExpungeSearchResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, new FieldValueMetaData((byte)12)));

    // Made read-only, then registered under this class so Thrift's metadata lookup by class can
    // find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ExpungeSearchResult.class, metaDataMap);
  }

}
