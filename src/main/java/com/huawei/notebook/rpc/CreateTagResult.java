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
import org.apache.thrift.meta_data.StructMetaData;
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
import com.huawei.resource.Tag;

/**
 * Struct createTag_result holds the Tag on success at id 0, or one of three exceptions at ids 1 to
 * 3. A field counts as set when it is non-null.
 */
public class CreateTagResult
  implements Serializable, Cloneable, TBase
{
  public Tag success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;
  /**
   * Table from enum ordinal to switch case, built on first use by getSwitchMap.
   */
  private static int[] switchMap;
  static final TStruct structDesc = new TStruct("createTag_result");
  /**
   * Type 12 is the Thrift struct type. The success slot is id 0, and the exceptions follow at 1 to
   * 3.
   */
  static final TField successField = new TField("success", (byte)12, (short)0);

  static final TField userExField = new TField("userEx", (byte)12, (short)1);

  static final TField sysExField = new TField("sysEx", (byte)12, (short)2);

  static final TField notFoundExField = new TField("notFoundEx", (byte)12, (short)3);

  /**
   * Filled in the static block with one factory per scheme class. read and write look up the
   * protocol's scheme here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<CreateTagResultField, FieldMetaData> metaDataMap;

  public CreateTagResult()
  {
  }

  /**
   * Used by deepCopy. Each set field is rebuilt through its type's constructor that takes an
   * instance, and unset fields stay null.
   */
  private CreateTagResult(CreateTagResult paramCreateTagResult)
  {
    if (paramCreateTagResult.isSetSuccess()) {
      this.success = new Tag(paramCreateTagResult.success);
    }
    if (paramCreateTagResult.isSetUserEx()) {
      this.userEx = new MemUserException(paramCreateTagResult.userEx);
    }
    if (paramCreateTagResult.isSetSysEx()) {
      this.sysEx = new MemSystemException(paramCreateTagResult.sysEx);
    }
    if (paramCreateTagResult.isSetNotFoundEx())
      this.notFoundEx = new MemNotFoundException(paramCreateTagResult.notFoundEx);
  }

  // Empty hooks called by the schemes after a field is read and around (de)serialization.
  public static void setSuccessIsSet() {
  }

  public static void setUserExIsSet() {
  }

  public static void setSysExIsSet() {
  }

  public static void setNotFoundExIsSet() {
  }

  /**
   * Does nothing, so neither scheme rejects a result with no field or several fields set.
   */
  public static void validate() {
  }

  // Lazily built table mapping a field's ordinal to its switch case.
  private static int[] getSwitchMap()
  {
    int[] arrayOfInt = switchMap;
    if (arrayOfInt == null) {
      // Slots left at 0 fall to the default case of each switch.
      arrayOfInt = new int[CreateTagResultField.values().length];
      // Each entry is guarded on its own, so a missing constant leaves only its own slot at 0.
      try {
        arrayOfInt[CreateTagResultField.NOT_FOUND_EX.ordinal()] = 4;
      } catch (NoSuchFieldError localNoSuchFieldError) {
      }
      try {
        arrayOfInt[CreateTagResultField.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError localNoSuchFieldError) {
      }
      try {
        arrayOfInt[CreateTagResultField.SYS_EX.ordinal()] = 3;
      } catch (NoSuchFieldError localNoSuchFieldError) {
      }
      try {
        arrayOfInt[CreateTagResultField.USER_EX.ordinal()] = 2;
      } catch (NoSuchFieldError localNoSuchFieldError) {
      }
      switchMap = arrayOfInt;
    }
    return arrayOfInt;
  }

  public TBase deepCopy()
  {
    return new CreateTagResult(this);
  }

  public void clear()
  {
    this.success = null;
    this.userEx = null;
    this.sysEx = null;
    this.notFoundEx = null;
  }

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
   * A null value unsets the field. A field whose slot is 0 is ignored here, while getFieldValue
   * and isSet throw. A null field gives a NullPointerException from ordinal().
   */
  public void setFieldValue(TFieldIdEnum paramTFieldIdEnum, Object paramObject)
  {
    CreateTagResultField localCreateTagResultField = (CreateTagResultField)paramTFieldIdEnum;
    switch (getSwitchMap()[localCreateTagResultField.ordinal()])
    {
    case 1:
      if (paramObject == null)
        this.success = null;
      else
        this.success = (Tag)paramObject;
      break;
    case 2:
      if (paramObject == null)
        this.userEx = null;
      else
        this.userEx = (MemUserException)paramObject;
      break;
    case 3:
      if (paramObject == null)
        this.sysEx = null;
      else
        this.sysEx = (MemSystemException)paramObject;
      break;
    case 4:
      if (paramObject == null)
        this.notFoundEx = null;
      else
        this.notFoundEx = (MemNotFoundException)paramObject;
      break;
    default:
      break;
    }
  }

  public Object getFieldValue(TFieldIdEnum paramTFieldIdEnum)
  {
    CreateTagResultField localCreateTagResultField = (CreateTagResultField)paramTFieldIdEnum;
    switch (getSwitchMap()[localCreateTagResultField.ordinal()])
    {
    case 1:
      return this.success;
    case 2:
      return this.userEx;
    case 3:
      return this.sysEx;
    case 4:
      return this.notFoundEx;
    default:
      // Reached only for a field with no mapped case.
      throw new IllegalStateException();
    }
  }

  public boolean isSet(TFieldIdEnum paramTFieldIdEnum)
  {
    CreateTagResultField localCreateTagResultField = (CreateTagResultField)paramTFieldIdEnum;
    // Checked before ordinal() so a null field gives IllegalArgumentException rather than
    // NullPointerException.
    if (localCreateTagResultField == null) {
      throw new IllegalArgumentException();
    }
    switch (getSwitchMap()[localCreateTagResultField.ordinal()])
    {
    case 1:
      return isSetSuccess();
    case 2:
      return isSetUserEx();
    case 3:
      return isSetSysEx();
    case 4:
      return isSetNotFoundEx();
    default:
      throw new IllegalStateException();
    }
  }

  public boolean equals(Object paramObject)
  {
    if (paramObject == null)
      return false;
    if (!(paramObject instanceof CreateTagResult)) {
      return false;
    }
    CreateTagResult paramCreateTagResult = (CreateTagResult)paramObject;
    // Both unset counts as equal. Exactly one set is never equal.
    boolean i = isSetSuccess();
    boolean j = paramCreateTagResult.isSetSuccess();
    if ((i || j) && (
      !i || !j || !this.success.isEqualTo(paramCreateTagResult.success))) {
      return false;
    }
    i = isSetUserEx();
    j = paramCreateTagResult.isSetUserEx();
    if ((i || j) && (
      !i || !j || !this.userEx.isEqualTo(paramCreateTagResult.userEx))) {
      return false;
    }
    i = isSetSysEx();
    j = paramCreateTagResult.isSetSysEx();
    // Exceptions are compared with matches, while the Tag uses isEqualTo.
    if ((i || j) && (
      !i || !j || !this.sysEx.matches(paramCreateTagResult.sysEx))) {
      return false;
    }
    i = isSetNotFoundEx();
    j = paramCreateTagResult.isSetNotFoundEx();
    if ((i || j) && (
      !i || !j || !this.notFoundEx.matches(paramCreateTagResult.notFoundEx)))
    {
      return false;
    }
    return true;
  }

  /**
   * Same value for every instance, so it agrees with equals whatever fields are set.
   */
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name, then field by field in id order. Unset sorts before set, then the values
   * compare. Example: a result holding only userEx sorts before one holding success, since
   * false.compareTo(true) is -1.
   */
  public int compareTo(Object paramObject)
  {
    CreateTagResult paramCreateTagResult = (CreateTagResult)paramObject;
    // Given the cast above, this differs only for subclasses.
    if (!getClass().equals(paramCreateTagResult.getClass()))
    {
      return getClass().getName().compareTo(paramCreateTagResult.getClass().getName());
    }
    int i;

    i = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(paramCreateTagResult.isSetSuccess()));
    if (i != 0)
      return i;
    if (isSetSuccess()) {
      i = TBaseHelper.compareTo(this.success, paramCreateTagResult.success);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetUserEx()).compareTo(Boolean.valueOf(paramCreateTagResult.isSetUserEx()));
    if (i != 0)
      return i;
    if (isSetUserEx()) {
      i = TBaseHelper.compareTo(this.userEx, paramCreateTagResult.userEx);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetSysEx()).compareTo(Boolean.valueOf(paramCreateTagResult.isSetSysEx()));
    if (i != 0)
      return i;
    if (isSetSysEx()) {
      i = TBaseHelper.compareTo(this.sysEx, paramCreateTagResult.sysEx);
      if (i != 0)
        return i;
    }
    i = Boolean.valueOf(isSetNotFoundEx()).compareTo(Boolean.valueOf(paramCreateTagResult.isSetNotFoundEx()));
    if (i != 0)
      return i;
    if (isSetNotFoundEx()) {
      i = TBaseHelper.compareTo(this.notFoundEx, paramCreateTagResult.notFoundEx);
      if (i != 0)
        return i;
    }
    return 0;
  }

  public TFieldIdEnum fieldForId(int paramInt)
  {
    // Null for any id other than 0 to 3.
    return CreateTagResultField.findByThriftId(paramInt);
  }

  /**
   * Throws NullPointerException if the protocol's scheme class is neither StandardScheme nor
   * TupleScheme, since only those two are registered.
   */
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
   * Unset fields print as null, in id order.
   */
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("createTag_result(");

    localStringBuilder.append("success:");
    if (this.success == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.success);
    }

    localStringBuilder.append(", ");
    localStringBuilder.append("userEx:");
    if (this.userEx == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.userEx);
    }

    localStringBuilder.append(", ");
    localStringBuilder.append("sysEx:");
    if (this.sysEx == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.sysEx);
    }

    localStringBuilder.append(", ");
    localStringBuilder.append("notFoundEx:");
    if (this.notFoundEx == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.notFoundEx);
    }

    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  /**
   * Runs at class load, so both scheme factories and metaDataMap exist before any instance is read
   * or written.
   */
  static
  {
    schemes.put(StandardScheme.class, new CreateTagResultStandardSchemeFactory((byte)0));

    schemes.put(TupleScheme.class, new CreateTagResultTupleSchemeFactory((byte)0));

    Map localMap = new EnumMap(CreateTagResultField.class);
    // Requirement type 3 is Thrift's default. Only the success entry names its class; the
    // exception entries record just struct type 12.
    localMap.put(CreateTagResultField.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, Tag.class)));

    localMap.put(CreateTagResultField.USER_EX, new FieldMetaData("userEx", (byte)3, new FieldValueMetaData((byte)12)));

    localMap.put(CreateTagResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, new FieldValueMetaData((byte)12)));

    localMap.put(CreateTagResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, new FieldValueMetaData((byte)12)));

    // Published read-only and registered for this class with FieldMetaData.
    metaDataMap = Collections.unmodifiableMap(localMap);
    FieldMetaData.addStructMetaDataMap(CreateTagResult.class, metaDataMap);
  }
}
