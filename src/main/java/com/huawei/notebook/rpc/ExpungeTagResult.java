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
 * Result of the expungeTag call: a success string plus three exception slots. A slot counts as set
 * only while it is non-null, so no separate isset bits are kept.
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
   * Keyed by scheme class. read and write look the factory up by protocol.getScheme(), so a
   * protocol whose scheme is not registered here ends in a NullPointerException.
   */
  private static final Map schemes = new HashMap();
  public static final Map metaDataMap;
  public String success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;

  public ExpungeTagResult()
  {
  }

  /**
   * Used by deepCopy. The success string is shared, each exception is rebuilt through its own copy
   * constructor, and unset slots stay null.
   */
  private ExpungeTagResult(ExpungeTagResult paramExpungeTagResult)
  {
    if (paramExpungeTagResult.isSuccessSet()) {
      this.success = paramExpungeTagResult.success;
    }
    if (paramExpungeTagResult.isUserExSet()) {
      this.userEx = new MemUserException(paramExpungeTagResult.userEx);
    }
    if (paramExpungeTagResult.isSysExSet()) {
      this.sysEx = new MemSystemException(paramExpungeTagResult.sysEx);
    }
    if (paramExpungeTagResult.isNotFoundExSet())
      this.notFoundEx = new MemNotFoundException(paramExpungeTagResult.notFoundEx);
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

  public static void validate()
  {
  }

  public TBase deepCopy()
  {
    return new ExpungeTagResult(this);
  }

  /**
   * Afterwards every isXxxSet returns false, and the standard scheme writes only the stop marker.
   */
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
   * Two slots match when both are unset, or when both are set and equal. userEx is compared with
   * isEqualTo, and sysEx and notFoundEx with matches.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject == null) || (!(paramObject instanceof ExpungeTagResult))) {
      return false;
    }
    ExpungeTagResult localExpungeTagResult = (ExpungeTagResult)paramObject;
    if (localExpungeTagResult == null) {
      return false;
    }
    boolean bool1 = isSuccessSet();
    boolean bool2 = localExpungeTagResult.isSuccessSet();
    // For example, success "a" against an unset success returns false, while two unset slots fall
    // through to the next field.
    if (((bool1) || (bool2)) && ((!bool1) || (!bool2) || (!this.success.equals(localExpungeTagResult.success)))) {
      return false;
    }
    boolean bool3 = isUserExSet();
    boolean bool4 = localExpungeTagResult.isUserExSet();
    if (((bool3) || (bool4)) && ((!bool3) || (!bool4) || (!this.userEx.isEqualTo(localExpungeTagResult.userEx)))) {
      return false;
    }
    boolean bool5 = isSysExSet();
    boolean bool6 = localExpungeTagResult.isSysExSet();
    if (((bool5) || (bool6)) && ((!bool5) || (!bool6) || (!this.sysEx.matches(localExpungeTagResult.sysEx)))) {
      return false;
    }
    boolean bool7 = isNotFoundExSet();
    boolean bool8 = localExpungeTagResult.isNotFoundExSet();
    if (((bool7) || (bool8)) && ((!bool7) || (!bool8) || (!this.notFoundEx.matches(localExpungeTagResult.notFoundEx)))) {
      return false;
    }
    return true;
  }

  /**
   * Every instance hashes to 0, so objects that are equal always share a hash whatever equals
   * compares.
   */
  public int hashCode()
  {
    return 0;
  }

  /**
   * The cast runs first, so an argument of another type throws ClassCastException. Fields are
   * ordered by id, and for each one unset sorts before set; values are compared only when both
   * sides are set.
   */
  public int compareTo(Object paramObject)
  {
    ExpungeTagResult localExpungeTagResult = (ExpungeTagResult)paramObject;
    int j;
    if (!getClass().equals(localExpungeTagResult.getClass()))
    {
      j = getClass().getName().compareTo(localExpungeTagResult.getClass().getName());
    }
    else
    {
      // Boolean ordering puts false before true. If this has success and the other does not, the
      // result is 1 and this sorts after.
      int i = Boolean.valueOf(isSuccessSet()).compareTo(Boolean.valueOf(localExpungeTagResult.isSuccessSet()));
      if (i != 0)
      {
        j = i;
      }
      else
      {
        if (isSuccessSet())
        {
          int i10 = TBaseHelper.compareTo(this.success, localExpungeTagResult.success);
          if (i10 != 0)
            return i10;
        }
        int k = Boolean.valueOf(isUserExSet()).compareTo(Boolean.valueOf(localExpungeTagResult.isUserExSet()));
        if (k != 0)
        {
          j = k;
        }
        else
        {
          if (isUserExSet())
          {
            int i9 = TBaseHelper.compareTo(this.userEx, localExpungeTagResult.userEx);
            if (i9 != 0)
              return i9;
          }
          int m = Boolean.valueOf(isSysExSet()).compareTo(Boolean.valueOf(localExpungeTagResult.isSysExSet()));
          if (m != 0)
          {
            j = m;
          }
          else
          {
            if (isSysExSet())
            {
              int i8 = TBaseHelper.compareTo(this.sysEx, localExpungeTagResult.sysEx);
              if (i8 != 0)
                return i8;
            }
            int n = Boolean.valueOf(isNotFoundExSet()).compareTo(Boolean.valueOf(localExpungeTagResult.isNotFoundExSet()));
            if (n != 0)
            {
              j = n;
            }
            else
            {
              if (isNotFoundExSet())
              {
                int i7 = TBaseHelper.compareTo(this.notFoundEx, localExpungeTagResult.notFoundEx);
                if (i7 != 0)
                  return i7;
              }
              j = 0;
            }
          }
        }
      }
    }
    return j;
  }

  /**
   * Returns null for any id outside 0..3.
   */
  public TFieldIdEnum fieldForId(int paramInt)
  {
    return ExpungeTagResultField.findByThriftId(paramInt);
  }

  // Maps each field's ordinal to its case number, built once
  private static int[] _getFieldOrdinals()
  {
    int[] arrayOfInt = fieldOrdinals;
    // There is no lock. Two threads may both build the array, but both fill identical contents
    // before publishing it.
    if (arrayOfInt == null)
    {
      arrayOfInt = new int[ExpungeTagResultField.values().length];
      // If a constant is missing at run time, its slot stays 0, and the accessors then hit their
      // default branch.
      try
      {
        arrayOfInt[ExpungeTagResultField.SUCCESS.ordinal()] = 1;
      }
      catch (NoSuchFieldError localNoSuchFieldError1)
      {
      }
      try
      {
        arrayOfInt[ExpungeTagResultField.USER_EX.ordinal()] = 2;
      }
      catch (NoSuchFieldError localNoSuchFieldError2)
      {
      }
      try
      {
        arrayOfInt[ExpungeTagResultField.SYS_EX.ordinal()] = 3;
      }
      catch (NoSuchFieldError localNoSuchFieldError3)
      {
      }
      try
      {
        arrayOfInt[ExpungeTagResultField.NOT_FOUND_EX.ordinal()] = 4;
      }
      catch (NoSuchFieldError localNoSuchFieldError4)
      {
      }
      fieldOrdinals = arrayOfInt;
    }
    return arrayOfInt;
  }

  /**
   * A field of another enum type throws ClassCastException, and a null field throws
   * NullPointerException at ordinal().
   */
  public Object getFieldValue(TFieldIdEnum paramTFieldIdEnum)
  {
    ExpungeTagResultField localExpungeTagResultField = (ExpungeTagResultField)paramTFieldIdEnum;
    switch (_getFieldOrdinals()[localExpungeTagResultField.ordinal()])
    {
    default:
      throw new IllegalStateException();
    case 3:
      return this.sysEx;
    case 4:
      return this.notFoundEx;
    case 1:
      return this.success;
    // Case 2 has no body and leaves the switch to reach the userEx return below. Any new case must
    // be placed above it.
    case 2:
    }
    return this.userEx;
  }

  /**
   * Null is rejected explicitly. An ordinal mapped to 0 throws IllegalStateException.
   */
  public boolean isSet(TFieldIdEnum paramTFieldIdEnum)
  {
    ExpungeTagResultField localExpungeTagResultField = (ExpungeTagResultField)paramTFieldIdEnum;
    if (localExpungeTagResultField == null)
      throw new IllegalArgumentException();
    switch (_getFieldOrdinals()[localExpungeTagResultField.ordinal()])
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

  public void read(TProtocol paramTProtocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(paramTProtocol.getScheme())).getScheme().read(paramTProtocol, this);
  }

  public void write(TProtocol paramTProtocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(paramTProtocol.getScheme())).getScheme().write(paramTProtocol, this);
  }

  /**
   * A null value clears the slot, and a value of the wrong type throws ClassCastException. An
   * ordinal mapped to 0 is ignored silently.
   */
  public void setFieldValue(TFieldIdEnum paramTFieldIdEnum, Object paramObject)
  {
    ExpungeTagResultField localExpungeTagResultField = (ExpungeTagResultField)paramTFieldIdEnum;
    switch (_getFieldOrdinals()[localExpungeTagResultField.ordinal()])
    {
    default:
      return;
    case 3:
      if (paramObject == null)
      {
        this.sysEx = null;
        return;
      }
      this.sysEx = ((MemSystemException)paramObject);
      return;
    case 4:
      if (paramObject == null)
      {
        this.notFoundEx = null;
        return;
      }
      this.notFoundEx = ((MemNotFoundException)paramObject);
      return;
    case 1:
      if (paramObject == null)
      {
        this.success = null;
        return;
      }
      this.success = ((String)paramObject);
      return;
    case 2:
    }
    // Reached only for case 2, which falls out of the switch.
    if (paramObject == null)
    {
      this.userEx = null;
      return;
    }
    this.userEx = ((MemUserException)paramObject);
  }

  /**
   * Unset slots print as "null", so the output always lists all four fields.
   */
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("expungeTag_result(");
    localStringBuilder.append("success:");
    if (this.success == null)
      localStringBuilder.append("null");
    else
      localStringBuilder.append(this.success);
    localStringBuilder.append(", ");
    localStringBuilder.append("userEx:");
    if (this.userEx == null)
      localStringBuilder.append("null");
    else
      localStringBuilder.append(this.userEx);
    localStringBuilder.append(", ");
    localStringBuilder.append("sysEx:");
    if (this.sysEx == null)
      localStringBuilder.append("null");
    else
      localStringBuilder.append(this.sysEx);
    localStringBuilder.append(", ");
    localStringBuilder.append("notFoundEx:");
    if (this.notFoundEx == null)
      localStringBuilder.append("null");
    else
      localStringBuilder.append(this.notFoundEx);
    return localStringBuilder.append(")").toString();
  }

  /**
   * Registers both encodings and publishes read-only metadata. Requirement 3 is Thrift DEFAULT,
   * and the value types repeat the TField descriptors above.
   */
  static
  {
    schemes.put(StandardScheme.class, new ExpungeTagResultStandardSchemeFactory((byte)0));
    schemes.put(TupleScheme.class, new ExpungeTagResultTupleSchemeFactory((byte)0));

    Map localMap = new EnumMap(ExpungeTagResultField.class);
    localMap.put(ExpungeTagResultField.SUCCESS, new FieldMetaData("success", (byte)3, new FieldValueMetaData((byte)11)));
    localMap.put(ExpungeTagResultField.USER_EX, new FieldMetaData("userEx", (byte)3, new FieldValueMetaData((byte)12)));
    localMap.put(ExpungeTagResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, new FieldValueMetaData((byte)12)));
    localMap.put(ExpungeTagResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, new FieldValueMetaData((byte)12)));
    metaDataMap = Collections.unmodifiableMap(localMap);
    FieldMetaData.addStructMetaDataMap(ExpungeTagResult.class, metaDataMap);
  }
}
