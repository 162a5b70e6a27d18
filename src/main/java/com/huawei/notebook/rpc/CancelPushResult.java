/*
 * Holds the outcome of a cancelPush call as a Thrift struct with three optional exception fields,
 * userEx, sysEx and notFoundEx, each treated as present exactly when it is non-null. Generic
 * access by field enum goes through buildFieldIdMap, which turns an enum ordinal into the Thrift
 * field id that the getFieldValue, isSet and setFieldValue switches branch on. Serialization is
 * handed to a scheme chosen by the protocol's scheme class from the factories registered in the
 * static block. Equality, ordering and toString all walk the fields in the order userEx, sysEx,
 * notFoundEx.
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

public class CancelPushResult implements Serializable, Cloneable, TBase {
    /**
     * Cache from CancelPushResultField ordinal to Thrift field id; null until buildFieldIdMap
     * first fills it.
     */
    private static int[] fieldIdMap;
    /**
     * Type code 12 is Thrift's STRUCT type, and the short is the field id used on the wire:
     * notFoundEx is 3, sysEx is 2 and userEx is 1.
     */
    static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte) 12, (short) 3);
    static final TStruct STRUCT_DESC = new TStruct("cancelPush_result");
    static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte) 12, (short) 2);
    static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte) 12, (short) 1);
    /**
     * Read-only per-field metadata keyed by CancelPushResultField, also registered with
     * FieldMetaData for this class in the static block.
     */
    public static final Map metaDataMap;
    /**
     * Keyed by StandardScheme.class or TupleScheme.class; read and write look up the protocol's
     * getScheme() here, and a scheme class that isn't a key yields null and a
     * NullPointerException.
     */
    private static final Map schemeFactories = new HashMap();
    /**
     * Presence of each exception is defined only by null-ness; no separate flags are kept.
     */
    public MemNotFoundException notFoundEx;
    public MemSystemException sysEx;
    public MemUserException userEx;

    static {
        schemeFactories.put(StandardScheme.class, new CancelPushResultStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new CancelPushResultTupleSchemeFactory((byte) 0));
        // EnumMap keeps entries in enum order; requirement code 3 is Thrift's default requirement,
        // and value type 12 marks each field as a struct.
        Map tmpMap = new EnumMap(CancelPushResultField.class);
        tmpMap.put(CancelPushResultField.USER_EX, new FieldMetaData("userEx", (byte) 3,
                new FieldValueMetaData((byte) 12)));
        tmpMap.put(CancelPushResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3,
                new FieldValueMetaData((byte) 12)));
        tmpMap.put(CancelPushResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3,
                new FieldValueMetaData((byte) 12)));
        // Wrapping the map before publishing it lets callers read the metadata but not change it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CancelPushResult.class, metaDataMap);
    }

    /**
     * Builds the ordinal-to-id array once, so the switches follow wire ids instead of enum order.
     * There is no locking: concurrent first calls each build an array with the same contents, and
     * the last assignment wins.
     */
    private static int[] buildFieldIdMap() {
        int[] ids = fieldIdMap;
        if (ids == null) {
            ids = new int[CancelPushResultField.values().length];
            // Each slot is guarded on its own: if a constant is missing at run time, the
            // NoSuchFieldError is swallowed and that slot stays 0, which the callers' switches
            // route to their default branch.
            try {
                ids[CancelPushResultField.NOT_FOUND_EX.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                ids[CancelPushResultField.SYS_EX.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                ids[CancelPushResultField.USER_EX.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            fieldIdMap = ids;
        }
        return ids;
    }

    public CancelPushResult() {
    }

    /**
     * Backs deepCopy: each set field gets a new exception object from that type's copy
     * constructor, and unset fields stay null.
     */
    private CancelPushResult(CancelPushResult other) {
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

    // No-op hooks invoked by the scheme classes after reading or before writing.
    public static void validateUserEx() {
    }

    public static void validateSysEx() {
    }

    public static void validateNotFoundEx() {
    }

    public static void validate() {
    }

    @Override
    public TBase deepCopy() {
        return new CancelPushResult(this);
    }

    /**
     * Nulling the fields is all that is needed, since each isXxxSet method only tests for null.
     */
    @Override
    public void clear() {
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

    public final boolean isUserExSet() {
        return this.userEx != null;
    }

    public final boolean isSysExSet() {
        return this.sysEx != null;
    }

    public final boolean isNotFoundExSet() {
        return this.notFoundEx != null;
    }

    /**
     * The cast means a different enum type throws ClassCastException, and a null field throws
     * NullPointerException at ordinal(); an id outside 1 to 3 throws IllegalStateException.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (buildFieldIdMap()[((CancelPushResultField) field).ordinal()]) {
            case 1:
                return this.userEx;
            case 2:
                return this.sysEx;
            case 3:
                return this.notFoundEx;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException.
     */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (buildFieldIdMap()[((CancelPushResultField) field).ordinal()]) {
            case 1:
                return isUserExSet();
            case 2:
                return isSysExSet();
            case 3:
                return isNotFoundExSet();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null value clears the field; any other value is cast to that field's exception type, so a
     * mismatched value throws ClassCastException. An unmapped id is ignored silently, whereas
     * getFieldValue and isSet throw for it.
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (buildFieldIdMap()[((CancelPushResultField) field).ordinal()]) {
            case 1:
                if (value == null) {
                    this.userEx = null;
                    return;
                } else {
                    this.userEx = (MemUserException) value;
                    return;
                }
            case 2:
                if (value == null) {
                    this.sysEx = null;
                    return;
                } else {
                    this.sysEx = (MemSystemException) value;
                    return;
                }
            case 3:
                if (value == null) {
                    this.notFoundEx = null;
                    return;
                } else {
                    this.notFoundEx = (MemNotFoundException) value;
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Fields are checked in order: both absent passes, presence on only one side returns false,
     * and two present values must agree. userEx uses isEqualTo and the other two use matches, both
     * methods of the exception classes.
     */
    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (object == null) {
            return false;
        }
        if (!(object instanceof CancelPushResult)) {
            return false;
        }
        CancelPushResult that = (CancelPushResult) object;
        if (that == null) {
            return false;
        }
        boolean this_present_userEx = isUserExSet();
        boolean that_present_userEx = that.isUserExSet();
        if ((this_present_userEx || that_present_userEx) && (!this_present_userEx || !that_present_userEx || !this.userEx.isEqualTo(that.userEx))) {
            return false;
        }
        boolean this_present_sysEx = isSysExSet();
        boolean that_present_sysEx = that.isSysExSet();
        if ((this_present_sysEx || that_present_sysEx) && (!this_present_sysEx || !that_present_sysEx || !this.sysEx.matches(that.sysEx))) {
            return false;
        }
        boolean this_present_notFoundEx = isNotFoundExSet();
        boolean that_present_notFoundEx = that.isNotFoundExSet();
        // The notFoundEx result becomes the return value, so z stays true only if both sides lack
        // notFoundEx or the two values match.
        if (this_present_notFoundEx || that_present_notFoundEx) {
            if (!this_present_notFoundEx || !that_present_notFoundEx) {
                return false;
            }
            z = this.notFoundEx.matches(that.notFoundEx);
        }
        return z;
    }

    /**
     * A constant keeps hashCode consistent with equals whatever the field values.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * A non-CancelPushResult argument fails the cast with ClassCastException; a subclass is
     * ordered by class name. Otherwise each field compares presence first (false sorts before
     * true), then values through TBaseHelper only when both are set. For example, if only this
     * side has userEx, Boolean true compared with false gives 1 and this sorts after.
     */
    @Override
    public int compareTo(Object other) {
        CancelPushResult typedOther = (CancelPushResult) other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isUserExSet()).compareTo(Boolean.valueOf(typedOther.isUserExSet()));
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
            return TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
        }
        return 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return CancelPushResultField.findByThriftId(fieldId);
    }

    /**
     * The protocol selects the standard or tuple scheme, which fills this object in place.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Absent fields print as the literal null, e.g. cancelPush_result(userEx:null, sysEx:null,
     * notFoundEx:null) for a new instance.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("cancelPush_result(");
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
}
