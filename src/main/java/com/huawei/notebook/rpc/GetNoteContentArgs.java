/*
 * Holds the single guid argument of a getNoteContent call and serializes it through Apache Thrift.
 * Static initialization registers one scheme factory for the standard protocol and one for the
 * tuple protocol, and write and read look up the factory by the protocol's scheme class and
 * delegate to the scheme it builds. The field enum maps thrift id 1 to the guid field. The generic
 * accessors route that enum through a cached ordinal table to the guid member. A null guid means
 * unset, and isSetGuid, equals, compareTo, toString and both schemes all test for null.
 */
package com.huawei.notebook.rpc;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetNoteContentArgs implements Serializable, Cloneable, TBase {

    /**
     * Public and mutable; null marks the field unset, and in that state neither scheme writes it.
     */
    public String guid;
    static final TStruct structDesc = new TStruct("getNoteContent_args");
    /**
     * Descriptor with Thrift type 11 (string) and id 1; the standard scheme writes it as the field
     * header, and readers match on the same id and type.
     */
    static final TField guidFieldDesc = new TField("guid", (byte) 11, (short) 1);
    /**
     * Keyed by the scheme class that a protocol reports; filled once in the static block below and
     * only read afterwards.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
    public static final Map<GetNoteContentArgsField, FieldMetaData> metaDataMap;
    private static int[] __fieldOrdinals;

    static {
        schemeFactories.put(StandardScheme.class, new GetNoteContentArgsStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetNoteContentArgsTupleSchemeFactory((byte) 0));
        Map<GetNoteContentArgsField, FieldMetaData> tmpMap = new EnumMap<>(GetNoteContentArgsField.class);
        // Registers guid with requirement 3 (Thrift's default) and string type under the typedef
        // name Guid; the unmodifiable map is also published to FieldMetaData's global registry for
        // this class.
        tmpMap.put(GetNoteContentArgsField.GUID, new FieldMetaData("guid", (byte) 3, new FieldValueMetaData((byte) 11, "Guid")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetNoteContentArgs.class, metaDataMap);
    }

    /**
     * Both schemes call this right after guid is read; the body is empty, so no value is rejected.
     */
    public static void validateGuid() {
    }

    /**
     * Called at the end of reading and before writing; the body is empty, so no struct-level rule
     * is enforced.
     */
    public static void __validate() {
    }

    // Maps field enum ordinals to the case numbers used in the switches below.
    private static int[] __fieldOrdinals() {
        // The table is built on first use and then reused; two threads racing on the first call
        // would each build an identical table.
        if (__fieldOrdinals != null) {
            return __fieldOrdinals;
        } else {
            // Sized by the number of enum constants; any slot left unassigned stays 0 and falls to
            // the default branch of each switch.
            int[] __fieldOrdinals = new int[(GetNoteContentArgsField.values()).length];

            try {
                // GUID has ordinal 0, so slot 0 becomes case 1 in setFieldValue, getFieldValue and
                // isSet.
                __fieldOrdinals[(GetNoteContentArgsField.GUID).ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }

            GetNoteContentArgs.__fieldOrdinals = __fieldOrdinals;
            return __fieldOrdinals;
        }
    }

    /**
     * Orders by class name when the classes differ, then by whether guid is set, then by the guid
     * text; an unset guid sorts first because Boolean false compares below true, so null against
     * "a" gives -1.
     */
    public int compareTo(Object other) {
        // The cast runs before the class check, so an argument that is not a GetNoteContentArgs
        // throws ClassCastException here.
        GetNoteContentArgs typedOther = (GetNoteContentArgs) other;
        int lastComparison = 0;
        if (!this.getClass().equals(typedOther.getClass())) {
            return this.getClass().getName().compareTo(typedOther.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetGuid()).compareTo(Boolean.valueOf(typedOther.isSetGuid()));
            if (lastComparison != 0) {
                return lastComparison;
            } else if (this.isSetGuid()) {
                lastComparison = TBaseHelper.compareTo(this.guid, typedOther.guid);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        }
        return 0;
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // The scheme is chosen by the protocol's scheme class; a class with no registered factory
        // makes get return null and the call fails with NullPointerException.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // With guid "abc" this yields getNoteContent_args(guid:abc), and with guid null it yields
        // getNoteContent_args(guid:null).
        StringBuilder sb = new StringBuilder("getNoteContent_args(");
        sb.append("guid:");
        if (this.guid == null) {
            sb.append("null");
        } else {
            sb.append(this.guid);
        }

        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == null) {
            result = false;
        } else if (o instanceof GetNoteContentArgs) {
            GetNoteContentArgs other = (GetNoteContentArgs) o;
            if (other == null) {
                result = false;
            } else {
                boolean this_present_guid = this.isSetGuid();
                boolean other_present_guid = other.isSetGuid();
                // Both sides must agree on whether guid is set; two unset guids are equal, and two
                // set guids must be equal strings.
                if ((this_present_guid && other_present_guid) || (!this_present_guid && !other_present_guid)) {
                    if (!this_present_guid || other_present_guid && this.guid.equals(other.guid)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public TBase deepCopy() {
        // Copies through the private constructor; the guid string is shared, which is enough
        // because Java strings are immutable.
        return new GetNoteContentArgs(this);
    }

    private GetNoteContentArgs(GetNoteContentArgs other) {
        if (other.isSetGuid()) {
            this.guid = other.guid;
        }

    }

    public GetNoteContentArgs() {
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id other than 1.
        return GetNoteContentArgsField.findByThriftId(fieldId);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field$, Object value$) {
        // The cast throws ClassCastException for any other TFieldIdEnum type; a null value clears
        // guid.
        switch (__fieldOrdinals()[((GetNoteContentArgsField) field$).ordinal()]) {
            case 1:
                if (value$ == null) {
                    this.guid = null;
                } else {
                    this.guid = (String) value$;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public Object getFieldValue(TFieldIdEnum field$) {
        switch (__fieldOrdinals()[((GetNoteContentArgsField) field$).ordinal()]) {
            case 1:
                return this.guid;
            default:
                // Reached only for a constant whose ordinal slot was left at 0.
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field$) {
        if (field$ == null) {
            // A null field is rejected here, before the ordinal lookup would dereference it.
            throw new IllegalArgumentException();
        } else {
            switch (__fieldOrdinals()[((GetNoteContentArgsField) field$).ordinal()]) {
                case 1:
                    return this.isSetGuid();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public final boolean isSetGuid() {
        return this.guid != null;
    }

    public void clear() {
        this.guid = null;
    }

    /**
     * Returns this so calls can be chained; passing null unsets the field.
     */
    public final GetNoteContentArgs setGuid(String guid) {
        this.guid = guid;
        return this;
    }

}
