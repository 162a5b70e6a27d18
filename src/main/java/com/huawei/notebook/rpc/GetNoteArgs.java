/*
 * Carries the two arguments of a getNote call, a guid string and a withContent flag, and moves
 * them to and from Thrift protocols. read and write look up a scheme factory in a static map keyed
 * by the protocol's scheme class. That way the field-tagged standard encoding and the compact
 * tuple encoding both fill or drain the same public fields. A guid counts as present when it is
 * non-null. A boolean cannot be null, so presence of withContent is kept in a one-bit BitSet
 * instead. The static block registers both factories and publishes unmodifiable field metadata
 * before any instance can be serialized.
 */
package com.huawei.notebook.rpc;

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

public class GetNoteArgs implements Serializable, Cloneable, TBase {
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to the factory that serializes this
     * struct; it is filled once in the static block and only read afterwards.
     */
    private static final Map schemeFactories = new HashMap();
    /**
     * Wire descriptor for guid: Thrift type 11 (string) under field id 1, used by the standard
     * scheme when writing.
     */
    static final TField guidField = new TField("guid", (byte) 11, (short) 1);
    static final TStruct structDesc = new TStruct("getNote_args");
    /**
     * Wire descriptor for withContent: Thrift type 2 (bool) under field id 2.
     */
    static final TField withContentField = new TField("withContent", (byte) 2, (short) 2);
    /**
     * Unmodifiable per-field metadata keyed by GetNoteArgsField, assigned in the static block.
     */
    public static final Map metaDataMap;
    // Bit 0 records whether withContent has been assigned.
    private BitSet setFieldBits = new BitSet(1);
    /**
     * Null means unset; isSetGuid reads presence straight from this reference.
     */
    public String guid;
    /**
     * The value alone does not tell whether it was ever set; bit 0 of setFieldBits does.
     */
    public boolean withContent;

    public GetNoteArgs() {
    }

    /**
     * Backs deepCopy. The presence bits are cleared and then OR-ed from the source, so the copy
     * ends with exactly the source's bits. guid is shared by reference because String is
     * immutable.
     */
    private GetNoteArgs(GetNoteArgs other) {
        this.setFieldBits.clear();
        this.setFieldBits.or(other.setFieldBits);
        if (other.isSetGuid()) {
            this.guid = other.guid;
        }
        this.withContent = other.withContent;
    }

    /**
     * Hook that both schemes call after reading guid; it performs no check.
     */
    public static void validateGuid() {
    }

    /**
     * Hook called around whole-struct reads and writes; it has no checks, so a missing guid
     * passes.
     */
    public static void validate() {
    }

    /**
     * Returns this so calls can chain; passing null makes guid read as unset.
     */
    public final GetNoteArgs setGuid(String aGuid) {
        this.guid = aGuid;
        return this;
    }

    /**
     * Stores the flag and marks it set, so even an explicit false counts as present to
     * isSetWithContent and the tuple writer.
     */
    public final GetNoteArgs setWithContent(boolean aWithContent) {
        this.withContent = aWithContent;
        setWithContentSet(true);
        return this;
    }

    public final boolean isSetGuid() {
        return this.guid != null;
    }

    /**
     * Changes only bit 0 and leaves withContent alone, so clearing presence keeps the old flag
     * value in place.
     */
    public final void setWithContentSet(boolean value) {
        this.setFieldBits.set(0, value);
    }

    public final boolean isSetWithContent() {
        return this.setFieldBits.get(0);
    }

    @Override
    public void clear() {
        this.guid = null;
        setWithContentSet(false);
        this.withContent = false;
    }

    @Override
    public int compareTo(Object other) {
        int lastComparison;
        GetNoteArgs typedOther = (GetNoteArgs) other;
        if (getClass().equals(typedOther.getClass())) {
            lastComparison = Boolean.valueOf(isSetGuid()).compareTo(Boolean.valueOf(typedOther.isSetGuid()));
            if (lastComparison == 0) {
                if (isSetGuid()) {
                    lastComparison = TBaseHelper.compareTo(this.guid, typedOther.guid);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                // Presence of withContent is compared only when the guid comparison ties.
                int presenceComparison = Boolean.valueOf(isSetWithContent()).compareTo(Boolean.valueOf(typedOther.isSetWithContent()));
                if (presenceComparison == 0) {
                    if (isSetWithContent()) {
                        lastComparison = TBaseHelper.compareTo(this.withContent, typedOther.withContent);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = presenceComparison;
                } else {
                    lastComparison = presenceComparison;
                }
            }
        } else {
            lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
        }
        return lastComparison;
    }

    @Override
    public TBase deepCopy() {
        return new GetNoteArgs(this);
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (!(that instanceof GetNoteArgs)) {
            return false;
        }
        GetNoteArgs typedThat = (GetNoteArgs) that;
        boolean this_present_guid = isSetGuid();
        boolean that_present_guid = typedThat.isSetGuid();
        if (this_present_guid || that_present_guid) {
            if (!this_present_guid || !that_present_guid) {
                return false;
            }
            if (!this.guid.equals(typedThat.guid)) {
                return false;
            }
        }
        return this.withContent == typedThat.withContent;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return GetNoteArgsField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        // A null field makes the enum switch throw NullPointerException; withContent is returned
        // boxed.
        switch ((GetNoteArgsField) field) {
            case GUID:
                return this.guid;
            case WITH_CONTENT:
                return Boolean.valueOf(this.withContent);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int hashCode() {
        // Every instance hashes alike, which keeps this consistent with equals.
        return 0;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch ((GetNoteArgsField) field) {
            case GUID:
                return isSetGuid();
            case WITH_CONTENT:
                return isSetWithContent();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((GetNoteArgsField) field) {
            case GUID:
                if (value == null) {
                    this.guid = null;
                    return;
                } else {
                    this.guid = (String) value;
                    return;
                }
            case WITH_CONTENT:
                if (value == null) {
                    this.setFieldBits.clear(0);
                    return;
                } else {
                    setWithContent(((Boolean) value).booleanValue());
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("getNote_args(");
        sb.append("guid:");
        if (this.guid == null) {
            sb.append("null");
        } else {
            sb.append(this.guid);
        }
        sb.append(", ");
        sb.append("withContent:");
        sb.append(this.withContent);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static {
        // Registration runs at class initialization, before read or write can look up a factory.
        // The byte argument only selects each factory's package-visible constructor.
        schemeFactories.put(StandardScheme.class, new GetNoteArgsStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetNoteArgsTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(GetNoteArgsField.class);
        // Both fields use requirement type 3, Thrift's default requirement. guid's value metadata
        // also carries the typedef name Guid.
        tmpMap.put(GetNoteArgsField.GUID, new FieldMetaData("guid", (byte) 3, new FieldValueMetaData((byte) 11, "Guid")));
        tmpMap.put(GetNoteArgsField.WITH_CONTENT, new FieldMetaData("withContent", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's global metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(GetNoteArgs.class, metaDataMap);
    }
}
