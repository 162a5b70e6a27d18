/*
 * Holds the five arguments of the thrift call getNoteFilesPart: a transaction id, a 64-bit offset,
 * a 32-bit length, a note guid and a list of file names. It plugs them into the thrift TBase
 * machinery. Strings and the list count as present when non-null, while offset and length record
 * presence in issetBits, so setters and the schemes must keep a value and its bit together. read
 * and write look up the protocol's scheme class in schemeFactories and hand the object to a
 * standard or tuple scheme, which fills or emits the public fields directly. Access to a field by
 * its enum goes through a lazily built table that maps ordinals to ids.
 */
package com.huawei.notes.thrift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetNoteFilesPartArgs implements Serializable, Cloneable, TBase {
    /**
     * Cache for get_thriftFieldIdList; it stays null until the first access to a field by its
     * enum.
     */
    private static int fieldIdList[] = null;
    /**
     * Per-field metadata keyed by NoteFilesPartField. Requirement type 3 is thrift's default
     * requirement, and type codes 11, 10, 8 and 15 are string, i64, i32 and list.
     */
    public static final Map metaDataMap;
    /**
     * Keys are the scheme classes a protocol reports from getScheme(); only StandardScheme and
     * TupleScheme are put here, by the static block below.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
    /**
     * Wire descriptors used by the standard scheme, each pairing a field name with its thrift type
     * code and field id. The ids must agree with NoteFilesPartField and with the standard scheme's
     * read switch.
     */
    static final TField fileNamesFieldDesc = new TField("fileNames", (byte) 15, (short) 5);
    static final TField lengthFieldDesc = new TField("length", (byte) 8, (short) 3);
    static final TField noteGuidFieldDesc = new TField("noteGuid", (byte) 11, (short) 4);
    static final TField offsetFieldDesc = new TField("offset", (byte) 10, (short) 2);
    /**
     * Struct name written at the start of the standard encoding.
     */
    static final TStruct STRUCT_DESC = new TStruct("getNoteFilesPart_args");
    static final TField transactionIdFieldDesc = new TField("transactionId", (byte) 11, (short) 1);

    static {
        // The static initializer runs these registrations before any instance can call read or
        // write.
        schemeFactories.put(StandardScheme.class, new GetNoteFilesPartArgsStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new GetNoteFilesPartArgsTupleSchemeFactory());
        Map enumMap = new EnumMap(NoteFilesPartField.class);
        enumMap.put(NoteFilesPartField.TRANSACTION_ID, new FieldMetaData("transactionId", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(NoteFilesPartField.OFFSET, new FieldMetaData("offset", (byte) 3, new FieldValueMetaData((byte) 10)));
        enumMap.put(NoteFilesPartField.LENGTH, new FieldMetaData("length", (byte) 3, new FieldValueMetaData((byte) 8)));
        enumMap.put(NoteFilesPartField.NOTE_GUID, new FieldMetaData("noteGuid", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(NoteFilesPartField.FILE_NAMES, new FieldMetaData("fileNames", (byte) 3, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));
        // Exposed read-only and registered with FieldMetaData so thrift utilities can find this
        // struct's metadata by class.
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(GetNoteFilesPartArgs.class, metaDataMap);
    }

    public List fileNames;
    public int length;
    public String noteGuid;
    public long offset;
    public String transactionId;
    /**
     * Bit 0 records whether offset is set and bit 1 whether length is set; primitives cannot be
     * null, so this is their only presence marker.
     */
    private BitSet issetBits = new BitSet(2);

    public GetNoteFilesPartArgs() {
    }

    /**
     * Backs deepCopy. The isset bits are copied first so primitive presence matches the source.
     * Strings are shared because they are immutable, and the list is rebuilt as a new ArrayList
     * holding the same string elements, so adding to or removing from either list later does not
     * affect the other.
     */
    private GetNoteFilesPartArgs(GetNoteFilesPartArgs getNoteFilesPartArgs) {
        this.issetBits.clear();
        this.issetBits.or(getNoteFilesPartArgs.issetBits);
        if (getNoteFilesPartArgs.isSetTransactionId()) {
            this.transactionId = getNoteFilesPartArgs.transactionId;
        }
        this.offset = getNoteFilesPartArgs.offset;
        this.length = getNoteFilesPartArgs.length;
        if (getNoteFilesPartArgs.isSetNoteGuid()) {
            this.noteGuid = getNoteFilesPartArgs.noteGuid;
        }
        if (getNoteFilesPartArgs.isSetFileNames()) {
            List arrayList = new ArrayList();
            for (String fileName : (List<String>) getNoteFilesPartArgs.fileNames) {
                arrayList.add(fileName);
            }
            this.fileNames = arrayList;
        }
    }

    // Validation hooks; none of the fields is required, so they do nothing.
    public static void validate() {
    }

    // Lazily builds the table that maps each field's ordinal to its thrift id.
    private static int[] get_thriftFieldIdList() {
        // Returns the cached table once built. The table is indexed by enum ordinal and holds the
        // thrift id, so FILE_NAMES, whose ordinal is 4, maps to 5.
        int[] ids = fieldIdList;
        if (ids != null) {
            return ids;
        }
        ids = new int[NoteFilesPartField.values().length];
        // Each slot is filled in its own try, so an enum constant absent at run time leaves its
        // slot 0. The switches in getFieldValue, isSet and setFieldValue send a 0 slot to their
        // default branch.
        try {
            ids[NoteFilesPartField.FILE_NAMES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[NoteFilesPartField.LENGTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[NoteFilesPartField.NOTE_GUID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[NoteFilesPartField.OFFSET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ids[NoteFilesPartField.TRANSACTION_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        fieldIdList = ids;
        return ids;
    }

    public static void validateFileNames() {
    }

    public static void validateNoteGuid() {
    }

    public static void validateTransactionId() {
    }

    /**
     * Orders two instances field by field in id order. First it compares presence, and an unset
     * field sorts before a set one because Boolean false compares below true; when both are set it
     * compares values. For example, if this has no transactionId and other has one, the result is
     * -1 before any later field is examined. Instances of different classes are ordered by class
     * name, and an argument of another type throws ClassCastException at the cast.
     */
    public int compareTo(Object other) {
        GetNoteFilesPartArgs getNoteFilesPartArgs = (GetNoteFilesPartArgs) other;
        int compareTo;
        if (!getClass().equals(getNoteFilesPartArgs.getClass())) {
            compareTo = getClass().getName().compareTo(getNoteFilesPartArgs.getClass().getName());
        } else {
            compareTo = Boolean.valueOf(isSetTransactionId()).compareTo(Boolean.valueOf(getNoteFilesPartArgs.isSetTransactionId()));
            if (compareTo == 0) {
                if (isSetTransactionId()) {
                    compareTo = TBaseHelper.compareTo(this.transactionId, getNoteFilesPartArgs.transactionId);
                    if (compareTo != 0) {
                        return compareTo;
                    }
                }
                compareTo = Boolean.valueOf(isSetOffset()).compareTo(Boolean.valueOf(getNoteFilesPartArgs.isSetOffset()));
                if (compareTo == 0) {
                    if (isSetOffset()) {
                        compareTo = TBaseHelper.compareTo(this.offset, getNoteFilesPartArgs.offset);
                        if (compareTo != 0) {
                            return compareTo;
                        }
                    }
                    compareTo = Boolean.valueOf(isSetLength()).compareTo(Boolean.valueOf(getNoteFilesPartArgs.isSetLength()));
                    if (compareTo == 0) {
                        if (isSetLength()) {
                            compareTo = TBaseHelper.compareTo(this.length, getNoteFilesPartArgs.length);
                            if (compareTo != 0) {
                                return compareTo;
                            }
                        }
                        compareTo = Boolean.valueOf(isSetNoteGuid()).compareTo(Boolean.valueOf(getNoteFilesPartArgs.isSetNoteGuid()));
                        if (compareTo == 0) {
                            if (isSetNoteGuid()) {
                                compareTo = TBaseHelper.compareTo(this.noteGuid, getNoteFilesPartArgs.noteGuid);
                                if (compareTo != 0) {
                                    return compareTo;
                                }
                            }
                            compareTo = Boolean.valueOf(isSetFileNames()).compareTo(Boolean.valueOf(getNoteFilesPartArgs.isSetFileNames()));
                            if (compareTo == 0) {
                                if (isSetFileNames()) {
                                    compareTo = TBaseHelper.compareTo(this.fileNames, getNoteFilesPartArgs.fileNames);
                                    if (compareTo != 0) {
                                        return compareTo;
                                    }
                                }
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        return compareTo;
    }

    /**
     * Resets every field to its unset state; offset and length also need their isset bits cleared,
     * because a value of zero alone does not mark them unset.
     */
    public void clear() {
        this.transactionId = null;
        setOffsetIsSet(false);
        this.offset = 0;
        setLengthIsSet(false);
        this.length = 0;
        this.noteGuid = null;
        this.fileNames = null;
    }

    public TBase deepCopy() {
        return new GetNoteFilesPartArgs(this);
    }

    /**
     * Reference fields must match in both presence and value, while offset and length are compared
     * by value alone, so their isset bits do not affect equality.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof GetNoteFilesPartArgs)) {
            return false;
        }
        GetNoteFilesPartArgs getNoteFilesPartArgs = (GetNoteFilesPartArgs) that;
        boolean thisPresent = isSetTransactionId();
        boolean thatPresent = getNoteFilesPartArgs.isSetTransactionId();
        if (!((!thisPresent && !thatPresent) || (thisPresent && thatPresent && this.transactionId.equals(getNoteFilesPartArgs.transactionId)))) {
            return false;
        }
        if (this.offset != getNoteFilesPartArgs.offset) {
            return false;
        }
        if (this.length != getNoteFilesPartArgs.length) {
            return false;
        }
        thisPresent = isSetNoteGuid();
        thatPresent = getNoteFilesPartArgs.isSetNoteGuid();
        if (!((!thisPresent && !thatPresent) || (thisPresent && thatPresent && this.noteGuid.equals(getNoteFilesPartArgs.noteGuid)))) {
            return false;
        }
        thisPresent = isSetFileNames();
        thatPresent = getNoteFilesPartArgs.isSetFileNames();
        if ((!thisPresent && !thatPresent) || (thisPresent && thatPresent && this.fileNames.equals(getNoteFilesPartArgs.fileNames))) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for any id outside 1 to 5.
     */
    public TFieldIdEnum fieldForId(int fieldId) {
        return NoteFilesPartField.findByThriftId(fieldId);
    }

    /**
     * Boxes the primitives, so offset comes back as a Long and length as an Integer, the same
     * types setFieldValue casts to.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        NoteFilesPartField noteFilesPartField = (NoteFilesPartField) field;
        switch (get_thriftFieldIdList()[noteFilesPartField.ordinal()]) {
            case 1:
                return this.transactionId;
            case 2:
                return Long.valueOf(this.offset);
            case 3:
                return Integer.valueOf(this.length);
            case 4:
                return this.noteGuid;
            case 5:
                return this.fileNames;
            default:
                // Reached when the ordinal's slot in the id table is 0.
                throw new IllegalStateException();
        }
    }

    public int hashCode() {
        return 0;
    }

    /**
     * A null field is rejected with IllegalArgumentException instead of reaching the switch.
     */
    public boolean isSet(TFieldIdEnum field) {
        NoteFilesPartField noteFilesPartField = (NoteFilesPartField) field;
        if (noteFilesPartField != null) {
            switch (get_thriftFieldIdList()[noteFilesPartField.ordinal()]) {
                case 1:
                    return isSetTransactionId();
                case 2:
                    return isSetOffset();
                case 3:
                    return isSetLength();
                case 4:
                    return isSetNoteGuid();
                case 5:
                    return isSetFileNames();
                default:
                    throw new IllegalStateException();
            }
        }
        throw new IllegalArgumentException();
    }

    public boolean isSetFileNames() {
        return this.fileNames != null;
    }

    public boolean isSetLength() {
        return this.issetBits.get(1);
    }

    public boolean isSetNoteGuid() {
        return this.noteGuid != null;
    }

    public boolean isSetOffset() {
        return this.issetBits.get(0);
    }

    public boolean isSetTransactionId() {
        return this.transactionId != null;
    }

    /**
     * Chooses the scheme by the protocol's scheme class and lets it fill this object's fields;
     * each call gets a fresh scheme instance from the factory.
     */
    public void read(TProtocol tProtocol) throws TException {
        schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }

    /**
     * Stores the caller's list itself, not a copy, and returns this for chaining; passing null
     * marks the field unset.
     */
    public GetNoteFilesPartArgs setFileNames(List fileNames) {
        this.fileNames = fileNames;
        return this;
    }

    /**
     * Sets the value and its isset bit together, so isSetLength reports true even when the length
     * is 0.
     */
    public GetNoteFilesPartArgs setLength(int length) {
        this.length = length;
        setLengthIsSet(true);
        return this;
    }

    public void setLengthIsSet(boolean value) {
        this.issetBits.set(1, value);
    }

    public GetNoteFilesPartArgs setNoteGuid(String noteGuid) {
        this.noteGuid = noteGuid;
        return this;
    }

    public GetNoteFilesPartArgs setOffset(long offset) {
        this.offset = offset;
        setOffsetIsSet(true);
        return this;
    }

    public void setOffsetIsSet(boolean value) {
        this.issetBits.set(0, value);
    }

    /**
     * A null value unsets the field: reference fields become null, while offset and length only
     * lose their isset bit and keep their old number. A non-null value must be the boxed type that
     * getFieldValue returns, or the cast throws ClassCastException. A field whose id slot is 0
     * reaches the default branch and is left unchanged.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        NoteFilesPartField noteFilesPartField = (NoteFilesPartField) field;
        switch (get_thriftFieldIdList()[noteFilesPartField.ordinal()]) {
            case 1:
                if (value == null) {
                    this.transactionId = null;
                    return;
                } else {
                    this.transactionId = (String) value;
                    return;
                }
            case 2:
                if (value == null) {
                    this.issetBits.clear(0);
                    return;
                } else {
                    setOffset(((Long) value).longValue());
                    return;
                }
            case 3:
                if (value == null) {
                    this.issetBits.clear(1);
                    return;
                } else {
                    setLength(((Integer) value).intValue());
                    return;
                }
            case 4:
                if (value == null) {
                    this.noteGuid = null;
                    return;
                } else {
                    this.noteGuid = (String) value;
                    return;
                }
            case 5:
                if (value == null) {
                    this.fileNames = null;
                    return;
                } else {
                    this.fileNames = (List) value;
                    return;
                }
            default:
                return;
        }
    }

    public GetNoteFilesPartArgs setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    /**
     * Prints offset and length whether or not their isset bits are set, so an unset value shows as
     * the number it holds.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("getNoteFilesPart_args(");
        stringBuilder.append("transactionId:");
        if (this.transactionId == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.transactionId);
        }
        stringBuilder.append(", ");
        stringBuilder.append("offset:");
        stringBuilder.append(this.offset);
        stringBuilder.append(", ");
        stringBuilder.append("length:");
        stringBuilder.append(this.length);
        stringBuilder.append(", ");
        stringBuilder.append("noteGuid:");
        if (this.noteGuid == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.noteGuid);
        }
        stringBuilder.append(", ");
        stringBuilder.append("fileNames:");
        if (this.fileNames == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.fileNames);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Uses the same scheme dispatch as read, but serializes instead of filling.
     */
    public void write(TProtocol tProtocol) throws TException {
        schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
}
