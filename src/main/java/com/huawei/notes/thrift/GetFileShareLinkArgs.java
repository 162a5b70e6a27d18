/*
 * Carries the two string arguments of a getFileShareLink call: a note GUID under field id 1 and a
 * file name under id 2, each present only when non-null. Fluent setters fill the fields. read and
 * write hand the object to the standard or tuple scheme chosen from the static schemeFactories map
 * by the protocol's scheme class. getFieldValue, setFieldValue and isSet turn a field enum into a
 * case number through the lazily built fieldSwitchMap, and the static block registers the schemes
 * and field metadata.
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

public class GetFileShareLinkArgs
        implements Serializable, Cloneable, TBase {
    /**
     * Unmodifiable map from each field enum to its metadata, built in the static block and
     * registered with FieldMetaData for this class.
     */
    public static final Map metaDataMap;
    /**
     * 笔记guid
     */
    public String noteGuid;
    /**
     * 文件名
     */
    public String fileName;
    /**
     * Standard-scheme descriptors: both fields have Thrift type 11 (string), with ids 1 and 2 that
     * must match GetFileShareLinkArgsField and the scheme's read switch.
     */
    static final TStruct structDesc = new TStruct("getFileShareLink_args");
    static final TField noteGuidFieldDesc = new TField("noteGuid",(byte)11, (short)1);
    static final TField fileNameFieldDesc = new TField("fileName",(byte)11, (short)2);
    /**
     * Keyed by StandardScheme or TupleScheme class; a protocol with another scheme class finds no
     * entry, and read or write then throws NullPointerException.
     */
    private static final Map schemeFactories = new HashMap();
    private static int[] fieldSwitchMap;

    public GetFileShareLinkArgs() {
    }

    /**
     * The strings are shared rather than copied, which is enough because String is immutable.
     */
    private GetFileShareLinkArgs(GetFileShareLinkArgs other) {
        if (other.isSetNoteGuid())
            noteGuid = other.noteGuid;
        if (other.isSetFileName())
            fileName = other.fileName;
    }

    public static void validateNoteGuid() {
    }

    public static void validateFileName() {
    }

    public static void validate() {
    }

    /**
     * Case 1 is noteGuid and case 2 is fileName; an ordinal left at 0 falls to the switches'
     * default branch. Each try block lets the array build even if its constant is missing at run
     * time.
     */
    private static int[] getFieldSwitchMap() {
        int ids[] = fieldSwitchMap;
        if (ids == null) {
            int newIds[] = new int[GetFileShareLinkArgsField.values().length];
            try {
                newIds[GetFileShareLinkArgsField.FILE_NAME.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                newIds[GetFileShareLinkArgsField.NOTE_GUID.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            ids = newIds;
            fieldSwitchMap = newIds;
        }
        return ids;
    }


    /**
     * Returns this so calls can chain, as in new
     * GetFileShareLinkArgs().setNoteGuid(g).setFileName(f); passing null unsets the field.
     */
    public final GetFileShareLinkArgs setNoteGuid(String noteGuid) {
        this.noteGuid = noteGuid;
        return this;
    }

    public final boolean isSetNoteGuid() {
        return noteGuid != null;
    }

    public final GetFileShareLinkArgs setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public final boolean isSetFileName() {
        return fileName != null;
    }

    public void clear() {
        noteGuid = null;
        fileName = null;
    }

    /**
     * Orders by class name only for subclasses, since other types fail the cast, then field by
     * field: unset sorts before set, then String order via TBaseHelper. Example: noteGuid "a"
     * against "b" returns a negative value at once, before fileName is looked at.
     */
    public int compareTo(Object other) {
        int lastComparison;
        GetFileShareLinkArgs typedOther;
        lastComparison = 0;
        typedOther = (GetFileShareLinkArgs) other;
        if (!getClass().equals(typedOther.getClass()))
            lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
        else {
            lastComparison = Boolean.valueOf(isSetNoteGuid()).compareTo(Boolean.valueOf(typedOther.isSetNoteGuid()));
            if (lastComparison == 0) {
                if (isSetNoteGuid()) {
                    lastComparison = TBaseHelper.compareTo(noteGuid, typedOther.noteGuid);
                    if (lastComparison != 0)
                        return lastComparison;
                }
                lastComparison = Boolean.valueOf(isSetFileName()).compareTo(Boolean.valueOf(typedOther.isSetFileName()));
                if (lastComparison == 0)
                    if (isSetFileName()) {
                        lastComparison = TBaseHelper.compareTo(fileName, typedOther.fileName);
                        if (lastComparison != 0)
                            return lastComparison;
                    } else {
                        lastComparison = 0;
                    }
            }
        }
        return lastComparison;
    }

    public TBase deepCopy() {
        return new GetFileShareLinkArgs(this);
    }

    /**
     * Equal when each field is null on both sides, or set on both with equal strings.
     */
    public boolean equals(Object that) {
        boolean result;
        result = false;
        if (that == null || !(that instanceof GetFileShareLinkArgs))
            return result;
        GetFileShareLinkArgs other = (GetFileShareLinkArgs) that;
        if (other == null) {
            return result;
        }
        boolean thisNoteGuidSet = isSetNoteGuid();
        boolean thatNoteGuidSet=other.isSetNoteGuid();
        if ((thisNoteGuidSet || thatNoteGuidSet)&& (!thisNoteGuidSet || !thatNoteGuidSet || !noteGuid.equals(other.noteGuid)))
            return result;
        boolean thisFileNameSet = isSetFileName();
        boolean thatFileNameSet=other.isSetFileName();
        if((thisFileNameSet || thatFileNameSet) && (!thisFileNameSet || !thatFileNameSet || !fileName.equals(other.fileName)))
            return result;
        result = true;
        return result;
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return GetFileShareLinkArgsField.findByThriftId(fieldId);
    }

    /**
     * A field enum of another type fails the cast with ClassCastException; a null field fails at
     * ordinal() with NullPointerException.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        Object value;
        GetFileShareLinkArgsField argsField;
        argsField = (GetFileShareLinkArgsField) field;
        switch (getFieldSwitchMap()[argsField.ordinal()]) {
            case 1:
                value = noteGuid;
                break;
            case 2:
                value = fileName;
                break;
            default:
                throw new IllegalStateException();
        }
        return value;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * A null field is rejected up front with IllegalArgumentException rather than failing at
     * ordinal().
     */
    public boolean isSet(TFieldIdEnum field) {
        boolean result;
        GetFileShareLinkArgsField argsField;
        if (field == null)
            throw new IllegalArgumentException();
        argsField = (GetFileShareLinkArgsField) field;
        switch (getFieldSwitchMap()[argsField.ordinal()]) {
            case 1:
                result = isSetNoteGuid();
                break;
            case 2:
                result = isSetFileName();
                break;
            default:
                throw new IllegalStateException();
        }
        return result;
    }

    /**
     * Fills the fields in place through the matching scheme; fields absent from the input keep
     * their prior values.
     */
    public void read(TProtocol iprot)
            throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Null clears the field, and any other value must be a String, else ClassCastException; an
     * ordinal mapped to 0 matches no case, so nothing changes.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (getFieldSwitchMap()[((GetFileShareLinkArgsField) field).ordinal()]) {
            case 1:
                if (value == null) {
                    noteGuid = null;
                } else {
                    noteGuid = (String) value;
                }
                return;
            case 2:
                if (value == null) {
                    fileName = null;
                } else {
                    fileName = (String) value;
                }
                return;
        }
    }

    /**
     * Example: noteGuid "g1" with no file name prints getFileShareLink_args(noteGuid:g1,
     * fileName:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("getFileShareLink_args(");
        sb.append("noteGuid:");
        if (noteGuid == null)
            sb.append("null");
        else
            sb.append(noteGuid);
        sb.append(", ");
        sb.append("fileName:");
        if (fileName == null)
            sb.append("null");
        else
            sb.append(fileName);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard scheme leaves null fields out of the output.
     */
    public void write(TProtocol oprot)
            throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static {
        schemeFactories.put(StandardScheme.class, new GetFileShareLinkArgsStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetFileShareLinkArgsTupleSchemeFactory((byte) 0));
        Map map = new EnumMap(GetFileShareLinkArgsField.class);
        // Requirement type 3 is Thrift's default requirement, and type 11 marks a string field.
        map.put(GetFileShareLinkArgsField.NOTE_GUID, new FieldMetaData("noteGuid", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(GetFileShareLinkArgsField.FILE_NAME, new FieldMetaData("fileName", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(GetFileShareLinkArgs.class, metaDataMap);
    }
}
