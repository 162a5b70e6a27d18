/*
 * Holds the reply of a createTag call as four struct fields: the created tag on success, or one of
 * three error structs. Instances reach the wire through read and write. These look up a
 * per-protocol factory registered in the static block and hand the work to the standard or tuple
 * scheme, which fills the public fields directly. Field-id access through setFieldValue,
 * getFieldValue and isSet goes through a lazily built ordinal table shared by all instances. The
 * class itself does not limit how many fields are set at once.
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

public class CreateTagResult
  implements Serializable, Cloneable, TBase
{
  /**
   * A public field counts as set when it is non-null; the isSet methods, equals, compareTo and
   * toString all read null as absent.
   */
  public Tag success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;
  /**
   * Maps a CreateTagResultField ordinal to the case number used by the switches below; it stays
   * null until getSwitchMap first builds it.
   */
  private static int[] switchMap;
  /**
   * Wire descriptors: the struct name, and for each field its name, Thrift type 12 (struct) and id
   * 0 through 3. The standard scheme uses them when writing.
   */
  static final TStruct structDesc = new TStruct("createTag_result");
  static final TField successField = new TField("success", (byte)12, (short)0);

  static final TField userExField = new TField("userEx", (byte)12, (short)1);

  static final TField sysExField = new TField("sysEx", (byte)12, (short)2);

  static final TField notFoundExField = new TField("notFoundEx", (byte)12, (short)3);

  /**
   * Keyed by the scheme class a protocol reports; the static block registers only StandardScheme
   * and TupleScheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Read-only per-field metadata; the static block also registers it with Thrift's global
   * FieldMetaData registry.
   */
  public static final Map<CreateTagResultField, FieldMetaData> metaDataMap;

  public CreateTagResult()
  {
  }

  /**
   * Backs deepCopy: each set field is rebuilt with its own type's copy constructor, and unset
   * fields stay null.
   */
  private CreateTagResult(CreateTagResult other)
  {
    if (other.isSetSuccess()) {
      this.success = new Tag(other.success);
    }
    if (other.isSetUserEx()) {
      this.userEx = new MemUserException(other.userEx);
    }
    if (other.isSetSysEx()) {
      this.sysEx = new MemSystemException(other.sysEx);
    }
    if (other.isSetNotFoundEx())
      this.notFoundEx = new MemNotFoundException(other.notFoundEx);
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

  public static void validate() {
  }

  // Lazily built table mapping a field's ordinal to its switch case.
  private static int[] getSwitchMap()
  {
    // Reads the static field once into a local, so the method returns the same table it checked or
    // built. Concurrent first calls may each build one, all with the same entries.
    int[] table = switchMap;
    if (table == null) {
      table = new int[CreateTagResultField.values().length];
      // Each entry sits in its own try, so a constant missing at runtime only leaves its slot at
      // 0, which every switch sends to its default branch.
      try {
        // NOT_FOUND_EX has ordinal 3, so table[3] = 4 routes it to case 4.
        table[CreateTagResultField.NOT_FOUND_EX.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
        table[CreateTagResultField.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
        table[CreateTagResultField.SYS_EX.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
        table[CreateTagResultField.USER_EX.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      switchMap = table;
    }
    return table;
  }

  public TBase deepCopy()
  {
    return new CreateTagResult(this);
  }

  public void clear()
  {
    // Resets the struct to all-absent; afterwards every isSet method returns false.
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

  public void setFieldValue(TFieldIdEnum fieldId, Object value)
  {
    CreateTagResultField field = (CreateTagResultField)fieldId;
    // Example: USER_EX has ordinal 1 and the table maps it to 2, so case 2 stores value into
    // userEx. A null value clears the field, and a value of the wrong type fails at the cast with
    // ClassCastException. Ordinals with no table entry are ignored without error.
    switch (getSwitchMap()[field.ordinal()])
    {
    case 1:
      if (value == null)
        this.success = null;
      else
        this.success = (Tag)value;
      break;
    case 2:
      if (value == null)
        this.userEx = null;
      else
        this.userEx = (MemUserException)value;
      break;
    case 3:
      if (value == null)
        this.sysEx = null;
      else
        this.sysEx = (MemSystemException)value;
      break;
    case 4:
      if (value == null)
        this.notFoundEx = null;
      else
        this.notFoundEx = (MemNotFoundException)value;
      break;
    default:
      break;
    }
  }

  public Object getFieldValue(TFieldIdEnum fieldId)
  {
    CreateTagResultField field = (CreateTagResultField)fieldId;
    // Unlike setFieldValue, an ordinal with no table entry throws IllegalStateException here.
    switch (getSwitchMap()[field.ordinal()])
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
      throw new IllegalStateException();
    }
  }

  public boolean isSet(TFieldIdEnum fieldId)
  {
    CreateTagResultField field = (CreateTagResultField)fieldId;
    // A null id is rejected before the table lookup, which would otherwise fail on
    // field.ordinal().
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (getSwitchMap()[field.ordinal()])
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

  /**
   * Compares field by field in id order. A field matches when both sides are unset, or when both
   * are set and equal by that type's own comparison. Example: this has only success set, while
   * other has success and userEx set. Even if success matches, userEx is set on one side only, so
   * the result is false.
   */
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof CreateTagResult)) {
      return false;
    }
    CreateTagResult other = (CreateTagResult)that;
    boolean thisSet = isSetSuccess();
    boolean otherSet = other.isSetSuccess();
    if ((thisSet || otherSet) && (
      !thisSet || !otherSet || !this.success.isEqualTo(other.success))) {
      return false;
    }
    thisSet = isSetUserEx();
    otherSet = other.isSetUserEx();
    if ((thisSet || otherSet) && (
      !thisSet || !otherSet || !this.userEx.isEqualTo(other.userEx))) {
      return false;
    }
    thisSet = isSetSysEx();
    otherSet = other.isSetSysEx();
    if ((thisSet || otherSet) && (
      !thisSet || !otherSet || !this.sysEx.matches(other.sysEx))) {
      return false;
    }
    thisSet = isSetNotFoundEx();
    otherSet = other.isSetNotFoundEx();
    if ((thisSet || otherSet) && (
      !thisSet || !otherSet || !this.notFoundEx.matches(other.notFoundEx)))
    {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Returns 0 for every instance, so objects that are equal always share a hash code.
    return 0;
  }

  /**
   * Orders by class name first when the classes differ. Then, for each field in id order, an unset
   * field sorts before a set one, and two set fields compare by value through TBaseHelper.
   * Example: this lacks success while other has it, so false.compareTo(true) gives -1 and no later
   * field is examined. Throws ClassCastException if other is not a CreateTagResult.
   */
  public int compareTo(Object other)
  {
    CreateTagResult typedOther = (CreateTagResult)other;
    if (!getClass().equals(typedOther.getClass()))
    {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    int lastComparison;

    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(Boolean.valueOf(typedOther.isSetUserEx()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetUserEx()) {
      lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(Boolean.valueOf(typedOther.isSetSysEx()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetSysEx()) {
      lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(Boolean.valueOf(typedOther.isSetNotFoundEx()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetNotFoundEx()) {
      lastComparison = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  /**
   * Returns null for any id outside 0 to 3, following findByThriftId.
   */
  public TFieldIdEnum fieldForId(int fieldId)
  {
    return CreateTagResultField.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot)
    throws TException
  {
    // The protocol names its scheme class, which picks the standard or tuple factory; each call
    // builds a fresh scheme object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot)
    throws TException
  {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  public String toString()
  {
    // Renders all four fields in id order, printing absent ones as null.
    StringBuilder sb = new StringBuilder("createTag_result(");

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
   * Runs on class load, so both scheme factories and the metadata map exist before any read, write
   * or metadata lookup.
   */
  static
  {
    schemes.put(StandardScheme.class, new CreateTagResultStandardSchemeFactory((byte)0));

    schemes.put(TupleScheme.class, new CreateTagResultTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(CreateTagResultField.class);
    // Requirement type 3 is Thrift's default. Only success is described with its struct class; the
    // three error fields get a plain struct type 12.
    tmpMap.put(CreateTagResultField.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, Tag.class)));

    tmpMap.put(CreateTagResultField.USER_EX, new FieldMetaData("userEx", (byte)3, new FieldValueMetaData((byte)12)));

    tmpMap.put(CreateTagResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, new FieldValueMetaData((byte)12)));

    tmpMap.put(CreateTagResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, new FieldValueMetaData((byte)12)));

    // Wrapping the EnumMap keeps metaDataMap read-only once published.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CreateTagResult.class, metaDataMap);
  }
}
