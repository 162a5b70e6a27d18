/*
 * Holds a saved search as a Thrift struct of six optional fields and implements the TBase contract
 * for comparing, copying, inspecting and serializing it. The four strings count as present when
 * non-null. usn and active have no null state, so their presence is kept in two bits of setFields,
 * which their setters, clear() and setFieldValue update. isEqualTo, compareTo and toString consult
 * these presence checks. read and write pick a scheme factory from the map filled in the static
 * block, keyed by the protocol's scheme class.
 */
package com.huawei.resource;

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

public class SavedSearch implements Serializable, Cloneable, TBase {
    /**
     * Struct and field descriptors used when writing: each TField carries the wire name, the
     * Thrift type code (11 string, 8 i32, 2 bool) and a field id from 1 to 6.
     */
    static final TStruct STRUCT_DESC = new TStruct("SavedSearch");
    static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
    static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    static final TField QUERY_FIELD_DESC = new TField("query", (byte) 11, (short) 3);
    static final TField FORMAT_FIELD_DESC = new TField("format", (byte) 11, (short) 4);
    static final TField USN_FIELD_DESC = new TField("usn", (byte) 8, (short) 5);
    static final TField ACTIVE_FIELD_DESC = new TField("active", (byte) 2, (short) 6);
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to the factory that read and write use;
     * it is filled once in the static block.
     */
    private static final Map schemeFactories = new HashMap();
    /**
     * Read-only per-field metadata, which the static block also registers with FieldMetaData for
     * this class.
     */
    public static final Map metaDataMap;
    /**
     * Presence flags for the primitive fields: bit 0 is usn and bit 1 is active. A zero usn or a
     * false active is meaningful only when its bit is set.
     */
    private BitSet setFields = new BitSet(2);
    private SavedSearchField[] optionalFields = {SavedSearchField.GUID, SavedSearchField.NAME, SavedSearchField.QUERY,
            SavedSearchField.FORMAT, SavedSearchField.USN, SavedSearchField.ACTIVE};
    public String guid;
    public String name;
    public String query;
    public String format;
    public int usn;
    public boolean active;

    public SavedSearch() {
    }

    public static void validateName() {
    }

    public static void validateFormat() {
    }

    public static void validateQuery() {
    }

    public static void validateUsn() {
    }

    public static void validateActive() {
    }

    /**
     * Sets the value and its presence bit together; assigning the public field directly would
     * leave usn counted as unset.
     */
    public final SavedSearch setUsn(int usn) {
        this.usn = usn;
        this.setUsnIsSet(true);
        return this;
    }

    /**
     * No flag needs updating here: guid counts as present exactly when it is non-null, so passing
     * null unsets it.
     */
    public final SavedSearch setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public final String getGuid() {
        return this.guid;
    }

    /**
     * Passing false clears presence but keeps the stored number, which getUsn still returns.
     */
    public final void setUsnIsSet(boolean value) {
        this.setFields.set(0, value);
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(SavedSearch other) {
        // The equals calls run only when both sides report the field set, which for the strings
        // means both are non-null.
        if (other == null) {
            return false;
        }

        boolean thisPresent = this.isSetGuid();
        boolean thatPresent = other.isSetGuid();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.guid.equals(other.guid))) {
            return false;
        }

        thisPresent = this.isSetName();
        thatPresent = other.isSetName();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.name.equals(other.name))) {
            return false;
        }

        thisPresent = this.isSetQuery();
        thatPresent = other.isSetQuery();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.query.equals(other.query))) {
            return false;
        }

        thisPresent = this.isSetFormat();
        thatPresent = other.isSetFormat();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.format.equals(other.format))) {
            return false;
        }

        thisPresent = this.isSetUsn();
        thatPresent = other.isSetUsn();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.usn == other.usn)) {
            return false;
        }

        thisPresent = this.isSetActive();
        thatPresent = other.isSetActive();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.active == other.active)) {
            return false;
        }

        return true;
    }

    /**
     * Bit 1 of setFields, following the same rules as setUsnIsSet but for the active value.
     */
    public final void setActiveIsSet(boolean value) {
        this.setFields.set(1, value);
    }

    public final boolean isSetGuid() {
        return this.guid != null;
    }

    /**
     * Resets every field to absent: the strings become null, and the two primitives get their bits
     * cleared plus 0 and false.
     */
    @Override
    public void clear() {
        this.guid = null;
        this.name = null;
        this.query = null;
        this.format = null;
        this.setUsnIsSet(false);
        this.usn = 0;
        this.setActiveIsSet(false);
        this.active = false;
    }

    @Override
    public int compareTo(Object obj) {
        // If the classes differ, objects are ordered by class name. Otherwise fields are compared
        // in id order, first by presence (an unset field sorts before a set one, since false <
        // true) and then by value, stopping at the first difference.
        SavedSearch other = (SavedSearch) obj;
        int result;
        if (!this.getClass().equals(other.getClass())) {
            result = this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Example: if this has guid "a" and other has none, TRUE compared to FALSE gives 1, so
            // this sorts after other without later fields being examined.
            result = Boolean.valueOf(this.isSetGuid()).compareTo(Boolean.valueOf(other.isSetGuid()));
            if (result == 0) {
                // When presence matches but both sides are unset, the value comparison is skipped
                // and the next field decides.
                if (this.isSetGuid()) {
                    result = TBaseHelper.compareTo(this.guid, other.guid);
                    if (result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
                if (result == 0) {
                    if (this.isSetName()) {
                        result = TBaseHelper.compareTo(this.name, other.name);
                        if (result != 0) {
                            return result;
                        }
                    }

                    result = Boolean.valueOf(this.isSetQuery()).compareTo(Boolean.valueOf(other.isSetQuery()));
                    if (result == 0) {
                        if (this.isSetQuery()) {
                            result = TBaseHelper.compareTo(this.query, other.query);
                            if (result != 0) {
                                return result;
                            }
                        }

                        result = Boolean.valueOf(this.isSetFormat()).compareTo(Boolean.valueOf(other.isSetFormat()));
                        if (result == 0) {
                            if (this.isSetFormat()) {
                                result = TBaseHelper.compareTo(this.format, other.format);
                                if (result != 0) {
                                    return result;
                                }
                            }

                            result = Boolean.valueOf(this.isSetUsn()).compareTo(Boolean.valueOf(other.isSetUsn()));
                            if (result == 0) {
                                if (this.isSetUsn()) {
                                    result = TBaseHelper.compareTo(this.usn, other.usn);
                                    if (result != 0) {
                                        return result;
                                    }
                                }

                                // The boolean step follows the same presence-then-value pattern,
                                // and TBaseHelper orders a false value before a true one.
                                result = Boolean.valueOf(this.isSetActive()).compareTo(Boolean.valueOf(other.isSetActive()));
                                if (result == 0) {
                                    // Last field: if active is unset on both sides, the two
                                    // objects rank equal and the result is 0.
                                    if (this.isSetActive()) {
                                        result = TBaseHelper.compareTo(this.active, other.active);
                                    } else {
                                        result = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Works through the copy constructor; string references are shared, as Strings cannot change.
     */
    @Override
    public TBase deepCopy() {
        return new SavedSearch(this);
    }

    public final boolean isSetName() {
        return this.name != null;
    }

    /**
     * Accepts only SavedSearch instances (subclasses included) and defers to isEqualTo.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj != null && obj instanceof SavedSearch) {
            result = this.isEqualTo((SavedSearch) obj);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Resolution is delegated entirely to SavedSearchField.findByThriftId.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return SavedSearchField.findByThriftId(fieldId);
    }

    public final String getQuery() {
        return this.query;
    }

    /**
     * Primitives come back boxed whatever their presence bit says, so an unset usn reads as
     * Integer 0.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        Object value;
        switch (((SavedSearchField) field)) {
            case GUID:
                value = this.guid;
                return value;
            case NAME:
                value = this.name;
                return value;
            case QUERY:
                value = this.query;
                return value;
            case FORMAT:
                value = this.format;
                return value;
            case USN:
                value = Integer.valueOf(this.usn);
                return value;
            case ACTIVE:
                value = Boolean.valueOf(this.active);
                return value;
            default:
                throw new IllegalStateException();
        }
    }

    public final boolean isSetQuery() {
        return this.query != null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * A null field is rejected with IllegalArgumentException before the cast, and each case
     * delegates to the matching isSet method.
     */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        boolean result;
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (((SavedSearchField) field)) {
                case GUID:
                    result = this.isSetGuid();
                    return result;
                case NAME:
                    result = this.isSetName();
                    return result;
                case QUERY:
                    result = this.isSetQuery();
                    return result;
                case FORMAT:
                    result = this.isSetFormat();
                    return result;
                case USN:
                    result = this.isSetUsn();
                    return result;
                case ACTIVE:
                    result = this.isSetActive();
                    return result;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public final String getFormat() {
        return this.format;
    }

    public final boolean isSetFormat() {
        return this.format != null;
    }

    public final int getUsn() {
        return this.usn;
    }

    public final boolean isSetUsn() {
        return this.setFields.get(0);
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isSetActive() {
        return this.setFields.get(1);
    }

    /**
     * Looks up the factory for the protocol's scheme class and deserializes into this object. The
     * lookup expects that class to be one of the two keys registered in the static block.
     */
    @Override
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    /**
     * A null value unsets the field: strings become null, while for usn and active only the
     * presence bit is cleared, leaving the old number or flag in place.
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((SavedSearchField) field)) {
            case GUID:
                if (value == null) {
                    this.guid = null;
                    return;
                }
                this.guid = (String) value;
                return;
            case NAME:
                if (value == null) {
                    this.name = null;
                    return;
                }
                this.name = (String) value;
                return;
            case QUERY:
                if (value == null) {
                    this.query = null;
                    return;
                }
                this.query = (String) value;
                return;
            case FORMAT:
                if (value == null) {
                    this.format = null;
                    return;
                }
                this.format = (String) value;
                return;
            case USN:
                if (value == null) {
                    this.setFields.clear(0);
                    return;
                }
                // Unboxes through a cast, so a non-Integer value fails with ClassCastException;
                // setUsn also raises the presence bit.
                this.setUsn(((Integer) value).intValue());
                return;
            case ACTIVE:
                if (value == null) {
                    this.setFields.clear(1);
                    return;
                }
                // Unlike usn, active has no setter that raises its bit, so the bit is set
                // explicitly on the next line.
                this.active = (Boolean) value;
                this.setActiveIsSet(true);
                return;
            default:
        }
    }

    /**
     * Lists only the fields that are present, as name:value pairs separated by ", ". The first
     * flag suppresses the separator before the first pair, giving for example SavedSearch(name:n,
     * usn:3).
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SavedSearch(");
        boolean first = true;
        if (this.isSetGuid()) {
            first = false;
            builder.append("guid:");
            if (this.guid == null) {
                builder.append("null");
            } else {
                builder.append(this.guid);
            }
        }

        if (this.isSetName()) {
            if (!first) {
                builder.append(", ");
            }

            first = false;
            builder.append("name:");
            if (this.name == null) {
                builder.append("null");
            } else {
                builder.append(this.name);
            }
        }

        if (this.isSetQuery()) {
            if (!first) {
                builder.append(", ");
            }

            first = false;
            builder.append("query:");
            if (this.query == null) {
                builder.append("null");
            } else {
                builder.append(this.query);
            }
        }

        if (this.isSetFormat()) {
            if (!first) {
                builder.append(", ");
            }

            first = false;
            builder.append("format:");
            if (this.format == null) {
                builder.append("null");
            } else {
                builder.append(this.format);
            }
        }

        if (this.isSetUsn()) {
            if (!first) {
                builder.append(", ");
            }

            first = false;
            builder.append("usn:");
            builder.append(this.usn);
        }

        if (this.isSetActive()) {
            if (!first) {
                builder.append(", ");
            }

            // Active is the last field, so first no longer needs updating.
            builder.append("active:");
            builder.append(this.active);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Serializes through the same factory lookup as read(), so the chosen scheme decides the wire
     * layout.
     */
    @Override
    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    /**
     * Copies presence by clearing this BitSet and OR-ing in the other's bits. The strings are
     * copied only when present, and the two primitives are always copied, whether or not their
     * bits are set.
     */
    public SavedSearch(SavedSearch other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isSetGuid()) {
            this.guid = other.guid;
        }

        if (other.isSetName()) {
            this.name = other.name;
        }

        if (other.isSetQuery()) {
            this.query = other.query;
        }

        if (other.isSetFormat()) {
            this.format = other.format;
        }

        this.usn = other.usn;
        this.active = other.active;
    }

    static {
        // Registers the two serialization forms, which read and write find by the protocol's
        // scheme class.
        schemeFactories.put(StandardScheme.class, new SavedSearchStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new SavedSearchTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(SavedSearchField.class);
        // Every field is declared with requirement code 2, Thrift's optional, and with a value
        // type matching its TField descriptor.
        fieldMetaData.put(SavedSearchField.GUID, new FieldMetaData("guid", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(SavedSearchField.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(SavedSearchField.QUERY, new FieldMetaData("query", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(SavedSearchField.FORMAT, new FieldMetaData("format", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(SavedSearchField.USN, new FieldMetaData("usn", (byte) 2, new FieldValueMetaData((byte) 8)));
        fieldMetaData.put(SavedSearchField.ACTIVE, new FieldMetaData("active", (byte) 2, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        // Publishes the map to Thrift's global metadata registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(SavedSearch.class, metaDataMap);
    }
}
