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
 * Thrift struct "registerPush_args". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class RegisterPushRequest implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("registerPush_args");
    static final TField DEVICE_TOKEN_FIELD_DESC = new TField("deviceToken", (byte) 11, (short) 1);
    static final TField DEVICE_TYPE_FIELD_DESC = new TField("deviceType", (byte) 8, (short) 2);
    static final TField PUSH_TYPE_FIELD_DESC = new TField("pushType", (byte) 8, (short) 3);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(2);
    public String deviceToken;
    public int deviceType;
    public int pushType;

    public RegisterPushRequest() {
    }

    public RegisterPushRequest(RegisterPushRequest other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isSetDeviceToken()) {
            this.deviceToken = other.deviceToken;
        }
        this.deviceType = other.deviceType;
        this.pushType = other.pushType;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final RegisterPushRequest setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public final boolean isSetDeviceToken() {
        return this.deviceToken != null;
    }

    public final int getDeviceType() {
        return this.deviceType;
    }

    public final RegisterPushRequest setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        this.setDeviceTypeIsSet(true);
        return this;
    }

    public final boolean isSetDeviceType() {
        return this.setFields.get(0);
    }

    public final void setDeviceTypeIsSet(boolean value) {
        this.setFields.set(0, value);
    }

    public final int getPushType() {
        return this.pushType;
    }

    public final RegisterPushRequest setPushType(int pushType) {
        this.pushType = pushType;
        this.setPushTypeIsSet(true);
        return this;
    }

    public final boolean isSetPushType() {
        return this.setFields.get(1);
    }

    public final void setPushTypeIsSet(boolean value) {
        this.setFields.set(1, value);
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(RegisterPushRequest other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        thisPresent = this.isSetDeviceToken();
        thatPresent = other.isSetDeviceToken();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.deviceToken.equals(other.deviceToken))) {
            return false;
        }
        thisPresent = this.isSetDeviceType();
        thatPresent = other.isSetDeviceType();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.deviceType == other.deviceType)) {
            return false;
        }
        thisPresent = this.isSetPushType();
        thatPresent = other.isSetPushType();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.pushType == other.pushType)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RegisterPushRequest) {
            return this.isEqualTo((RegisterPushRequest) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        RegisterPushRequest other = (RegisterPushRequest) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        result = Boolean.valueOf(this.isSetDeviceToken()).compareTo(Boolean.valueOf(other.isSetDeviceToken()));
        if (result != 0) {
            return result;
        }
        if (this.isSetDeviceToken()) {
            result = TBaseHelper.compareTo(this.deviceToken, other.deviceToken);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetDeviceType()).compareTo(Boolean.valueOf(other.isSetDeviceType()));
        if (result != 0) {
            return result;
        }
        if (this.isSetDeviceType()) {
            result = TBaseHelper.compareTo(this.deviceType, other.deviceType);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetPushType()).compareTo(Boolean.valueOf(other.isSetPushType()));
        if (result != 0) {
            return result;
        }
        if (this.isSetPushType()) {
            result = TBaseHelper.compareTo(this.pushType, other.pushType);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new RegisterPushRequest(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
        this.deviceToken = null;
        this.deviceType = 0;
        this.pushType = 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return RegisterPushRequestField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((RegisterPushRequestField) field)) {
            case DEVICE_TOKEN:
                return this.deviceToken;
            case DEVICE_TYPE:
                return Integer.valueOf(this.deviceType);
            case PUSH_TYPE:
                return Integer.valueOf(this.pushType);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((RegisterPushRequestField) field)) {
            case DEVICE_TOKEN:
                return this.isSetDeviceToken();
            case DEVICE_TYPE:
                return this.isSetDeviceType();
            case PUSH_TYPE:
                return this.isSetPushType();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((RegisterPushRequestField) field)) {
            case DEVICE_TOKEN:
                this.deviceToken = (String) value;
                return;
            case DEVICE_TYPE:
                if (value == null) {
                    this.setDeviceTypeIsSet(false);
                    return;
                }
                this.setDeviceType(((Integer) value).intValue());
                return;
            case PUSH_TYPE:
                if (value == null) {
                    this.setPushTypeIsSet(false);
                    return;
                }
                this.setPushType(((Integer) value).intValue());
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
        StringBuilder builder = new StringBuilder("registerPush_args(");
        boolean first = true;
        if (this.isSetDeviceToken()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("deviceToken:");
            builder.append(this.deviceToken);
        }
        if (this.isSetDeviceType()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("deviceType:");
            builder.append(this.deviceType);
        }
        if (this.isSetPushType()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("pushType:");
            builder.append(this.pushType);
        }
        builder.append(")");
        return builder.toString();
    }

    static {
        schemeFactories.put(StandardScheme.class, new RegisterPushRequestStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new RegisterPushRequestTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(RegisterPushRequestField.class);
        fieldMetaData.put(RegisterPushRequestField.DEVICE_TOKEN, new FieldMetaData("deviceToken", (byte) 2, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(RegisterPushRequestField.DEVICE_TYPE, new FieldMetaData("deviceType", (byte) 2, new FieldValueMetaData((byte) 8)));
        fieldMetaData.put(RegisterPushRequestField.PUSH_TYPE, new FieldMetaData("pushType", (byte) 2, new FieldValueMetaData((byte) 8)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(RegisterPushRequest.class, metaDataMap);
    }
}
