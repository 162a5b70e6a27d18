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

/**
 * Thrift struct "getNotebook_args". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class GetNotebookRequest implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getNotebook_args");
    static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(1);
    public String guid;

    public GetNotebookRequest() {
    }

    public GetNotebookRequest(GetNotebookRequest other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isSetGuid()) {
            this.guid = other.guid;
        }
    }

    public final String getGuid() {
        return this.guid;
    }

    public final GetNotebookRequest setGuid(String guid) {
        this.guid = guid;
        return this;
    }

    public final boolean isSetGuid() {
        return this.guid != null;
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(GetNotebookRequest other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        thisPresent = this.isSetGuid();
        thatPresent = other.isSetGuid();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.guid.equals(other.guid))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GetNotebookRequest) {
            return this.isEqualTo((GetNotebookRequest) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        GetNotebookRequest other = (GetNotebookRequest) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        result = Boolean.valueOf(this.isSetGuid()).compareTo(Boolean.valueOf(other.isSetGuid()));
        if (result != 0) {
            return result;
        }
        if (this.isSetGuid()) {
            result = TBaseHelper.compareTo(this.guid, other.guid);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new GetNotebookRequest(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
        this.guid = null;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return GetNotebookRequestField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((GetNotebookRequestField) field)) {
            case GUID:
                return this.guid;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((GetNotebookRequestField) field)) {
            case GUID:
                return this.isSetGuid();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((GetNotebookRequestField) field)) {
            case GUID:
                this.guid = (String) value;
                return;
            default:
        }
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemeFactories.get(protocol.getScheme())).getScheme().write(protocol, this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("getNotebook_args(");
        boolean first = true;
        if (this.isSetGuid()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("guid:");
            builder.append(this.guid);
        }
        builder.append(")");
        return builder.toString();
    }

    static {
        schemeFactories.put(StandardScheme.class, new GetNotebookRequestStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetNotebookRequestTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(GetNotebookRequestField.class);
        fieldMetaData.put(GetNotebookRequestField.GUID, new FieldMetaData("guid", (byte) 2, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(GetNotebookRequest.class, metaDataMap);
    }
}
