/*
 * Holds the result of a clearTransaction call as a Thrift struct with one field, mgwException,
 * which is unset whenever the reference is null. The read and write methods look up a scheme
 * factory in SCHEME_FACTORIES by the protocol's scheme class and pass the struct to the standard
 * or tuple scheme, which fills or emits the field. The field-generic methods getFieldValue,
 * setFieldValue and isSet turn a ClearTransactionResultField into a switch case through the lazily
 * built fieldSwitchTable. Field metadata is registered with FieldMetaData once, when the class
 * loads.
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

@SuppressWarnings({"rawtypes", "unchecked", "unused", "serial"})
public class ClearTransactionResult
        implements Serializable, Cloneable, TBase {
    // Keyed by the scheme class that a protocol reports from getScheme(). The static block fills
    // it before any read or write can run.
    private static final Map SCHEME_FACTORIES = new HashMap();
    static final TStruct STRUCT_DESC = new TStruct("clearTransaction_result");

    // Type code 12 is Thrift's struct type, and 1 is the field id that the standard scheme checks
    // for when reading.
    static final TField MGW_EXCEPTION_FIELD_DESC = new TField("mgwException", (byte) 12, (short) 1);

    // Cache for fieldSwitchTable, built on first use and reused by every later call.
    private static int[] ordinalMap = null;

    public static final Map METADATA;
    // Null means the field is unset, and every presence check tests this reference.
    public MgwException mgwException;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new ClearTransactionResultStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new ClearTransactionResultTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(ClearTransactionResultField.class);

        // Requirement code 3 is Thrift's default requirement, and value type 12 marks the field as
        // a struct.
        tmpMap.put(ClearTransactionResultField.MGW_EXCEPTION, new FieldMetaData("mgwException",
                (byte) 3, new FieldValueMetaData(
                (byte) 12)));
        METADATA = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(ClearTransactionResult.class, METADATA);
    }

    public ClearTransactionResult() {
    }

    // Builds a new MgwException from the source's exception, so the copy does not hold the same
    // exception object. An unset field stays null.
    private ClearTransactionResult(ClearTransactionResult paramclearTransaction_result) {
        if (paramclearTransaction_result.isSetMgwException()) {
            this.mgwException = new MgwException(paramclearTransaction_result.mgwException);
        }
    }

    // Both hooks do nothing, because the struct has no required fields. The schemes still call
    // them after reading and before writing.
    public static void validate() {
    }

    public static void checkRequiredFields() {
    }

    // Maps each field's ordinal to the case number used in the switches below.
    private static int[] fieldSwitchTable() {
        // Once the cache is filled, this returns at once without building the array again.
        int[] table = ordinalMap;
        if (table != null) {
            return table;
        }
        table = new int[ClearTransactionResultField.values().length];
        // An enum constant that cannot be linked at runtime throws NoSuchFieldError. Catching it
        // leaves that slot at 0, and no switch case matches 0.
        try {
            table[ClearTransactionResultField.MGW_EXCEPTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        ordinalMap = table;
        return ordinalMap;
    }

    public final boolean isSetMgwException() {
        return this.mgwException != null;
    }

    @Override
    public void clear() {
        this.mgwException = null;
    }

    // The argument must be a ClearTransactionResult, or the cast throws. Results of different
    // classes are ordered by class name. Otherwise an unset exception sorts first, because Boolean
    // false < true, and two set exceptions are ordered by TBaseHelper.compareTo. Example: an empty
    // result compared with one holding an exception returns a negative value.
    @Override
    public int compareTo(Object other) {
        ClearTransactionResult typedOther = (ClearTransactionResult) other;
        int lastComparison = 0;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        lastComparison = Boolean.valueOf(isSetMgwException()).compareTo(
                Boolean.valueOf(typedOther.isSetMgwException()));
        if (lastComparison == 0) {
            if (isSetMgwException()) {
                lastComparison = TBaseHelper.compareTo(this.mgwException, typedOther.mgwException);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        }
        return lastComparison;
    }

    @Override
    public TBase deepCopy() {
        return new ClearTransactionResult(this);
    }

    @Override
    public boolean equals(Object other) {
        if ((other == null) || (!(other instanceof ClearTransactionResult))) {
            return false;
        }
        return isEqualTo((ClearTransactionResult) other);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return ClearTransactionResultField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        ClearTransactionResultField clearTransactionResultField = (ClearTransactionResultField) field;
        // A slot left at 0 matches no case and falls through to the IllegalStateException.
        switch (fieldSwitchTable()[clearTransactionResultField.ordinal()]) {
            case 1:
                return this.mgwException;
        }
        throw new IllegalStateException();
    }

    // Two results are equal when neither has mgwException, or when both have one and the
    // exceptions are equal by isEqualTo. If only one side has an exception, they are unequal.
    private boolean isEqualTo(ClearTransactionResult other) {
        boolean equal = true;
        if (other == null) {
            equal = false;
        } else {
            boolean this_present_mgwException = isSetMgwException();
            boolean that_present_mgwException = other.isSetMgwException();
            if (((this_present_mgwException) || (that_present_mgwException))
                    && ((!this_present_mgwException) || (!that_present_mgwException) || (!this.mgwException.isEqualTo(other.mgwException)))) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        ClearTransactionResultField clearTransactionResultField = (ClearTransactionResultField) field;
        // A null field is rejected here, before the call to ordinal() below.
        if (clearTransactionResultField == null) {
            throw new IllegalArgumentException();
        }
        switch (fieldSwitchTable()[clearTransactionResultField.ordinal()]) {
            case 1:
                return isSetMgwException();
        }
        throw new IllegalStateException();
    }

    // Hands this object to the scheme that matches iprot, and that scheme sets the fields of this
    // object in place.
    @Override
    public void read(TProtocol iprot)
            throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    // A null value unsets the field, and a value of any other type than MgwException throws
    // ClassCastException. A slot that matches no case is ignored.
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        ClearTransactionResultField clearTransactionResultField = (ClearTransactionResultField) field;
        switch (fieldSwitchTable()[clearTransactionResultField.ordinal()]) {
            case 1:
                if (value == null)
                    this.mgwException = null;
                else
                    this.mgwException = ((MgwException) value);
                break;
        }
    }

    // With no exception set, this prints "clearTransaction_result(mgwException:null)".
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("clearTransaction_result(");
        sb.append("mgwException:");
        if (this.mgwException == null) {
            sb.append("null");
        } else {
            sb.append(this.mgwException);
        }
        sb.append(")");
        return sb.toString();
    }

    // Sends the struct to the scheme matching oprot, which writes it in that scheme's wire form.
    @Override
    public void write(TProtocol oprot)
            throws TException {
        ((SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
}
