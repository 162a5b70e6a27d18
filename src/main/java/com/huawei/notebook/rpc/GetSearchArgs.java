/*
 * Carries the single argument of a getSearch call, a guid string, as a Thrift struct with field id
 * 1. It follows the same pattern as the result struct: the static block fills SCHEMES and the
 * metadata, and read and write delegate to the scheme the protocol names. The field counts as set
 * only when it is non-null. setGuid returns this, so building a request can be written as one
 * chained expression.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetSearchArgs implements Serializable, Cloneable, TBase {
    public static final Map metaDataMap;
    private static final Map SCHEMES = new HashMap();
    static final TStruct STRUCT_DESC = new TStruct("getSearch_args");
    /**
     * Field id 1 with type 11, Thrift's string type; both must agree with GetSearchArgsFields and
     * with the standard scheme's case label.
     */
    static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
    public String guid;

    static {
        SCHEMES.put(StandardScheme.class, new GetSearchArgsStandardSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new GetSearchArgsTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(GetSearchArgsFields.class);
        // The metadata records the string under the typedef name "Guid".
        tmpMap.put(GetSearchArgsFields.GUID, new FieldMetaData("guid", (byte) 3, new FieldValueMetaData((byte) 11, "Guid")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetSearchArgs.class, metaDataMap);
    }

    public GetSearchArgs() {
    }

    /**
     * Copying the reference is enough because String is immutable.
     */
    private GetSearchArgs(GetSearchArgs other) {
        if (other.isSetGuid()) {
            this.guid = other.guid;
        }
    }

    public static void validateGuid() {
    }

    /**
     * Run by the standard scheme after a read and before a write; its body is empty, so a struct
     * without a guid passes.
     */
    public static void validate() {
    }

    /**
     * Passing null unsets the field; returns this for chaining, e.g. new
     * GetSearchArgs().setGuid(id).
     */
    public final GetSearchArgs setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public final boolean isSetGuid() {
        return this.guid != null;
    }

    public TBase deepCopy() {
        return new GetSearchArgs(this);
    }

    public void clear() {
        this.guid = null;
    }

    /**
     * Dispatches as in GetNotebookResult: the protocol's scheme class selects the factory, and if
     * the input has no guid the current value is kept.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("getSearch_args(");
        sb.append("guid:");
        if (this.guid == null) {
            sb.append("null");
        } else {
            sb.append(this.guid);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * An unset guid sorts before a set one; when both are set the strings compare through
     * TBaseHelper, so "a" sorts before "b". Two unset guids compare as 0.
     */
    public int compareTo(Object other) {
        GetSearchArgs typedOther = (GetSearchArgs) other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetGuid()).compareTo(Boolean.valueOf(typedOther.isSetGuid()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!isSetGuid() || (lastComparison = TBaseHelper.compareTo(this.guid, typedOther.guid)) == 0) {
            return 0;
        }
        return lastComparison;
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return GetSearchArgsFields.findByThriftId(fieldId);
    }

    /**
     * Switches on the ordinal, where GUID is 0; this is separate from its wire id, which is 1.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((GetSearchArgsFields) field).ordinal()) {
            case 0:
                return this.guid;
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((GetSearchArgsFields) field).ordinal()) {
            case 0:
                return isSetGuid();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A non-String value throws ClassCastException at the cast; null unsets the guid.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((GetSearchArgsFields) field).ordinal()) {
            case 0:
                if (value == null) {
                    this.guid = null;
                    break;
                }
                this.guid = (String) value;
                break;
            default:
                break;
        }
    }

    /**
     * Equal when both lack a guid or both hold equal strings.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof GetSearchArgs)) {
            return false;
        }
        GetSearchArgs typedThat = (GetSearchArgs) that;
        boolean this_present_guid = isSetGuid();
        boolean that_present_guid = typedThat.isSetGuid();
        if ((this_present_guid || that_present_guid) && (!this_present_guid || !that_present_guid || !this.guid.equals(typedThat.guid))) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for every instance, which keeps it consistent with equals.
     */
    public int hashCode() {
        return 0;
    }
}
