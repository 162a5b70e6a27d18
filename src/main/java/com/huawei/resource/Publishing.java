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
 * Thrift struct "Publishing". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class Publishing implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("Publishing");
    static final TField URI_FIELD_DESC = new TField("uri", (byte) 11, (short) 1);
    static final TField PUBLIC_DESCRIPTION_FIELD_DESC = new TField("publicDescription", (byte) 11, (short) 2);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(1);
    public String uri;
    public String publicDescription;

    public Publishing() {
    }

    public Publishing(Publishing other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isSetUri()) {
            this.uri = other.uri;
        }
        if (other.isSetPublicDescription()) {
            this.publicDescription = other.publicDescription;
        }
    }

    public final String getUri() {
        return this.uri;
    }

    public final Publishing setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public final boolean isSetUri() {
        return this.uri != null;
    }

    public final String getPublicDescription() {
        return this.publicDescription;
    }

    public final Publishing setPublicDescription(String publicDescription) {
        this.publicDescription = publicDescription;
        return this;
    }

    public final boolean isSetPublicDescription() {
        return this.publicDescription != null;
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(Publishing other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        thisPresent = this.isSetUri();
        thatPresent = other.isSetUri();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.uri.equals(other.uri))) {
            return false;
        }
        thisPresent = this.isSetPublicDescription();
        thatPresent = other.isSetPublicDescription();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.publicDescription.equals(other.publicDescription))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Publishing) {
            return this.isEqualTo((Publishing) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        Publishing other = (Publishing) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        result = Boolean.valueOf(this.isSetUri()).compareTo(Boolean.valueOf(other.isSetUri()));
        if (result != 0) {
            return result;
        }
        if (this.isSetUri()) {
            result = TBaseHelper.compareTo(this.uri, other.uri);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetPublicDescription()).compareTo(Boolean.valueOf(other.isSetPublicDescription()));
        if (result != 0) {
            return result;
        }
        if (this.isSetPublicDescription()) {
            result = TBaseHelper.compareTo(this.publicDescription, other.publicDescription);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new Publishing(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
        this.uri = null;
        this.publicDescription = null;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return PublishingField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((PublishingField) field)) {
            case URI:
                return this.uri;
            case PUBLIC_DESCRIPTION:
                return this.publicDescription;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((PublishingField) field)) {
            case URI:
                return this.isSetUri();
            case PUBLIC_DESCRIPTION:
                return this.isSetPublicDescription();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((PublishingField) field)) {
            case URI:
                this.uri = (String) value;
                return;
            case PUBLIC_DESCRIPTION:
                this.publicDescription = (String) value;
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
        StringBuilder builder = new StringBuilder("Publishing(");
        boolean first = true;
        if (this.isSetUri()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("uri:");
            builder.append(this.uri);
        }
        if (this.isSetPublicDescription()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("publicDescription:");
            builder.append(this.publicDescription);
        }
        builder.append(")");
        return builder.toString();
    }

    static {
        schemeFactories.put(StandardScheme.class, new PublishingStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new PublishingTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(PublishingField.class);
        fieldMetaData.put(PublishingField.URI, new FieldMetaData("uri", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(PublishingField.PUBLIC_DESCRIPTION, new FieldMetaData("publicDescription", (byte) 2, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(Publishing.class, metaDataMap);
    }
}
