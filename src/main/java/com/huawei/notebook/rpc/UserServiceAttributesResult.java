/*
 * Holds the outcome of a getUserServiceAttributes call in four public fields: a UserService result
 * and three exception structs, where a null field counts as unset. read and write look up a
 * factory by the protocol's scheme class, using the map filled in the static block, and pass this
 * object to the scheme that factory returns, which fills or emits the fields directly.
 * UserServiceAttributesResultField supplies the enum keys taken by the generic accessors
 * getFieldValue, setFieldValue and isSet. Copying, ordering, equality and toString all walk the
 * fields in id order 0 to 3.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UserServiceAttributesResult implements Serializable, Cloneable, TBase {

    /**
     * The struct name and the field ids 0 to 3 below must stay in step with UserServiceAttributesResultField and with the
     * bit positions used by UserServiceAttributesResultTupleScheme.
     */
    static final TStruct STRUCT_DESC = new TStruct("getUserServiceAttributes_result");

    /**
     * The standard scheme writes these headers ahead of each set field; each carries the name, the
     * STRUCT type and the id that the reader switches on.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", TType.STRUCT, (short)0);

    static final TField USER_EX_FIELD_DESC = new TField("userEx", TType.STRUCT, (short)1);

    static final TField SYS_EX_FIELD_DESC = new TField("sysEx", TType.STRUCT, (short)2);

    static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", TType.STRUCT, (short)3);

    /**
     * Keyed by the scheme class a protocol reports from getScheme() and filled once during class
     * initialisation, so only StandardScheme and TupleScheme have a factory here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Each of these four fields is null when unset; the isSet methods, the copy constructor,
     * equals and both schemes test for null rather than keeping separate flags.
     */
    public UserService success;

    public MemUserException userEx;

    public MemSystemException sysEx;

    public MemNotFoundException notFoundEx;

    static {
        schemeFactories.put(StandardScheme.class,
                new UserServiceAttributesResultStandardSchemeFactory(
                        (byte) 0));
        schemeFactories.put(TupleScheme.class,
                new UserServiceAttributesResultTupleSchemeFactory(
                        (byte) 0));
    }

    public UserServiceAttributesResult() {

    }

    /**
     * Used by deepCopy. Each set field is rebuilt through its type's constructor that takes the
     * other instance, and unset fields stay null, so the copy has exactly the source's set fields.
     */
    private UserServiceAttributesResult(
            UserServiceAttributesResult other) {
        if (other.isSetSuccess()) {
            this.success = new UserService(
                    other.success);
        }
        if (other.isSetUserEx()) {
            this.userEx = new MemUserException(
                    other.userEx);
        }
        if (other.isSetSysEx()) {
            this.sysEx = new MemSystemException(
                    other.sysEx);
        }
        if (other.isSetNotFoundEx()) {
            this.notFoundEx = new MemNotFoundException(
                    other.notFoundEx);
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

    public static void validateResult() {
    }

    /**
     * Presence is nullness alone, so assigning null to success, directly or through setFieldValue,
     * makes this false.
     */
    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetUserEx() {
        return this.userEx != null;
    }

    /**
     * After clearing, the standard scheme writes only the stop marker and the tuple scheme only an
     * empty bit set.
     */
    @Override
    public void clear() {
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

    /**
     * Orders field by field in id order and stops at the first difference. For each field,
     * presence is compared first, with unset before set: if this has success and other does not,
     * Boolean.TRUE.compareTo(Boolean.FALSE) gives 1, and that is returned without looking further.
     * The values go through TBaseHelper only when both sides have the field.
     */
    @Override
    public int compareTo(
            Object other) {
        // The cast runs before the class check, so other must be a UserServiceAttributesResult or
        // a subclass, and the name comparison below orders only differing subclasses.
        UserServiceAttributesResult typedOther = (UserServiceAttributesResult) other;
        int lastComparison = 0;

        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }

        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
        if (lastComparison == 0) {
            if (isSetSuccess()) {
                lastComparison = TBaseHelper.compareTo(success, typedOther.success);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(Boolean.valueOf(typedOther.isSetUserEx()));
            if (lastComparison == 0) {
                if (isSetUserEx()) {
                    lastComparison = TBaseHelper.compareTo(userEx, typedOther.userEx);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(Boolean.valueOf(typedOther.isSetSysEx()));
                if (lastComparison == 0) {
                    if (isSetSysEx()) {
                        lastComparison = TBaseHelper.compareTo(sysEx, typedOther.sysEx);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(Boolean.valueOf(typedOther.isSetNotFoundEx()));
                    if (lastComparison == 0) {
                        if (isSetNotFoundEx()) {
                            lastComparison = TBaseHelper.compareTo(notFoundEx, typedOther.notFoundEx);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
                        lastComparison = 0;
                    }
                }
            }
        }
        return lastComparison;
    }

    @Override
    public TBase deepCopy() {
        // The copy has the same set fields as this object.
        return new UserServiceAttributesResult(this);
    }

    public final boolean isSetSysEx() {
        return this.sysEx != null;
    }

    /**
     * Two results are equal when each field is either unset in both or set in both with equal
     * values; a field set on only one side returns false at once. Values are checked with
     * isEqualTo for success and userEx and with matches for sysEx and notFoundEx.
     */
    @Override
    public boolean equals(
            Object object) {
        if (object == null) {
            return false;
        }
        if (!(object instanceof UserServiceAttributesResult)) {
            return false;
        }
        UserServiceAttributesResult that = (UserServiceAttributesResult) object;

        boolean this_present_success = true && this.isSetSuccess();
        boolean that_present_success = true && that.isSetSuccess();
        if (this_present_success || that_present_success) {
            if (!(this_present_success && that_present_success)) {
                return false;
            }
            if (!this.success.isEqualTo(that.success)) {
                return false;
            }
        }

        boolean this_present_userEx = true && this.isSetUserEx();
        boolean that_present_userEx = true && that.isSetUserEx();
        if (this_present_userEx || that_present_userEx) {
            if (!(this_present_userEx && that_present_userEx)) {
                return false;
            }
            if (!this.userEx.isEqualTo(that.userEx)) {
                return false;
            }
        }

        boolean this_present_sysEx = true && this.isSetSysEx();
        boolean that_present_sysEx = true && that.isSetSysEx();
        if (this_present_sysEx || that_present_sysEx) {
            if (!(this_present_sysEx && that_present_sysEx)) {
                return false;
            }
            if (!this.sysEx.matches(that.sysEx)) {
                return false;
            }
        }

        boolean this_present_notFoundEx = true && this.isSetNotFoundEx();
        boolean that_present_notFoundEx = true && that.isSetNotFoundEx();
        if (this_present_notFoundEx || that_present_notFoundEx) {
            if (!(this_present_notFoundEx && that_present_notFoundEx)) {
                return false;
            }
            if (!this.notFoundEx.matches(that.notFoundEx)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null rather than throwing for ids outside 0 to 3.
     */
    @Override
    public TFieldIdEnum fieldForId(
            int fieldId) {
        return UserServiceAttributesResultField.findByThriftId(fieldId);
    }

    public final boolean isSetNotFoundEx() {
        return this.notFoundEx != null;
    }

    @Override
    public Object getFieldValue(
            TFieldIdEnum field) {
        // A null field makes the switch throw NullPointerException. The trailing
        // IllegalStateException is reachable only if a constant is added to UserServiceAttributesResultField without a case
        // here.
        UserServiceAttributesResultField fieldId = (UserServiceAttributesResultField) field;
        switch (fieldId) {
            case SUCCESS:
                return success;

            case USER_EX:
                return userEx;

            case SYS_EX:
                return sysEx;

            case NOT_FOUND_EX:
                return notFoundEx;

        }
        throw new IllegalStateException();
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Unlike getFieldValue and setFieldValue, this rejects a null field with
     * IllegalArgumentException before the switch.
     */
    @Override
    public boolean isSet(
            TFieldIdEnum field) {
        UserServiceAttributesResultField fieldId = (UserServiceAttributesResultField) field;
        if (fieldId == null) {
            throw new IllegalArgumentException();
        }

        switch (fieldId) {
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
     * Fields absent from the input keep their current values, so reading into a reused object can
     * leave old values in place unless clear() runs first.
     */
    @Override
    public void read(
            TProtocol iprot)
            throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * A null value clears the field, which also makes its isSet method false. A value of the wrong
     * type throws ClassCastException, and a null field throws NullPointerException from the
     * switch. The value is stored as given.
     */
    @Override
    public void setFieldValue(
            TFieldIdEnum field,
            Object value) {
        UserServiceAttributesResultField fieldId = (UserServiceAttributesResultField) field;
        switch (fieldId) {
            case SUCCESS:
                if (value == null) {
                    success = null;
                } else {
                    success = (UserService) value;
                }
                break;

            case USER_EX:
                if (value == null) {
                    userEx = null;
                } else {
                    userEx = (MemUserException) value;
                }
                break;

            case SYS_EX:
                if (value == null) {
                    sysEx = null;
                } else {
                    sysEx = (MemSystemException) value;
                }
                break;

            case NOT_FOUND_EX:
                if (value == null) {
                    notFoundEx = null;
                } else {
                    notFoundEx = (MemNotFoundException) value;
                }
                break;

            // Unreachable while UserServiceAttributesResultField has only these four constants.
            default:
                break;
        }
    }

    /**
     * Set fields print through their own toString. An empty result prints
     * getUserServiceAttributes_result(success:null, userEx:null, sysEx:null, notFoundEx:null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("getUserServiceAttributes_result(");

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
     * Uses the same factory lookup as read, so the layout written depends only on the scheme class
     * the output protocol reports.
     */
    @Override
    public void write(
            TProtocol oprot)
            throws TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Built in the static block below and exposed only as an unmodifiable view.
     */
    public static final Map<UserServiceAttributesResultField, FieldMetaData> metaDataMap;

    static {
        // An EnumMap keeps entries in UserServiceAttributesResultField order.
        Map<UserServiceAttributesResultField, FieldMetaData> tmpMap = new EnumMap<UserServiceAttributesResultField, FieldMetaData>(UserServiceAttributesResultField.class);
        // Exception fields carry only TType.STRUCT without their class, while success also records
        // UserService.class.
        tmpMap.put(UserServiceAttributesResultField.SUCCESS, new FieldMetaData("success", (byte) 3,
                new StructMetaData(TType.STRUCT, UserService.class)));
        tmpMap.put(UserServiceAttributesResultField.USER_EX, new FieldMetaData("userEx", (byte) 3,
                new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(UserServiceAttributesResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3,
                new FieldValueMetaData(TType.STRUCT)));
        tmpMap.put(UserServiceAttributesResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3,
                new FieldValueMetaData(TType.STRUCT)));
        // tmpMap cannot be reached after this block, so the view cannot be changed by anyone.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map with Thrift's shared metadata under this class, so
        // FieldMetaData.getStructMetaDataMap can return it for UserServiceAttributesResult.
        FieldMetaData.addStructMetaDataMap(UserServiceAttributesResult.class, metaDataMap);
    }
}
