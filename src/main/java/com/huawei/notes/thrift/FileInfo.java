/*
 * Holds one file record as a Thrift struct with three fields: a guid string, a name string and a
 * status byte. The record can be serialized, compared, copied and read or written field by field.
 * The read and write methods look up a scheme factory in the static schemes map by the protocol's
 * scheme class. That factory supplies either the field-tagged standard scheme or the
 * bitset-prefixed tuple scheme. A string field counts as present when it is non-null, while the
 * byte's presence is tracked in bit 0 of the instance's BitSet. getFieldValue, setFieldValue and
 * isSet turn a FileInfoField into a case number through the lazily built switch table.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class FileInfo implements Serializable, Cloneable, TBase {
    /**
     * Indexed by FileInfoField ordinal and holding case numbers 1 to 3; it stays null until the
     * first getSwitchTable call fills it.
     */
    private static int[] switchTable;
    /**
     * The struct name written by the standard scheme; it differs from the Java class name and also
     * prefixes the toString output.
     */
    static final TStruct STRUCT_DESC = new TStruct("MGWFileInfo");
    /**
     * Each descriptor pairs a wire id with a Thrift type, where 11 is a string and 3 a byte; these
     * ids and types must match the checks in FileInfoStandardScheme.read.
     */
    static final TField GUID_FIELD_DESC = new TField("guid", ((byte) 11), ((short) 1));
    static final TField NAME_FIELD_DESC = new TField("name", ((byte) 11), ((short) 2));
    static final TField STATUS_FIELD_DESC = new TField("status", ((byte) 3), ((short) 3));
    /**
     * Keyed by scheme class and consulted by read and write, so only protocols whose scheme is
     * StandardScheme or TupleScheme are served.
     */
    private static final Map schemes = new HashMap();
    /**
     * Unmodifiable per-field metadata, which the static block also registers globally with
     * FieldMetaData under FileInfo.class.
     */
    public static final Map metaDataMap;
    public String guid;
    public String name;
    /**
     * A primitive can't signal absence through null, so whether status was set is kept in bit 0 of
     * __isset_bit_vector.
     */
    public byte status;
    /**
     * Only bit 0 is used, and it marks whether status has been set.
     */
    private BitSet __isset_bit_vector;

    static {
        schemes.put(StandardScheme.class, new FileInfoStandardSchemeFactory(((byte) 0)));
        schemes.put(TupleScheme.class, new FileInfoTupleSchemeFactory(((byte) 0)));
        Map fieldMap = new EnumMap(FileInfoField.class);
        // Requirement type 3 marks each field as default, neither required nor optional; the value
        // types 11 and 3 are string and byte.
        fieldMap.put(FileInfoField.GUID, new FieldMetaData("guid", ((byte) 3), new FieldValueMetaData(((byte) 11))));
        fieldMap.put(FileInfoField.NAME, new FieldMetaData("name", ((byte) 3), new FieldValueMetaData(((byte) 11))));
        fieldMap.put(FileInfoField.STATUS, new FieldMetaData("status", ((byte) 3), new FieldValueMetaData(((byte) 3))));
        metaDataMap = Collections.unmodifiableMap(fieldMap);
        FieldMetaData.addStructMetaDataMap(FileInfo.class, metaDataMap);
    }

    public FileInfo() {
        this.__isset_bit_vector = new BitSet(1);
    }

    public FileInfo(FileInfo other) {
        this.__isset_bit_vector = new BitSet(1);
        this.__isset_bit_vector.clear();
        // Copies the status flag; the strings are shared references, which is enough because
        // String is immutable.
        this.__isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isSetGuid()) {
            this.guid = other.guid;
        }

        if (other.isSetName()) {
            this.name = other.name;
        }

        // status is copied whatever its flag, so the copy compares equal to the source.
        this.status = other.status;
    }

    public static void validateGuid() {
    }

    public static void validateName() {
    }

    public static void validate() {
    }

    // Lazily maps field ordinals to the fixed case numbers used by the switches below.
    private static int[] getSwitchTable() {
        // Reads the static field once into a local; if two threads race on first use, each builds
        // an identical table and the last write wins.
        int[] table = FileInfo.switchTable;
        if (table == null) {
            table = new int[FileInfoField.values().length];
            try {
                // Each entry has its own guard, so a NoSuchFieldError on one constant still leaves
                // the other entries filled.
                table[FileInfoField.GUID.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }

            try {
                table[FileInfoField.NAME.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }

            try {
                table[FileInfoField.STATUS.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }

            FileInfo.switchTable = table;
        }

        return table;
    }

    /**
     * No flag changes because guid counts as present exactly when it is non-null, so passing null
     * unsets it; returning this lets calls be chained.
     */
    public final FileInfo setGuid(String value) {
        this.guid = value;
        return this;
    }

    public final String getGuid() {
        return this.guid;
    }

    /**
     * Only the flag changes; the stored status byte is left as it is.
     */
    public final void setStatusIsSet(boolean value) {
        this.__isset_bit_vector.set(0, value);
    }

    public final FileInfo setName(String value) {
        this.name = value;
        return this;
    }

    public final boolean isSetGuid() {
        return this.guid != null;
    }

    @Override
    public void clear() {
        // After this, isSet reports false for all three fields and status reads 0.
        this.guid = null;
        this.name = null;
        this.setStatusIsSet(false);
        this.status = 0;
    }

    @Override
    public int compareTo(Object obj) {
        int result;
        FileInfo that = ((FileInfo) obj);
        if (!this.getClass().equals(that.getClass())) {
            result = this.getClass().getName().compareTo(that.getClass().getName());
        } else {
            result = Boolean.valueOf(this.isSetGuid()).compareTo(Boolean.valueOf(that.isSetGuid()));
            if (result == 0) {
                if (this.isSetGuid()) {
                    result = TBaseHelper.compareTo(this.guid, that.guid);
                    if (result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(that.isSetName()));
                if (result == 0) {
                    if (this.isSetName()) {
                        result = TBaseHelper.compareTo(this.name, that.name);
                        if (result != 0) {
                            return result;
                        }
                    }

                    // Status ordering goes by the flag first, so two objects holding the same byte
                    // but different flags still compare non-zero.
                    result = Boolean.valueOf(this.isStatusSet()).compareTo(Boolean.valueOf(that.isStatusSet()));
                    if (result == 0) {
                        if (this.isStatusSet()) {
                            result = TBaseHelper.compareTo(this.status, that.status);
                            if (result != 0) {
                                return result;
                            }
                        }

                        result = 0;
                    }
                }
            }
        }

        return result;
    }

    public final boolean isSetName() {
        return this.name != null;
    }

    @Override
    public TBase deepCopy() {
        // Delegates to the copy constructor, so the copy carries the same values and the same
        // status flag.
        return new FileInfo(this);
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof FileInfo) {
            FileInfo that = ((FileInfo) other);
            if (that != null) {
                int thisPresent = this.isSetGuid() ? 1 : 0;
                int thatPresent = that.isSetGuid() ? 1 : 0;
                if (thisPresent == 0 && thatPresent == 0
                        || thisPresent != 0 && thatPresent != 0 && this.guid.equals(that.guid)) {
                    thisPresent = this.isSetName() ? 1 : 0;
                    thatPresent = that.isSetName() ? 1 : 0;
                    if ((thisPresent == 0 && thatPresent == 0
                            || thisPresent != 0 && thatPresent != 0 && this.name.equals(that.name))
                            && this.status == that.status) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    public final byte getStatus() {
        return this.status;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id other than 1, 2 or 3.
        return FileInfoField.findByThriftId(fieldId);
    }

    public final boolean isStatusSet() {
        return this.__isset_bit_vector.get(0);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        Object value;
        switch (getSwitchTable()[((FileInfoField) field).ordinal()]) {
            case 1: {
                value = this.guid;
                break;
            }
            case 2: {
                value = this.name;
                break;
            }
            case 3: {
                value = Byte.valueOf(this.status);
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }

        return value;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        boolean present;
        switch (getSwitchTable()[((FileInfoField) field).ordinal()]) {
            case 1: {
                present = this.isSetGuid();
                break;
            }
            case 2: {
                present = this.isSetName();
                break;
            }
            case 3: {
                present = this.isStatusSet();
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }

        return present;
    }

    /**
     * Takes the factory registered for iprot's scheme class and lets a fresh scheme instance fill
     * this object from the protocol.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) FileInfo.schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        FileInfoField fileInfoField = ((FileInfoField) field);
        switch (getSwitchTable()[fileInfoField.ordinal()]) {
            case 1: {
                if (value == null) {
                    this.guid = null;
                } else {
                    this.guid = ((String) value);
                }

                return;
            }
            case 2: {
                if (value == null) {
                    this.name = null;
                } else {
                    this.name = ((String) value);
                }

                return;
            }
            case 3: {
                if (value == null) {
                    this.__isset_bit_vector.clear(0);
                } else {
                    this.status = (((Byte) value)).byteValue();
                    this.setStatusIsSet(true);
                }

                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MGWFileInfo(");
        builder.append("guid:");
        if (this.guid == null) {
            builder.append("null");
        } else {
            builder.append(this.guid);
        }

        builder.append(", ");
        builder.append("name:");
        if (this.name == null) {
            builder.append("null");
        } else {
            builder.append(this.name);
        }

        builder.append(", ");
        builder.append("status:");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Serializes through the scheme registered for oprot's scheme class, mirroring read.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) FileInfo.schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
}
