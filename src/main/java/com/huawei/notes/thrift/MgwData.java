/*
 * Thrift struct "MGWData" that carries an int size and a binary zipBall, using ZipPackageField
 * constants to identify its fields. Because size is a primitive, its presence is kept in bit 0 of
 * __isset_bit_vector, while zipBall counts as present whenever it is non-null. The field-generic
 * accessors map fields to switch cases through fieldSwitchTable. read and write pass the struct to
 * the factory registered for the protocol's scheme class.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

@SuppressWarnings({"rawtypes", "unchecked", "serial", "unused"})
public class MgwData
        implements Serializable, Cloneable, TBase {
    // Keyed by ZipPackageField and registered with FieldMetaData for reflective use.
    public static final Map<ZipPackageField, FieldMetaData> METADATA;
    static final TStruct STRUCT_DESC = new TStruct("MGWData");
    // Type 8 is Thrift's i32 and type 11 its string type. Ids 1 and 2 identify size and zipBall on
    // the wire.
    static final TField SIZE_FIELD_DESC = new TField("size", (byte) 8, (short) 1);
    static final TField ZIP_BALL_FIELD_DESC = new TField("zipBall", (byte) 11, (short) 2);
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES =
            new HashMap<Class<? extends IScheme>, SchemeFactory>();
    private static int[] ordinalMap = null;

    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new ZipPackageStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class, new ZipPackageTupleSchemeFactory((byte) 0));
        Map<ZipPackageField, FieldMetaData> tmpMap = new EnumMap<ZipPackageField, FieldMetaData>(ZipPackageField.class);

        tmpMap.put(ZipPackageField.SIZE, new FieldMetaData("size", (byte) 3, new FieldValueMetaData(
                (byte) 8)));
        // true marks the string-typed value as binary, which matches the ByteBuffer field.
        tmpMap.put(ZipPackageField.ZIP_BALL, new FieldMetaData("zipBall", (byte) 3,
                new FieldValueMetaData((byte) 11, true)));
        METADATA = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MgwData.class, METADATA);
    }

    // Bit 0 records whether size has been set, which is needed because an int cannot be null.
    private BitSet __isset_bit_vector = new BitSet(1);
    public int size;
    public ByteBuffer zipBall;

    public MgwData() {
    }

    // Copies the set bits by clearing this bitset and OR-ing in the source's bits. zipBall is
    // copied with copyBinary, so the copy does not share bytes with the source.
    public MgwData(MgwData other) {
        this.__isset_bit_vector.clear();
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        this.size = other.size;
        if (other.isZipBallSet()) {
            this.zipBall = TBaseHelper.copyBinary(other.zipBall);
        }
    }

    public static void validate() {
    }

    public static void checkRequiredFields() {
    }

    // Maps each field's ordinal to the case number used in the switches below.
    private static int[] fieldSwitchTable() {
        // Returns the cached array when it exists; otherwise the array is built once below.
        int[] table = ordinalMap;
        if (table != null) {
            return table;
        }
        table = new int[ZipPackageField.values().length];
        // Each constant is assigned in its own try, so a constant that cannot be linked leaves
        // only its own slot at 0.
        try {
            table[ZipPackageField.SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            table[ZipPackageField.ZIP_BALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        ordinalMap = table;
        return ordinalMap;
    }

    public final int getSize() {
        return this.size;
    }

    // This also marks size as set, so setSize(0) counts as present, whereas clear() leaves size
    // unset.
    public final MgwData setSize(int size) {
        this.size = size;
        setSizeIsSet(true);
        return this;
    }

    public final boolean isSizeSet() {
        return this.__isset_bit_vector.get(0);
    }

    public final void setSizeIsSet(boolean value) {
        this.__isset_bit_vector.set(0, value);
    }

    // rightSize swaps in a buffer whose array holds exactly the remaining bytes and stores it back
    // in zipBall. The array returned is that buffer's backing array, so writes to it change the
    // field.
    public final byte[] getZipBall() {
        this.zipBall = TBaseHelper.rightSize(this.zipBall);
        return this.zipBall == null ? null : this.zipBall.array();
    }

    public final boolean isZipBallSet() {
        return this.zipBall != null;
    }

    // Stores the buffer exactly as given.
    public final MgwData setZipBall(ByteBuffer zipBall) {
        this.zipBall = zipBall;
        return this;
    }

    public final MgwData setZipBall(byte[] zipBall) {
        this.zipBall = (zipBall == null ? (ByteBuffer) null : ByteBuffer.wrap(zipBall));
        return this;
    }

    // Clearing the set bit and zeroing the value together reset both presence and content.
    @Override
    public void clear() {
        setSizeIsSet(false);
        this.size = 0;

        this.zipBall = null;
    }

    // Presence is compared before value, with unset sorting first. Example: sizes 5 and 7, both
    // set, give a negative result, and zipBall is compared only when the sizes tie.
    @Override
    public int compareTo(Object other) {
        MgwData typedOther = (MgwData) other;
        int lastComparison = 0;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        lastComparison = Boolean.valueOf(isSizeSet()).compareTo(typedOther.isSizeSet());
        if (lastComparison == 0) {
            if (isSizeSet()) {
                lastComparison = TBaseHelper.compareTo(this.size, typedOther.size);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isZipBallSet()).compareTo(typedOther.isZipBallSet());
            if (lastComparison == 0) {
                if (isZipBallSet()) {
                    lastComparison = TBaseHelper.compareTo(this.zipBall, typedOther.zipBall);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
            }
        }
        return lastComparison;
    }

    @Override
    public TBase deepCopy() {
        return new MgwData(this);
    }

    @Override
    public boolean equals(Object other) {
        if ((other == null) || (!(other instanceof MgwData))) {
            return false;
        }
        return isEqualTo((MgwData) other);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return ZipPackageField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        ZipPackageField zipPackageField = (ZipPackageField) field;
        switch (fieldSwitchTable()[zipPackageField.ordinal()]) {
            case 1:
                return getSize();
            case 2:
                return getZipBall();
        }
        throw new IllegalStateException();
    }

    // size is compared by value only, without its set bit, so an unset size of 0 equals a set size
    // of 0. zipBall is compared with ByteBuffer.equals, which compares the remaining bytes.
    public final boolean isEqualTo(MgwData other) {
        boolean equal = true;
        if (other == null)
            equal = false;
        else if (this.size != other.size)
            equal = false;
        else {
            boolean this_present_zipBall = isZipBallSet();
            boolean that_present_zipBall = other.isZipBallSet();
            if (((this_present_zipBall) || (that_present_zipBall))
                    && ((!this_present_zipBall) || (!that_present_zipBall) || (!this.zipBall.equals(other.zipBall)))) {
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
        ZipPackageField zipPackageField = (ZipPackageField) field;
        if (zipPackageField == null) {
            throw new IllegalArgumentException();
        }
        boolean set = false;
        switch (fieldSwitchTable()[zipPackageField.ordinal()]) {
            case 1:
                set = isSizeSet();
                break;
            case 2:
                set = isZipBallSet();
                break;
            // A slot of 0, or any value without a case, throws.
            default:
                throw new IllegalStateException();
        }
        return set;
    }

    @Override
    public void read(TProtocol iprot)
            throws TException {
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // A null value for size clears only the set bit and leaves the stored int as it is. A non-null
    // value must be an Integer. A null value for zipBall unsets it.
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        ZipPackageField zipPackageField = (ZipPackageField) field;
        switch (fieldSwitchTable()[zipPackageField.ordinal()]) {
            case 1:
                if (value == null)
                    this.__isset_bit_vector.clear(0);
                else
                    setSize(((Integer) value).intValue());
                break;
            case 2:
                if (value == null)
                    this.zipBall = null;
                else
                    this.zipBall = (ByteBuffer) value;
                break;
            default:
                break;
        }
    }

    // size is printed even when unset, so an empty struct prints "MGWData(size:0, zipBall:null)".
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MGWData(");
        sb.append("size:");
        sb.append(this.size);
        sb.append(", ");
        sb.append("zipBall:");
        if (this.zipBall == null) {
            sb.append("null");
        } else {
            TBaseHelper.toString(this.zipBall, sb);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot)
            throws TException {
        // Sends the struct to the scheme registered for oprot's scheme class, which writes it in
        // that wire form.
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
}
