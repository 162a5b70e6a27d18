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

/**
 * Thrift struct with four optional fields. For the two strings, presence means non-null. For usn
 * and active, which are primitives and cannot be null, presence is tracked in setFields.
 */
public class Tag implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("Tag");
    /**
     * Wire ids 1 to 6 and type codes (11 string, 8 32-bit int, 2 bool) must stay stable for stored
     * or transmitted data.
     */
    static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
    static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    static final TField USN_FIELD_DESC = new TField("usn", (byte) 8, (short) 3);
    static final TField ACTIVE_FIELD_DESC = new TField("active", (byte) 2, (short) 4);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    /**
     * Bit 0 tracks usn and bit 1 tracks active.
     */
    private BitSet setFields = new BitSet(2);
    private TagField[] optionalFields = {TagField.GUID, TagField.NAME, TagField.USN,
            TagField.ACTIVE};
    public String guid;
    public String name;
    public int usn;
    public boolean active;

    public Tag() {
    }

    public static void validateName() {
    }

    public static void validateUsn() {
    }

    public static void validateActive() {
    }

    /**
     * The set flag must be raised here. Otherwise the value would be ignored by equality,
     * comparison, toString and the schemes.
     */
    public final Tag setUsn(int usn) {
        this.usn = usn;
        this.setUsnIsSet(true);
        return this;
    }

    /**
     * No flag is needed here: guid counts as set exactly when it is non-null.
     */
    public final Tag setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public final String getGuid() {
        return this.guid;
    }

    /**
     * Clearing the flag leaves the stored usn in place; only presence changes.
     */
    public final void setUsnIsSet(boolean value) {
        this.setFields.set(0, value);
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(Tag other) {
        if (other == null) {
            return false;
        }

        boolean thisPresent = this.isGuidSet();
        boolean thatPresent = other.isGuidSet();
        // When both sides are present the values are non-null, so equals never runs on a null
        // receiver.
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.guid.equals(other.guid))) {
            return false;
        }

        thisPresent = this.isNameSet();
        thatPresent = other.isNameSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.name.equals(other.name))) {
            return false;
        }



        thisPresent = this.isUsnSet();
        thatPresent = other.isUsnSet();
        // An unset usn never equals a set one, even when both hold 0.
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.usn == other.usn)) {
            return false;
        }

        thisPresent = this.isActiveSet();
        thatPresent = other.isActiveSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.active == other.active)) {
            return false;
        }

        return true;
    }

    public final void setActiveIsSet(boolean value) {
        this.setFields.set(1, value);
    }

    public final boolean isGuidSet() {
        return this.guid != null;
    }

    @Override
    public void clear() {
        this.guid = null;
        this.name = null;
        this.setUsnIsSet(false);
        this.usn = 0;
        this.setActiveIsSet(false);
        this.active = false;
    }

    @Override
    public int compareTo(Object obj) {
        // A non-Tag argument throws ClassCastException; null throws NullPointerException.
        Tag other = (Tag) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result = Boolean.valueOf(this.isGuidSet()).compareTo(Boolean.valueOf(other.isGuidSet()));
        if (result != 0) {
            return result;
        }
        if (this.isGuidSet()) {
            result = TBaseHelper.compareTo(this.guid, other.guid);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isNameSet()).compareTo(Boolean.valueOf(other.isNameSet()));
        if (result != 0) {
            return result;
        }
        if (this.isNameSet()) {
            result = TBaseHelper.compareTo(this.name, other.name);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isUsnSet()).compareTo(Boolean.valueOf(other.isUsnSet()));
        if (result != 0) {
            return result;
        }
        if (this.isUsnSet()) {
            result = TBaseHelper.compareTo(this.usn, other.usn);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isActiveSet()).compareTo(Boolean.valueOf(other.isActiveSet()));
        if (result != 0) {
            return result;
        }
        if (this.isActiveSet()) {
            return TBaseHelper.compareTo(this.active, other.active);
        }
        return 0;
    }

    public final String getName() {
        return this.name;
    }

    public final Tag setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public TBase deepCopy() {
        return new Tag(this);
    }

    public final boolean isNameSet() {
        return this.name != null;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        // instanceof is already false for null, so the null test adds nothing to the result.
        if (obj != null && obj instanceof Tag) {
            result = this.isEqualTo((Tag) obj);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return TagField.findByThriftId(fieldId);
    }


    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        Object value;
        // Returns the raw value even when the field is unset: usn comes back as 0 and active as
        // false, so check isSet first. A null field throws NullPointerException from the enum
        // switch.
        switch (((TagField) field)) {
            case GUID:
                value = this.guid;
                return value;
            case NAME:
                value = this.name;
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


    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        boolean result;
        // A null field is rejected with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (((TagField) field)) {
                case GUID:
                    result = this.isGuidSet();
                    return result;
                case NAME:
                    result = this.isNameSet();
                    return result;
                case USN:
                    result = this.isUsnSet();
                    return result;
                case ACTIVE:
                    result = this.isActiveSet();
                    return result;
                default:
                    throw new IllegalStateException();
            }
        }
    }



    public final int getUsn() {
        return this.usn;
    }

    public final boolean isUsnSet() {
        return this.setFields.get(0);
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final Tag setActive(boolean active) {
        this.active = active;
        this.setActiveIsSet(true);
        return this;
    }

    public final boolean isActiveSet() {
        return this.setFields.get(1);
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((TagField) field)) {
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
            case USN:
                if (value == null) {
                    this.setFields.clear(0);
                    return;
                }
                // setUsn also raises the usn flag.
                this.setUsn(((Integer) value).intValue());
                return;
            case ACTIVE:
                if (value == null) {
                    this.setFields.clear(1);
                    return;
                }
                // The Boolean is unboxed here, so the field becomes set with the given value.
                this.active = (Boolean) value;
                this.setActiveIsSet(true);
                return;
            default:
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Tag(");
        boolean first = true;
        if (this.isGuidSet()) {
            first = false;
            builder.append("guid:");
            if (this.guid == null) {
                builder.append("null");
            } else {
                builder.append(this.guid);
            }
        }

        if (this.isNameSet()) {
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

        if (this.isUsnSet()) {
            if (!first) {
                builder.append(", ");
            }

            first = false;
            builder.append("usn:");
            builder.append(this.usn);
        }

        if (this.isActiveSet()) {
            if (!first) {
                builder.append(", ");
            }

            // first is not reset here because active is the last field printed.
            builder.append("active:");
            builder.append(this.active);
        }

        builder.append(")");
        return builder.toString();
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    /**
     * Copies the presence bits first, so usn and active keep their set state. Their values are
     * then copied unconditionally; the bits decide whether those values count.
     */
    public Tag(Tag other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        // Unset strings are left null, which preserves their unset state.
        if (other.isGuidSet()) {
            this.guid = other.guid;
        }

        if (other.isNameSet()) {
            this.name = other.name;
        }

        this.usn = other.usn;
        this.active = other.active;
    }

    static {
        // Keyed by scheme class; read and write look up the factory here by the protocol's scheme.
        schemeFactories.put(StandardScheme.class, new TagStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new TagTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(TagField.class);
        // Requirement code 2 marks every field optional. The value codes are 11 for string, 8 for
        // 32-bit int and 2 for bool.
        fieldMetaData.put(TagField.GUID, new FieldMetaData("guid", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(TagField.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(TagField.USN, new FieldMetaData("usn", (byte) 2, new FieldValueMetaData((byte) 8)));
        fieldMetaData.put(TagField.ACTIVE, new FieldMetaData("active", (byte) 2, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        // Registers this map with Thrift's global metadata table for Tag.
        FieldMetaData.addStructMetaDataMap(Tag.class, metaDataMap);
    }
}
