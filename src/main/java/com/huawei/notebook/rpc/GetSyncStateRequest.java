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
 * Thrift struct "getSyncState_args". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class GetSyncStateRequest implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getSyncState_args");
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(1);

    public GetSyncStateRequest() {
    }

    public GetSyncStateRequest(GetSyncStateRequest other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(GetSyncStateRequest other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GetSyncStateRequest) {
            return this.isEqualTo((GetSyncStateRequest) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        GetSyncStateRequest other = (GetSyncStateRequest) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new GetSyncStateRequest(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return GetSyncStateRequestField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((GetSyncStateRequestField) field)) {
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((GetSyncStateRequestField) field)) {
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((GetSyncStateRequestField) field)) {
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
        StringBuilder builder = new StringBuilder("getSyncState_args(");
        boolean first = true;
        builder.append(")");
        return builder.toString();
    }

    static {
        schemeFactories.put(StandardScheme.class, new GetSyncStateRequestStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetSyncStateRequestTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(GetSyncStateRequestField.class);
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(GetSyncStateRequest.class, metaDataMap);
    }
}
