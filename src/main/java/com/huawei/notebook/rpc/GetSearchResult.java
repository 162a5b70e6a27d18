/*
 * Holds the reply of a getSearch call as a Thrift struct: a SavedSearch on success, or one of
 * three exception structs. Each is kept in a public field that counts as set when non-null. read
 * and write pick a serializer from schemeMap by the protocol's scheme class, and the standard and
 * tuple scheme classes fill or emit the public fields directly. getFieldValue, isSet and
 * setFieldValue route through getFieldOrdinals, which maps each GetSearchResultField constant to a
 * switch case number. The static block registers the field metadata with Thrift when the class
 * loads.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.SavedSearch;

public class GetSearchResult
    implements
    Serializable, Cloneable, TBase {

  /**
   * Lazily built table from a GetSearchResultField ordinal to the case number used by the switch
   * statements below; it is null until getFieldOrdinals first runs.
   */
  private static int[] fieldOrdinals;

  /**
   * The standard scheme writes these descriptors, so their field ids 0 to 3 must match
   * GetSearchResultField and the ids the reader dispatches on; type 12 is Thrift's struct type.
   */
  static final TStruct structDesc = new TStruct("getSearch_result");
  static final TField successFieldDesc = new TField("success", (byte) 12, (short) 0);
  static final TField userExFieldDesc = new TField("userEx", (byte) 12, (short) 1);
  static final TField sysExFieldDesc = new TField("sysEx", (byte) 12, (short) 2);
  static final TField notFoundExFieldDesc = new TField("notFoundEx", (byte) 12, (short) 3);
  /**
   * Maps a scheme class (StandardScheme or TupleScheme) to the factory that serializes this
   * struct; it is filled in the static block and consulted on every read and write.
   */
  private static final Map schemeMap = new HashMap();

  public GetSearchResult() {
  }

  /**
   * The four result slots; the schemes read into and write from these public fields directly,
   * bypassing the generic accessors.
   */
  public SavedSearch success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;

  /**
   * Unmodifiable field-to-metadata map, also registered with FieldMetaData in the static block.
   */
  public static final Map metaDataMap;

  /**
   * Backs deepCopy: each set field gets a new object from its type's copy constructor, and unset
   * fields stay null in the copy.
   */
  private GetSearchResult(GetSearchResult other) {
    if (other.isSetSuccess()) {
      this.success = new SavedSearch(other.success);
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

  public static void validateSuccess() {
  }

  public static void validateUserEx() {
  }

  public static void validateSysEx() {
  }

  public static void validateNotFoundEx() {
  }

  public static void validate() {
  }

  /**
   * Builds the table on the first call and caches it in fieldOrdinals. For example, SUCCESS
   * (ordinal 0) maps to case 1 and NOT_FOUND_EX (ordinal 3) maps to case 4. Concurrent first calls
   * may each build an array, but every build holds the same values. An entry left at 0 would match
   * no case, so the switches would fall through.
   */
  private static int[] getFieldOrdinals() {
    int[] ids = fieldOrdinals;
    if (ids == null) {
      ids = new int[GetSearchResultField.values().length];
      try {
        ids[GetSearchResultField.NOT_FOUND_EX.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
        ids[GetSearchResultField.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
        ids[GetSearchResultField.SYS_EX.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
        ids[GetSearchResultField.USER_EX.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      fieldOrdinals = ids;
    }
    return ids;
  }

  @Override
  public void clear() {
    this.success = null;
    this.userEx = null;
    this.sysEx = null;
    this.notFoundEx = null;
  }

  /**
   * Orders two results field by field in the order success, userEx, sysEx, notFoundEx. Presence is
   * compared first: an unset field sorts before a set one, since false precedes true. Values are
   * compared through TBaseHelper only when both sides are set. For example, a result holding only
   * success is greater than one holding only userEx, because the success presence check alone
   * yields 1. A non-GetSearchResult argument throws ClassCastException at the cast.
   */
  @Override
  public int compareTo(Object other) {
    int lastComparison = 0;
    GetSearchResult typedOther = (GetSearchResult) other;
    // Instances of different runtime classes are ordered by class name instead of by their fields.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(
        Boolean.valueOf(typedOther.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(
        Boolean.valueOf(typedOther.isSetUserEx()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserEx()) {
      lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(
        Boolean.valueOf(typedOther.isSetSysEx()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSysEx()) {
      lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(
        Boolean.valueOf(typedOther.isSetNotFoundEx()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNotFoundEx()) {
      lastComparison = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public TBase deepCopy() {
    return new GetSearchResult(this);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Unlike compareTo's exact class test, instanceof also admits subclass instances here.
    if (!(that instanceof GetSearchResult))
      return false;
    GetSearchResult typedThat = (GetSearchResult) that;

    // Each field must be unset on both sides, or set on both sides and equal.
    boolean thisPresentSuccess = isSetSuccess();
    boolean thatPresentSuccess = typedThat.isSetSuccess();
    if (thisPresentSuccess || thatPresentSuccess) {
      if (!(thisPresentSuccess && thatPresentSuccess))
        return false;
      if (!this.success.equals(typedThat.success))
        return false;
    }

    boolean thisPresentUserEx = isSetUserEx();
    boolean thatPresentUserEx = typedThat.isSetUserEx();
    if (thisPresentUserEx || thatPresentUserEx) {
      if (!(thisPresentUserEx && thatPresentUserEx))
        return false;
      if (!this.userEx.equals(typedThat.userEx))
        return false;
    }

    boolean thisPresentSysEx = isSetSysEx();
    boolean thatPresentSysEx = typedThat.isSetSysEx();
    if (thisPresentSysEx || thatPresentSysEx) {
      if (!(thisPresentSysEx && thatPresentSysEx))
        return false;
      if (!this.sysEx.equals(typedThat.sysEx))
        return false;
    }

    boolean thisPresentNotFoundEx = isSetNotFoundEx();
    boolean thatPresentNotFoundEx = typedThat.isSetNotFoundEx();
    if (thisPresentNotFoundEx || thatPresentNotFoundEx) {
      if (!(thisPresentNotFoundEx && thatPresentNotFoundEx))
        return false;
      if (!this.notFoundEx.equals(typedThat.notFoundEx))
        return false;
    }

    return true;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for any id outside 0 to 3.
    return GetSearchResultField.findByThriftId(fieldId);
  }

  /**
   * Returns the raw field value, which is null when the field is unset; a field that is not a
   * GetSearchResultField throws ClassCastException at the cast.
   */
  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    GetSearchResultField setField = (GetSearchResultField) field;
    switch (getFieldOrdinals()[setField.ordinal()]) {
      case 1:
        return this.success;

      case 2:
        return this.userEx;

      case 3:
        return this.sysEx;

      case 4:
        return this.notFoundEx;
    }
    // Reached only if a constant's table entry were left at 0.
    throw new IllegalStateException();
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public final boolean isSetNotFoundEx() {
    return this.notFoundEx != null;
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    // A null field is rejected here, before the cast and the table lookup.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (getFieldOrdinals()[((GetSearchResultField) field).ordinal()]) {
      case 1:
        return isSetSuccess();
      case 2:
        return isSetUserEx();
      case 3:
        return isSetSysEx();
      case 4:
        return isSetNotFoundEx();
    }
    throw new IllegalStateException();
  }

  public final boolean isSetSuccess() {
    return this.success != null;
  }

  public final boolean isSetSysEx() {
    return this.sysEx != null;
  }

  public final boolean isSetUserEx() {
    return this.userEx != null;
  }

  /**
   * Looks up the factory by the protocol's scheme class; for a scheme class other than the two
   * registered, the lookup yields null and the getScheme call throws NullPointerException.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemeMap.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * A null value unsets the field. A non-null value is cast to the field's type, so a value of the
   * wrong type throws ClassCastException and leaves the field unchanged.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    GetSearchResultField setField = (GetSearchResultField) field;
    switch (getFieldOrdinals()[setField.ordinal()]) {
      case 1:
        if (value == null) {
          this.success = null;
          return;
        } else {
          this.success = (SavedSearch) value;
          return;
        }

      case 2:
        if (value == null) {
          this.userEx = null;
          return;
        } else {
          this.userEx = (MemUserException) value;
          return;
        }

      case 3:
        if (value == null) {
          this.sysEx = null;
          return;
        } else {
          this.sysEx = (MemSystemException) value;
          return;
        }

      case 4:
        if (value == null) {
          this.notFoundEx = null;
          return;
        } else {
          this.notFoundEx = (MemNotFoundException) value;
          return;
        }
    }

  }

  /**
   * Prints every field, showing unset ones as null, in the form getSearch_result(success:...,
   * userEx:..., sysEx:..., notFoundEx:...).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("getSearch_result(");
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
   * Uses the same lookup as read, so writer and reader must use the same scheme class for the
   * encoded bytes to line up.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemeMap.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  static {
    // At class load, registers the two scheme factories and then builds metadata for the four
    // fields. Each field carries type 12 (struct), and only success records its concrete class,
    // SavedSearch.
    schemeMap.put(StandardScheme.class, new GetSearchResultStandardSchemeFactory((byte) 0));
    schemeMap.put(TupleScheme.class, new GetSearchResultTupleSchemeFactory((byte) 0));
    Map map = new EnumMap(GetSearchResultField.class);
    map.put(GetSearchResultField.SUCCESS, new FieldMetaData("success", (byte) 3,
        new StructMetaData((byte) 12, SavedSearch.class)));
    map.put(GetSearchResultField.USER_EX, new FieldMetaData("userEx", (byte) 3,
        new FieldValueMetaData((byte) 12)));
    map.put(GetSearchResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3,
        new FieldValueMetaData((byte) 12)));
    map.put(GetSearchResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3,
        new FieldValueMetaData((byte) 12)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(GetSearchResult.class, metaDataMap);
  }

}
