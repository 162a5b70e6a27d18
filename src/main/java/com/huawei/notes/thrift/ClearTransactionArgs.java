/*
 * A Thrift argument struct holding one string field, transactionId, that is unset when null.
 * Serialization goes through schemeFactories: read and write pick the standard or tuple scheme
 * that matches the protocol, and those schemes touch the public field directly. Field-generic
 * access (getFieldValue, isSet, setFieldValue) turns the field enum's ordinal into a case number
 * through a lazily built array.
 */
package com.huawei.notes.thrift;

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

public class ClearTransactionArgs implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC;
    /**
     * Field 1 with Thrift type 11, which is STRING; the standard scheme writes this descriptor
     * before the value.
     */
    static final TField TRANSACTION_ID_FIELD_DESC;
    /**
     * Maps an enum ordinal to a switch case number; it is filled on first use by
     * getFieldSwitchMap.
     */
    private static int[] fieldSwitchMap;
    /**
     * Keyed by scheme class; read and write look up the factory for the protocol's scheme.
     */
    private static final Map schemeFactories;
    public static final Map metaDataMap;
    public String transactionId;

    static {
        STRUCT_DESC = new TStruct("clearTransaction_args");
        TRANSACTION_ID_FIELD_DESC = new TField("transactionId", (byte) 11, (short) 1);
        schemeFactories = new HashMap();
        schemeFactories.put(StandardScheme.class, new ClearTransactionArgsStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new ClearTransactionArgsTupleSchemeFactory());
        Map enumMap = new EnumMap(ClearTransactionArgsField.class);
        // Requirement type 3 is Thrift's default requirement, and value type 11 marks a string.
        enumMap.put(ClearTransactionArgsField.TRANSACTION_ID, new FieldMetaData("transactionId", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the metadata with Thrift so it can be found by class.
        FieldMetaData.addStructMetaDataMap(ClearTransactionArgs.class, metaDataMap);
    }

    public ClearTransactionArgs() {
    }

    /**
     * Copy constructor behind deepCopy; Strings are immutable, so sharing the reference gives an
     * independent copy.
     */
    private ClearTransactionArgs(ClearTransactionArgs other) {
        if (other.isSetTransactionId()) {
            this.transactionId = other.transactionId;
        }
    }

    /**
     * Accepts any value, and both schemes call it after reading the field.
     */
    public static void validateTransactionId() {
    }

    public static void validate() {
    }

    public final ClearTransactionArgs setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    /**
     * Only null counts as unset; an empty string is set.
     */
    public final boolean isSetTransactionId() {
        return this.transactionId != null;
    }

    public void clear() {
        this.transactionId = null;
    }

    /**
     * A non-ClearTransactionArgs argument makes the cast throw ClassCastException. Within one
     * class, an unset id sorts before a set one, so unset against "a" gives false.compareTo(true)
     * = -1; two set ids compare as strings.
     */
    public int compareTo(Object other) {
        int lastComparison;
        ClearTransactionArgs typedOther = (ClearTransactionArgs) other;
        if (getClass().equals(typedOther.getClass())) {
            lastComparison = Boolean.valueOf(isSetTransactionId()).compareTo(Boolean.valueOf(typedOther.isSetTransactionId()));
            if (lastComparison == 0) {
                if (!isSetTransactionId()) {
                    return 0;
                }
                lastComparison = TBaseHelper.compareTo(this.transactionId, typedOther.transactionId);
                if (lastComparison == 0) {
                    return 0;
                }
            }
            return lastComparison;
        }
        // Different runtime classes are ordered by class name.
        lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
        return lastComparison == 0 ? 0 : lastComparison;
    }

    public TBase deepCopy() {
        return new ClearTransactionArgs(this);
    }

    /**
     * Equal when both ids are unset, or both are set and hold equal strings; null and other types
     * are unequal.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ClearTransactionArgs) {
            ClearTransactionArgs typedThat = (ClearTransactionArgs) that;
            boolean this_present_transactionId = isSetTransactionId();
            boolean that_present_transactionId = typedThat.isSetTransactionId();
            if (this_present_transactionId || that_present_transactionId) {
                if (!this_present_transactionId || !that_present_transactionId || !this.transactionId.equals(typedThat.transactionId)) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return 0;
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return ClearTransactionArgsField.findByThriftId(fieldId);
    }

    public Object getFieldValue(TFieldIdEnum field) {
        // TRANSACTION_ID maps to case 1; any other field throws IllegalStateException.
        switch (getFieldSwitchMap()[((ClearTransactionArgsField) field).ordinal()]) {
            case 1:
                return this.transactionId;
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (getFieldSwitchMap()[((ClearTransactionArgsField) field).ordinal()]) {
            case 1:
                return isSetTransactionId();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Delegates to the scheme registered for the protocol's scheme class.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (getFieldSwitchMap()[((ClearTransactionArgsField) field).ordinal()]) {
            case 1:
                // Null unsets the field; any other value must be a String, or the cast throws.
                if (value == null) {
                    this.transactionId = null;
                    return;
                } else {
                    setTransactionId((String) value);
                    return;
                }
            default:
                // Unmapped fields are ignored here, whereas getFieldValue and isSet throw for
                // them.
                return;
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("clearTransaction_args(");
        sb.append("transactionId:");
        if (this.transactionId == null) {
            sb.append("null");
        } else {
            sb.append(this.transactionId);
        }
        sb.append(")");
        return sb.toString();
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Built on first call and then cached. The NoSuchFieldError catch covers a constant missing at
     * run time, which leaves its entry at 0 so it hits the default case.
     */
    private static int[] getFieldSwitchMap() {
        int[] ids = fieldSwitchMap;
        if (ids == null) {
            ids = new int[ClearTransactionArgsField.values().length];
            try {
                ids[ClearTransactionArgsField.TRANSACTION_ID.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            fieldSwitchMap = ids;
        }
        return ids;
    }
}
