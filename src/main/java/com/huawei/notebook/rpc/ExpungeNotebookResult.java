/*
 * Holds the reply of the expungeNotebook call as a Thrift struct with four slots: a string result
 * under field id 0 and three exception structs under ids 1 to 3. Any mix of them may be set, and a
 * slot counts as set only while its field is non-null. Serialization is handed to a scheme chosen
 * by the protocol's scheme class, either the field-tagged standard scheme or the compact tuple
 * scheme. Those schemes fill and read the public fields directly. Field-by-field access through
 * the field enum goes through a lazily built table that turns enum ordinals into switch labels.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

public class ExpungeNotebookResult
  implements Serializable, Cloneable, TBase {
  /**
   * Shared by every instance; it stays null until fieldOrdinals first runs and then holds the
   * ordinal-to-label table.
   */
  private static int[] ordinalCache;
  static final TStruct STRUCT_DESC = new TStruct("expungeNotebook_result");
  /**
   * Each descriptor carries the wire name, the Thrift type code (11 for a string, 12 for a struct)
   * and the field id. The standard scheme writes it before the value, so the ids must agree with
   * ExpungeNotebookResultField and with the scheme's read switch.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", 
                                                      (byte) 11, 
                                                      (short) 0);
  static final TField USER_EX_FIELD_DESC = new TField("userEx", 
                                                      (byte) 12, 
                                                      (short) 1);
  static final TField SYS_EX_FIELD_DESC = new TField("sysEx", 
                                                     (byte) 12, 
                                                     (short) 2);
  static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", 
                                                           (byte) 12, 
                                                           (short) 3);
  /**
   * Keyed by the class that TProtocol.getScheme() returns; read and write look their scheme
   * factory up here.
   */
  private static final Map SCHEMES = new HashMap();
  public static final Map META_DATA_MAP;
  /**
   * Null means unset for this field and the three exception fields below, as the isSet methods,
   * equals and both schemes test for null.
   */
  public String success;
  public MemUserException userEx;
  public MemSystemException sysEx;
  public MemNotFoundException notFoundEx;

  static {
    SCHEMES.put(StandardScheme.class, new ExpungeNotebookResultStandardSchemeFactory((byte) 0));
    SCHEMES.put(TupleScheme.class, new ExpungeNotebookResultTupleSchemeFactory((byte) 0));
    // Metadata is keyed by the field enum; requirement code 3 is Thrift's default requirement, and
    // the value codes repeat the wire types of the descriptors above.
    Map tmpMap = new EnumMap(ExpungeNotebookResultField.class);
    tmpMap.put(ExpungeNotebookResultField.SUCCESS, 
               new FieldMetaData("success", (byte) 3, 
                                 new FieldValueMetaData((byte) 11)));
    tmpMap.put(ExpungeNotebookResultField.USER_EX, 
               new FieldMetaData("userEx", (byte) 3, 
                                 new FieldValueMetaData((byte) 12)));
    tmpMap.put(ExpungeNotebookResultField.SYS_EX, 
               new FieldMetaData("sysEx", (byte) 3, 
                                 new FieldValueMetaData((byte) 12)));
    tmpMap.put(ExpungeNotebookResultField.NOT_FOUND_EX, 
               new FieldMetaData("notFoundEx", (byte) 3, 
                                 new FieldValueMetaData((byte) 12)));
    META_DATA_MAP =
        Collections.unmodifiableMap(tmpMap);
    // Registering the map lets generic Thrift code find this struct's metadata by its class.
    FieldMetaData.addStructMetaDataMap(ExpungeNotebookResult.class, 
                                       ExpungeNotebookResult.META_DATA_MAP);
  }

  public ExpungeNotebookResult() {}

  /**
   * The string is shared, since strings are immutable. Each set exception gets a new object built
   * from the other's, so the copy and the original hold distinct exception objects.
   */
  private ExpungeNotebookResult(ExpungeNotebookResult other) {
    if (other.isSetSuccess())
        this.success = other.success;
    if (other.isSetUserEx())
        this.userEx = new MemUserException(other.userEx);
    if (other.isSetSysEx())
        this.sysEx = new MemSystemException(other.sysEx);
    if (other.isSetNotFoundEx())
        this.notFoundEx = new MemNotFoundException(other.notFoundEx);
  }

  public static void validateSuccess()  {  }

  public static void validateUserEx()  {  }

  public static void validateSysEx()  {  }

  public static void validateNotFoundEx()  {  }

  public static void validate()  {  }

  // Maps each field's ordinal to the case label used in the switches below
  private static int[] fieldOrdinals() {
    // Built on the first call and then kept in ordinalCache, so later calls reuse the same array;
    // entries left at 0 fall into the default branches below.
    int[] _result =
        ExpungeNotebookResult.ordinalCache;
    if (_result == null) {
      _result =
          new int[ExpungeNotebookResultField.values().length];
      try {
        // NOT_FOUND_EX is the fourth constant, ordinal 3, so entry 3 becomes 4. Likewise SUCCESS
        // at ordinal 0 maps to label 1, and getFieldValue(SUCCESS) takes case 1.
        _result[ExpungeNotebookResultField.NOT_FOUND_EX.ordinal()] = 4;
      }
      catch (NoSuchFieldError _ignored) {
      }
      try {
        _result[ExpungeNotebookResultField.SUCCESS.ordinal()] = 1;
      }
      catch (NoSuchFieldError _ignored) {
      }
      try {
        _result[ExpungeNotebookResultField.SYS_EX.ordinal()] = 3;
      }
      catch (NoSuchFieldError _ignored) {
      }
      try {
        _result[ExpungeNotebookResultField.USER_EX.ordinal()] = 2;
      }
      catch (NoSuchFieldError _ignored) {
      }
      ExpungeNotebookResult.ordinalCache =
          _result;
    }
    return _result;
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

  public void clear() {
    this.success = null;
    this.userEx = null;
    this.sysEx = null;
    this.notFoundEx = null;
  }

  /**
   * Throws ClassCastException if the argument is not an ExpungeNotebookResult. Fields are compared
   * in id order, and the first difference decides the result.
   */
  public int compareTo(Object other) {
    int lastComparison = 0;
    ExpungeNotebookResult typedOther = (ExpungeNotebookResult) other;
    if (!this.getClass().equals(typedOther.getClass())) {
        return this.getClass().getName().
          compareTo(typedOther.getClass().getName());
    } else {
        // Set-ness is compared first: Boolean false sorts before true, so an instance with success
        // unset orders before one with it set, whatever the value.
        lastComparison =
          Boolean.valueOf(this.isSetSuccess()).
          compareTo(typedOther.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Both sides are set here, because the set-ness check above returned on any mismatch.
        if (this.isSetSuccess()) {
            lastComparison =
              TBaseHelper.compareTo(this.success, typedOther.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
          Boolean.valueOf(this.isSetUserEx()).
          compareTo(typedOther.isSetUserEx());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetUserEx()) {
            lastComparison =
              TBaseHelper.compareTo(this.userEx, typedOther.userEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
          Boolean.valueOf(this.isSetSysEx()).
          compareTo(typedOther.isSetSysEx());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetSysEx()) {
            lastComparison =
              TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison =
          Boolean.valueOf(this.isSetNotFoundEx()).
          compareTo(typedOther.isSetNotFoundEx());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetNotFoundEx()) {
            lastComparison =
              TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
    }
    return 0;
  }

  public TBase deepCopy() {
    // The copy gets its own exception objects, so changing them does not affect this instance.
    return new ExpungeNotebookResult(this);
  }

  /**
   * A field set on one side and unset on the other makes the instances unequal; when both are set,
   * the values are compared with their own equals.
   */
  public boolean equals(Object other) {
    if (other == null ||
            !(other instanceof ExpungeNotebookResult))
        return false;
    ExpungeNotebookResult that =
      (ExpungeNotebookResult) other;
    if (that == null)
        return false;
    boolean this_present_success = this.isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    if ((this_present_success || that_present_success) &&
            !(this_present_success && that_present_success))
        return false;
    // Reaching here with either flag true means both are true, so neither success is null when
    // dereferenced.
    if (this_present_success || that_present_success) {
        if (!this.success.equals(that.success))
            return false;
    }
    boolean this_present_userEx = this.isSetUserEx();
    boolean that_present_userEx = that.isSetUserEx();
    if ((this_present_userEx || that_present_userEx) &&
            !(this_present_userEx && that_present_userEx))
        return false;
    if (this_present_userEx || that_present_userEx) {
        if (!this.userEx.equals(that.userEx))
            return false;
    }
    boolean this_present_sysEx = this.isSetSysEx();
    boolean that_present_sysEx = that.isSetSysEx();
    if ((this_present_sysEx || that_present_sysEx) &&
            !(this_present_sysEx && that_present_sysEx))
        return false;
    if (this_present_sysEx || that_present_sysEx) {
        if (!this.sysEx.equals(that.sysEx))
            return false;
    }
    boolean this_present_notFoundEx = this.isSetNotFoundEx();
    boolean that_present_notFoundEx = that.isSetNotFoundEx();
    if ((this_present_notFoundEx || that_present_notFoundEx) &&
            !(this_present_notFoundEx && that_present_notFoundEx))
        return false;
    if (this_present_notFoundEx || that_present_notFoundEx) {
        if (!this.notFoundEx.equals(that.notFoundEx))
            return false;
    }
    return true;
  }

  public int hashCode() {
    // Every instance gives the same hash, which keeps it consistent with equals whatever fields
    // are set.
    return 0;
  }

  public TFieldIdEnum fieldForId(int fieldId) {
    // Returns null for an id outside 0 to 3.
    return ExpungeNotebookResultField.findByThriftId(fieldId);
  }

  public Object getFieldValue(TFieldIdEnum field) {
    // A null field throws NullPointerException from ordinal(), and a field of another enum type
    // throws ClassCastException.
    switch (this.fieldOrdinals()[
        ((ExpungeNotebookResultField) field).ordinal()]) {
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

  public boolean isSet(TFieldIdEnum field) {
    // Null is rejected before the lookup, unlike getFieldValue and setFieldValue.
    if (field == null)
        throw new IllegalArgumentException();
    switch (this.fieldOrdinals()[
        ((ExpungeNotebookResultField) field).ordinal()]) {
        case 1:
            return this.isSetSuccess();

        case 2:
            return this.isSetUserEx();

        case 3:
            return this.isSetSysEx();

        case 4:
            return this.isSetNotFoundEx();

        default:
            throw new IllegalStateException();
    }
  }

  /**
   * If the protocol reports a scheme class that is not a key of SCHEMES, the lookup yields null
   * and the call throws NullPointerException.
   */
  public void read(TProtocol p) throws TException {
    ((SchemeFactory) ExpungeNotebookResult.SCHEMES.
      get(p.getScheme())).getScheme().
      read(p, this);
  }

  /**
   * A null value unsets the field. A non-null value must have the field's Java type or the cast
   * throws ClassCastException, and a label without a case leaves the struct unchanged.
   */
  public void setFieldValue(TFieldIdEnum field, Object value) {
    switch (this.fieldOrdinals()[
        ((ExpungeNotebookResultField) field).ordinal()]) {
        case 1:
            if (value == null) {
                this.success = null;
            }
            else {
                this.success = ((String) value);
            }
            break;

        case 2:
            if (value == null) {
                this.userEx = null;
            }
            else {
                this.userEx = ((MemUserException) value);
            }
            break;

        case 3:
            if (value == null) {
                this.sysEx = null;
            }
            else {
                this.sysEx = ((MemSystemException) value);
            }
            break;

        case 4:
            if (value == null) {
                this.notFoundEx = null;
            }
            else {
                this.notFoundEx = ((MemNotFoundException) value);
            }
            break;
    }
  }

  public String toString() {
    // The output reads "expungeNotebook_result(success:…, userEx:…, sysEx:…, notFoundEx:…)", with
    // the word null printed for each unset field.
    StringBuilder sb = new StringBuilder("expungeNotebook_result(");
    sb.append("success:");
    if (this.success == null)
        sb.append("null");
    else {
        sb.append(this.success);
    }
    sb.append(", ");
    sb.append("userEx:");
    if (this.userEx == null)
        sb.append("null");
    else {
        sb.append(this.userEx);
    }
    sb.append(", ");
    sb.append("sysEx:");
    if (this.sysEx == null)
        sb.append("null");
    else {
        sb.append(this.sysEx);
    }
    sb.append(", ");
    sb.append("notFoundEx:");
    if (this.notFoundEx == null)
        sb.append("null");
    else {
        sb.append(this.notFoundEx);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Uses the same SCHEMES lookup as read, so both directions use one scheme for a given protocol.
   */
  public void write(TProtocol p) throws TException {
    ((SchemeFactory) ExpungeNotebookResult.SCHEMES.
      get(p.getScheme())).getScheme().
      write(p, this);
  }
}
