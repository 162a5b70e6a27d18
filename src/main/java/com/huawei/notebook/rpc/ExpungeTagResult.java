/*
 * Holds the outcome of an expungeTag call as four nullable slots: the string result in success, or
 * one of three exception structs. A slot counts as set exactly when it is non-null, so clear,
 * setFieldValue with null, and the copy constructor all work only through null and non-null.
 * Thrift's generic machinery reaches the slots through ExpungeTagResultField, and
 * _getFieldOrdinals turns each enum constant into a switch case. read and write hand off to
 * whichever scheme the static block registered for the protocol's scheme class.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Uses the raw TBase type, so compareTo takes Object and casts it to ExpungeTagResult.
 */
public class ExpungeTagResult
  implements Serializable, Cloneable, TBase
{
  /**
   * Filled lazily by _getFieldOrdinals. It maps each ExpungeTagResultField ordinal to switch case
   * 1..4.
   */
  private static int[] fieldOrdinals;
  static final TStruct STRUCT_DESC = new TStruct("expungeTag_result");
  /**
   * Type 11 is Thrift STRING and 12 is STRUCT. Ids 0..3 must stay in step with
   * ExpungeTagResultField and with the id switch in the standard scheme.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)11, (short)0);
  static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte)12, (short)1);
  static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte)12, (short)2);
  static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte)12, (short)3);
  /**
   * Maps a protocol's scheme class to the factory that serialises this struct. The static block
   * fills it before any instance exists, and read and write look it up on every call.
   */
  private static final Map schemes = new HashMap();
  /**
   * Read-only per-field metadata keyed by ExpungeTagResultField, also registered globally with
   * FieldMetaData under this class.
   */
  public static final Map metaDataMap;
  /**
   * Non-null means the call returned a value; a null string cannot be told apart from an absent
   * one.
   */
  public String success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;

  public ExpungeTagResult()
  {
  }

  /**
   * Backs deepCopy. The string is shared because Java strings are immutable, while each set
   * exception is rebuilt through its own copy constructor, so the copy does not alias the source's
   * exception objects.
   */
  private ExpungeTagResult(ExpungeTagResult other)
  {
    if (other.isSuccessSet()) {
      this.success = other.success;
    }
    if (other.isUserExSet()) {
      this.userEx = new MemUserException(other.userEx);
    }
    if (other.isSysExSet()) {
      this.sysEx = new MemSystemException(other.sysEx);
    }
    if (other.isNotFoundExSet())
      this.notFoundEx = new MemNotFoundException(other.notFoundEx);
  }

  public static void validateSuccess()
  {
  }

  public static void validateUserEx()
  {
  }

  public static void validateSysEx()
  {
  }

  public static void validateNotFoundEx()
  {
  }

  /**
   * Has an empty body, so a scheme that calls it before writing or after reading checks nothing.
   */
  public static void validate()
  {
  }

  public TBase deepCopy()
  {
    return new ExpungeTagResult(this);
  }

  public void clear()
  {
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

  /**
   * For each slot, two results differ when exactly one side is set, or when both are set and the
   * slot's own comparison fails. Two fully cleared results are equal.
   */
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof ExpungeTagResult))) {
      return false;
    }
    ExpungeTagResult other = (ExpungeTagResult)that;
    if (other == null) {
      return false;
    }
    boolean thisSuccessSet = isSuccessSet();
    boolean otherSuccessSet = other.isSuccessSet();
    if (((thisSuccessSet) || (otherSuccessSet)) && ((!thisSuccessSet) || (!otherSuccessSet) || (!this.success.equals(other.success)))) {
      return false;
    }
    boolean thisUserExSet = isUserExSet();
    boolean otherUserExSet = other.isUserExSet();
    if (((thisUserExSet) || (otherUserExSet)) && ((!thisUserExSet) || (!otherUserExSet) || (!this.userEx.isEqualTo(other.userEx)))) {
      return false;
    }
    boolean thisSysExSet = isSysExSet();
    boolean otherSysExSet = other.isSysExSet();
    if (((thisSysExSet) || (otherSysExSet)) && ((!thisSysExSet) || (!otherSysExSet) || (!this.sysEx.matches(other.sysEx)))) {
      return false;
    }
    boolean thisNotFoundExSet = isNotFoundExSet();
    boolean otherNotFoundExSet = other.isNotFoundExSet();
    if (((thisNotFoundExSet) || (otherNotFoundExSet)) && ((!thisNotFoundExSet) || (!otherNotFoundExSet) || (!this.notFoundEx.matches(other.notFoundEx)))) {
      return false;
    }
    return true;
  }

  public int hashCode()
  {
    return 0;
  }

  /**
   * Orders slot by slot in declaration order: set-ness first, then value, and the first difference
   * decides.
   */
  public int compareTo(Object other)
  {
    ExpungeTagResult typedOther = (ExpungeTagResult)other;
    int result;
    // Different runtime classes are ordered by fully qualified class name rather than by content.
    if (!getClass().equals(typedOther.getClass()))
    {
      result = getClass().getName().compareTo(typedOther.getClass().getName());
    }
    else
    {
      // Boolean orders false before true, so an unset slot sorts first. If this has success set
      // and the other does not, TRUE.compareTo(FALSE) gives 1 and this sorts after.
      int compareSuccessSet = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(typedOther.isSuccessSet()));
      if (compareSuccessSet != 0)
      {
        result = compareSuccessSet;
      }
      else
      {
        if (isSuccessSet())
        {
          int compareSuccess = TBaseHelper.compareTo(this.success, typedOther.success);
          if (compareSuccess != 0)
            return compareSuccess;
        }
        int compareUserExSet = Boolean.valueOf(isUserExSet()).compareTo(Boolean.valueOf(typedOther.isUserExSet()));
        if (compareUserExSet != 0)
        {
          result = compareUserExSet;
        }
        else
        {
          if (isUserExSet())
          {
            int compareUserEx = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
            if (compareUserEx != 0)
              return compareUserEx;
          }
          int compareSysExSet = Boolean.valueOf(isSysExSet()).compareTo(Boolean.valueOf(typedOther.isSysExSet()));
          if (compareSysExSet != 0)
          {
            result = compareSysExSet;
          }
          else
          {
            if (isSysExSet())
            {
              int compareSysEx = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
              if (compareSysEx != 0)
                return compareSysEx;
            }
            int compareNotFoundExSet = Boolean.valueOf(isNotFoundExSet()).compareTo(Boolean.valueOf(typedOther.isNotFoundExSet()));
            if (compareNotFoundExSet != 0)
            {
              result = compareNotFoundExSet;
            }
            else
            {
              if (isNotFoundExSet())
              {
                int compareNotFoundEx = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
                if (compareNotFoundEx != 0)
                  return compareNotFoundEx;
              }
              result = 0;
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * Resolves a wire id such as 0 to SUCCESS or 3 to NOT_FOUND_EX. Unknown ids give whatever
   * findByThriftId returns for them.
   */
  public TFieldIdEnum fieldForId(int fieldId)
  {
    return ExpungeTagResultField.findByThriftId(fieldId);
  }

  // Maps each field's ordinal to its case number, built once
  private static int[] _getFieldOrdinals()
  {
    // Reads the static once into a local. If two threads race, each builds an identical array, so
    // either result is usable, and the array is published only after it is filled.
    int[] ordinals = fieldOrdinals;
    if (ordinals == null)
    {
      ordinals = new int[ExpungeTagResultField.values().length];
      // If a constant cannot be resolved at run time, its slot stays 0, and the switches send 0 to
      // their default branch.
      try
      {
        ordinals[ExpungeTagResultField.SUCCESS.ordinal()] = 1;
      }
      catch (NoSuchFieldError ignored)
      {
      }
      try
      {
        ordinals[ExpungeTagResultField.USER_EX.ordinal()] = 2;
      }
      catch (NoSuchFieldError ignored)
      {
      }
      try
      {
        ordinals[ExpungeTagResultField.SYS_EX.ordinal()] = 3;
      }
      catch (NoSuchFieldError ignored)
      {
      }
      try
      {
        ordinals[ExpungeTagResultField.NOT_FOUND_EX.ordinal()] = 4;
      }
      catch (NoSuchFieldError ignored)
      {
      }
      fieldOrdinals = ordinals;
    }
    return ordinals;
  }

  public Object getFieldValue(TFieldIdEnum fieldId)
  {
    ExpungeTagResultField field = (ExpungeTagResultField)fieldId;
    // A constant mapped to 0 reaches the default branch and throws IllegalStateException.
    switch (_getFieldOrdinals()[field.ordinal()])
    {
    default:
      throw new IllegalStateException();
    case 3:
      return this.sysEx;
    case 4:
      return this.notFoundEx;
    case 1:
      return this.success;
    // Case 2 falls out of the switch to the return below, so USER_EX yields userEx.
    case 2:
    }
    return this.userEx;
  }

  public boolean isSet(TFieldIdEnum fieldId)
  {
    ExpungeTagResultField field = (ExpungeTagResultField)fieldId;
    // The null check must come before field.ordinal(), which would otherwise throw
    // NullPointerException instead of IllegalArgumentException.
    if (field == null)
      throw new IllegalArgumentException();
    switch (_getFieldOrdinals()[field.ordinal()])
    {
    default:
      throw new IllegalStateException();
    case 3:
      return isSysExSet();
    case 4:
      return isNotFoundExSet();
    case 1:
      return isSuccessSet();
    case 2:
    }
    return isUserExSet();
  }

  /**
   * The protocol's scheme class picks either the standard or the tuple scheme from the map filled
   * in the static block.
   */
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Unlike getFieldValue, an unmapped field is ignored silently. A non-null value must already
   * have the slot's type, or the cast throws ClassCastException.
   */
  public void setFieldValue(TFieldIdEnum fieldId, Object value)
  {
    ExpungeTagResultField field = (ExpungeTagResultField)fieldId;
    switch (_getFieldOrdinals()[field.ordinal()])
    {
    // Reached only for ordinal slot 0, which means a constant unresolved in _getFieldOrdinals.
    default:
      return;
    case 3:
      if (value == null)
      {
        this.sysEx = null;
        return;
      }
      this.sysEx = ((MemSystemException)value);
      return;
    case 4:
      if (value == null)
      {
        this.notFoundEx = null;
        return;
      }
      this.notFoundEx = ((MemNotFoundException)value);
      return;
    case 1:
      if (value == null)
      {
        this.success = null;
        return;
      }
      this.success = ((String)value);
      return;
    case 2:
    }
    // Case 2 lands here. Passing null unsets userEx.
    if (value == null)
    {
      this.userEx = null;
      return;
    }
    this.userEx = ((MemUserException)value);
  }

  /**
   * Every slot is printed, and unset ones appear as null, for example
   * expungeTag_result(success:null, userEx:null, sysEx:null, notFoundEx:null) after clear.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("expungeTag_result(");
    sb.append("success:");
    if (this.success == null)
      sb.append("null");
    else
      sb.append(this.success);
    sb.append(", ");
    sb.append("userEx:");
    if (this.userEx == null)
      sb.append("null");
    else
      sb.append(this.userEx);
    sb.append(", ");
    sb.append("sysEx:");
    if (this.sysEx == null)
      sb.append("null");
    else
      sb.append(this.sysEx);
    sb.append(", ");
    sb.append("notFoundEx:");
    if (this.notFoundEx == null)
      sb.append("null");
    else
      sb.append(this.notFoundEx);
    return sb.append(")").toString();
  }

  static
  {
    // Must run before any read or write, which it does as class initialisation. The byte argument
    // selects the factories' package-visible constructor.
    schemes.put(StandardScheme.class, new ExpungeTagResultStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new ExpungeTagResultTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(ExpungeTagResultField.class);
    // Requirement type 3 is Thrift's default requirement. The value type is a string for success
    // and a struct for each exception.
    tmpMap.put(ExpungeTagResultField.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)11)));
    tmpMap.put(ExpungeTagResultField.USER_EX, new FieldMetaData("userEx", (byte)3, new FieldValueMetaData((byte)12)));
    tmpMap.put(ExpungeTagResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, new FieldValueMetaData((byte)12)));
    tmpMap.put(ExpungeTagResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, new FieldValueMetaData((byte)12)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Publishes the metadata so Thrift's reflective helpers can find it by class.
    FieldMetaData.addStructMetaDataMap(ExpungeTagResult.class, metaDataMap);
  }
}
