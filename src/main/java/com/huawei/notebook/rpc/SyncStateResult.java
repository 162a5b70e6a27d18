/*
 * Holds a Thrift struct written under the name getSyncState_result, with four struct-typed fields:
 * a SyncState success value and three error values, each counted as present only when it is
 * non-null. read and write choose the standard or tuple scheme from schemeFactories by the scheme
 * class the protocol reports. Those schemes fill or emit the public fields directly and call the
 * static hooks as they go. The static block registers both factories and the field metadata keyed
 * by SyncStateResultField, whose ids 0 to 3 match the TField descriptors here, and equality and
 * ordering walk the fields in that id order.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SyncStateResult implements Serializable, Cloneable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("getSyncState_result");
  /**
   * Field headers used by the standard writer; type 12 is Thrift's STRUCT, and the ids 0 to 3 must
   * equal those in SyncStateResultField and the case labels in the standard reader.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
  static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte)12, (short)1);
  static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte)12, (short)2);
  static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte)12, (short)3);
  /**
   * Filled once in the static block; every read and write call fetches a scheme through it.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;

  /**
   * Public so the schemes can assign it directly; null means absent, and isSetSuccess, equals,
   * compareTo and both writers rely on that.
   */
  public SyncState success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;

  public static final Map<SyncStateResultField, FieldMetaData> metaDataMap;

  public SyncStateResult() {
  }

  /**
   * Used by deepCopy; each set field is passed to a constructor of its own type that takes the
   * other's value, and unset fields stay null.
   */
  private SyncStateResult(SyncStateResult other) {
    if (other.isSetSuccess()) {
      this.success = new SyncState(other.success);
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

  // Hooks run by the schemes after a field or the whole struct is read; they do nothing.
  public static void markSuccessSet() {
  }

  public static void markUserExSet() {
  }

  public static void markSysExSet() {
  }

  public static void markNotFoundExSet() {
  }

  /**
   * Also run before the standard writer emits anything; there are no required fields, so nothing
   * is checked.
   */
  public static void validate() {
  }

  public final boolean isSetSuccess() {
    return this.success != null;
  }

  public final boolean isSetUserEx() {
    return this.userEx != null;
  }

  public final boolean isSetSysEx() {
    return this.sysEx != null;
  }

  public final boolean isSetNotFoundEx() {
    return this.notFoundEx != null;
  }

  /**
   * Nulling a field is what marks it unset, so after clear every isSet method returns false and
   * both writers emit no field bodies.
   */
  @Override
  public void clear() {
    this.success = null;

    this.userEx = null;

    this.sysEx = null;

    this.notFoundEx = null;
  }

  @Override
  public int compareTo(Object other) {
    int lastComparison;
    // The cast comes first, so an argument of another type throws ClassCastException, and the
    // class-name branch only separates subclasses.
    SyncStateResult typedOther = (SyncStateResult)other;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    // Presence is compared before value, and false sorts before true; if this has success and the
    // other does not, Boolean.TRUE.compareTo(false) gives 1, so the result holding success orders
    // after.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(typedOther.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      // Reached only when both sides have success, because unequal presence has already returned.
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(typedOther.isSetUserEx());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserEx()) {
      lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(typedOther.isSetSysEx());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSysEx()) {
      lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(typedOther.isSetNotFoundEx());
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
    return new SyncStateResult(this);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Maps ids 0 to 3 to their fields and any other id to null.
    return SyncStateResultField.findByThriftId(fieldId);
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    // A null field makes the switch itself throw NullPointerException, whereas isSet throws
    // IllegalArgumentException for null.
    switch ((SyncStateResultField)field) {
    case SUCCESS:
      return this.success;
    case USER_EX:
      return this.userEx;
    case SYS_EX:
      return this.sysEx;
    case NOT_FOUND_EX:
      return this.notFoundEx;
    default:
      throw new IllegalStateException();
    }
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    SyncStateResultField typedField = (SyncStateResultField)field;
    if (typedField == null) {
      throw new IllegalArgumentException();
    }
    switch (typedField) {
    case SUCCESS:
      return isSetSuccess();
    case USER_EX:
      return isSetUserEx();
    case SYS_EX:
      return isSetSysEx();
    case NOT_FOUND_EX:
      return isSetNotFoundEx();
    default:
      throw new IllegalStateException();
    }
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    // A null value unsets the field, and a value of the wrong type throws ClassCastException from
    // the cast.
    switch ((SyncStateResultField)field) {
    case SUCCESS:
      if (value == null) {
        this.success = null;
      } else {
        this.success = (SyncState)value;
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
    default:
      break;
    }
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The scheme class the protocol reports picks the entry; StandardScheme and TupleScheme are
    // the only ones registered.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Example output with only sysEx set: getSyncState_result(success:null, userEx:null,
    // sysEx:<sysEx text>, notFoundEx:null).
    StringBuilder sb = new StringBuilder("getSyncState_result(");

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
    // The same variable holds both factories in turn; each put stores the instance it refers to at
    // that moment.
    org.apache.thrift.scheme.SchemeFactory factory = new SyncStateResultStandardSchemeFactory((byte)0);

    schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    schemeFactories.put(StandardScheme.class, factory);

    factory = new SyncStateResultTupleSchemeFactory((byte)0);

    schemeFactories.put(TupleScheme.class, factory);

    Map tmpMap = new EnumMap(SyncStateResultField.class);

    // Requirement 3 is Thrift's DEFAULT and type 12 is STRUCT; only success records its class
    // through StructMetaData, while the error fields carry just the type.
    tmpMap.put(SyncStateResultField.SUCCESS, new FieldMetaData("success", (byte)3, 
      new StructMetaData((byte)12, SyncState.class)));

    tmpMap.put(SyncStateResultField.USER_EX, new FieldMetaData("userEx", (byte)3, 
      new FieldValueMetaData((byte)12)));

    tmpMap.put(SyncStateResultField.SYS_EX, new FieldMetaData("sysEx", (byte)3, 
      new FieldValueMetaData((byte)12)));

    tmpMap.put(SyncStateResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte)3, 
      new FieldValueMetaData((byte)12)));

    // Wrapped read-only before it is registered, so the per-class metadata cannot be changed
    // through metaDataMap.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SyncStateResult.class, metaDataMap);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof SyncStateResult)) {
      return false;
    }
    SyncStateResult other = (SyncStateResult)that;

    boolean this_present_success = isSetSuccess();
    boolean that_present_success = other.isSetSuccess();
    // For each field, both absent moves on to the next field, exactly one present returns false,
    // and both present compares the values.
    if (this_present_success || that_present_success) {
      if (!this_present_success || !that_present_success) {
        return false;
      }
      if (!this.success.matches(other.success)) {
        return false;
      }
    }
    boolean this_present_userEx = isSetUserEx();
    boolean that_present_userEx = other.isSetUserEx();
    if (this_present_userEx || that_present_userEx) {
      if (!this_present_userEx || !that_present_userEx) {
        return false;
      }
      if (!this.userEx.isEqualTo(other.userEx)) {
        return false;
      }
    }
    boolean this_present_sysEx = isSetSysEx();
    boolean that_present_sysEx = other.isSetSysEx();
    if (this_present_sysEx || that_present_sysEx) {
      if (!this_present_sysEx || !that_present_sysEx) {
        return false;
      }
      if (!this.sysEx.matches(other.sysEx)) {
        return false;
      }
    }
    boolean this_present_notFoundEx = isSetNotFoundEx();
    boolean that_present_notFoundEx = other.isSetNotFoundEx();
    if (this_present_notFoundEx || that_present_notFoundEx) {
      if (!this_present_notFoundEx || !that_present_notFoundEx) {
        return false;
      }
      if (!this.notFoundEx.matches(other.notFoundEx)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Returns 0 for every instance, so any two results that equals accepts share a hash code.
    return 0;
  }
}
