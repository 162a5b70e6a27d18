/*
 * Carries the three syncPushNotify arguments as a Thrift struct: a device token string, an int
 * message type and a call message string. The two strings count as present when non-null. The int
 * has no null, so its presence is bit 0 of setFields, which setMessageType, clear, setFieldValue
 * and both schemes keep in step with the value. Generic access by field enum maps the ordinal to
 * the Thrift id through buildFieldIdMap. read and write pass the object to a standard or tuple
 * scheme chosen by the protocol.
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

public class SyncPushNotifyArgs implements Serializable, Cloneable, TBase {
    /**
     * Lazily filled cache from SyncPushNotifyArgsField ordinal to Thrift field id.
     */
    private static int[] fieldIdMap;
    /**
     * Assigned in the static block: deviceToken is id 1 with type 11 (Thrift STRING), messageType
     * is id 2 with type 8 (I32), and callMessage is id 3 with type 11; the schemes write these
     * descriptors.
     */
    static final TField CALL_MESSAGE_FIELD_DESC;
    static final TField DEVICE_TOKEN_FIELD_DESC;
    public static final Map metaDataMap;
    static final TField MESSAGE_TYPE_FIELD_DESC;
    /**
     * Scheme class to factory; read and write fail with NullPointerException if the protocol's
     * scheme class isn't one of the two keys.
     */
    private static final Map schemeFactories;
    static final TStruct STRUCT_DESC;
    public String callMessage;
    public String deviceToken;
    /**
     * Being primitive, this defaults to 0 and can't signal absence; bit 0 of setFields records
     * whether it was assigned.
     */
    public int messageType;
    /**
     * Only bit 0 is used, for messageType.
     */
    private BitSet setFields;

    static {
        STRUCT_DESC = new TStruct("syncPushNotify_args");
        DEVICE_TOKEN_FIELD_DESC = new TField("deviceToken", (byte) 11, (short) 1);
        MESSAGE_TYPE_FIELD_DESC = new TField("messageType", (byte) 8, (short) 2);
        CALL_MESSAGE_FIELD_DESC = new TField("callMessage", (byte) 11, (short) 3);
        schemeFactories = new HashMap();
        schemeFactories.put(StandardScheme.class, new SyncPushNotifyArgsStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new SyncPushNotifyArgsTupleSchemeFactory((byte) 0));
        // Requirement code 3 is Thrift's default requirement; value types 11 and 8 match the
        // descriptors above.
        Map tmpMap = new EnumMap(SyncPushNotifyArgsField.class);
        tmpMap.put(SyncPushNotifyArgsField.DEVICE_TOKEN, new FieldMetaData("deviceToken",
                (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(SyncPushNotifyArgsField.MESSAGE_TYPE, new FieldMetaData("messageType",
                (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(SyncPushNotifyArgsField.CALL_MESSAGE, new FieldMetaData("callMessage",
                (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(SyncPushNotifyArgs.class, metaDataMap);
    }

    /**
     * With the enum order DEVICE_TOKEN, MESSAGE_TYPE, CALL_MESSAGE the array becomes [1, 2, 3].
     * For example, MESSAGE_TYPE has ordinal 1, so ids[1] = 2 and the switches take case 2. Without
     * locking, concurrent first calls build identical arrays.
     */
    private static int[] buildFieldIdMap() {
        int[] ids = fieldIdMap;
        if (ids == null) {
            ids = new int[SyncPushNotifyArgsField.values().length];
            // A constant missing at run time leaves its slot at 0, which every switch sends to
            // default.
            try {
                ids[SyncPushNotifyArgsField.CALL_MESSAGE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                ids[SyncPushNotifyArgsField.DEVICE_TOKEN.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                ids[SyncPushNotifyArgsField.MESSAGE_TYPE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            fieldIdMap = ids;
        }
        return ids;
    }

    /**
     * The size is only an initial capacity; all bits start clear, so messageType reads as unset
     * with value 0.
     */
    public SyncPushNotifyArgs() {
        this.setFields = new BitSet(1);
    }

    /**
     * The presence bits are copied first, then the values. Strings are immutable, so sharing the
     * references is enough for a deep copy. messageType is copied even when its bit is clear, so
     * the raw int matches too.
     */
    private SyncPushNotifyArgs(SyncPushNotifyArgs other) {
        this.setFields = new BitSet(1);
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isDeviceTokenSet()) {
            this.deviceToken = other.deviceToken;
        }
        this.messageType = other.messageType;
        if (other.isCallMessageSet()) {
            this.callMessage = other.callMessage;
        }
    }

    // No-op hooks invoked by the scheme classes after reading or before writing.
    public static void validateDeviceToken() {
    }

    public static void validateCallMessage() {
    }

    public static void validate() {
    }

    @Override
    public TBase deepCopy() {
        return new SyncPushNotifyArgs(this);
    }

    /**
     * The bit has to be cleared along with the value; otherwise isMessageTypeSet would still
     * report true after clear.
     */
    @Override
    public void clear() {
        this.deviceToken = null;
        setMessageTypeIsSet(false);
        this.messageType = 0;
        this.callMessage = null;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * SyncPushNotifyArgs().setDeviceToken(t).setMessageType(1); passing null makes the token count
     * as unset.
     */
    public final SyncPushNotifyArgs setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    /**
     * Sets the presence bit along with the value, so setMessageType(0) counts as set and is told
     * apart from the untouched default 0.
     */
    public final SyncPushNotifyArgs setMessageType(int messageType) {
        this.messageType = messageType;
        setMessageTypeIsSet(true);
        return this;
    }

    /**
     * Changes only the flag, never the value; the schemes call it after assigning messageType
     * directly.
     */
    public final void setMessageTypeIsSet(boolean set) {
        this.setFields.set(0, set);
    }

    public final SyncPushNotifyArgs setCallMessage(String callMessage) {
        this.callMessage = callMessage;
        return this;
    }

    /**
     * messageType is boxed and returned even when its bit is clear, so an unset message type reads
     * as 0, not null.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum fieldEnum) {
        SyncPushNotifyArgsField field = (SyncPushNotifyArgsField) fieldEnum;
        switch (buildFieldIdMap()[field.ordinal()]) {
            case 1:
                return this.deviceToken;
            case 2:
                return Integer.valueOf(this.messageType);
            case 3:
                return this.callMessage;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Going through the setters keeps the messageType bit right. A null for messageType clears
     * only the bit and leaves the old int in place, and an unmapped id returns silently.
     */
    @Override
    public void setFieldValue(TFieldIdEnum fieldEnum, Object value) {
        SyncPushNotifyArgsField field = (SyncPushNotifyArgsField) fieldEnum;
        switch (buildFieldIdMap()[field.ordinal()]) {
            case 1:
                if (value == null) {
                    this.deviceToken = null;
                    return;
                } else {
                    setDeviceToken((String) value);
                    return;
                }
            case 2:
                if (value == null) {
                    this.setFields.clear(0);
                    return;
                } else {
                    setMessageType(((Integer) value).intValue());
                    return;
                }
            case 3:
                if (value == null) {
                    this.callMessage = null;
                    return;
                } else {
                    setCallMessage((String) value);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The cast happens before the null check; null passes the cast and is then rejected with
     * IllegalArgumentException.
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldEnum) {
        SyncPushNotifyArgsField field = (SyncPushNotifyArgsField) fieldEnum;
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (buildFieldIdMap()[field.ordinal()]) {
            case 1:
                return isDeviceTokenSet();
            case 2:
                return isMessageTypeSet();
            case 3:
                return isCallMessageSet();
            default:
                throw new IllegalStateException();
        }
    }

    public final boolean isDeviceTokenSet() {
        return this.deviceToken != null;
    }

    public final boolean isMessageTypeSet() {
        return this.setFields.get(0);
    }

    public final boolean isCallMessageSet() {
        return this.callMessage != null;
    }

    /**
     * Strings compare by presence, then String.equals. messageType is compared by raw value alone,
     * without its presence bit, so two objects holding 0 are equal here even if only one has the
     * bit set.
     */
    @Override
    public boolean equals(Object that) {
        boolean z = true;
        if (that == null) {
            return false;
        }
        if (!(that instanceof SyncPushNotifyArgs)) {
            return false;
        }
        SyncPushNotifyArgs that2 = (SyncPushNotifyArgs) that;
        if (that2 == null) {
            return false;
        }
        boolean this_present_deviceToken = isDeviceTokenSet();
        boolean that_present_deviceToken = that2.isDeviceTokenSet();
        if ((this_present_deviceToken || that_present_deviceToken) && (!this_present_deviceToken || !that_present_deviceToken || !this.deviceToken.equals(that2.deviceToken))) {
            return false;
        }
        if (this.messageType != that2.messageType) {
            return false;
        }
        boolean this_present_callMessage = isCallMessageSet();
        boolean that_present_callMessage = that2.isCallMessageSet();
        if (this_present_callMessage || that_present_callMessage) {
            if (!this_present_callMessage || !that_present_callMessage) {
                return false;
            }
            z = this.callMessage.equals(that2.callMessage);
        }
        return z;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Unlike equals, this consults the messageType bit. For example, with equal tokens, an object
     * whose bit is clear sorts before one whose bit is set, even when both hold 0, because false
     * compared with true gives -1. A non-SyncPushNotifyArgs argument throws ClassCastException at
     * the cast.
     */
    @Override
    public int compareTo(Object o) {
        SyncPushNotifyArgs other = (SyncPushNotifyArgs) o;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isDeviceTokenSet()).compareTo(Boolean.valueOf(other.isDeviceTokenSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isDeviceTokenSet()) {
            lastComparison = TBaseHelper.compareTo(this.deviceToken, other.deviceToken);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isMessageTypeSet()).compareTo(Boolean.valueOf(other.isMessageTypeSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isMessageTypeSet()) {
            lastComparison = TBaseHelper.compareTo(this.messageType, other.messageType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isCallMessageSet()).compareTo(Boolean.valueOf(other.isCallMessageSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isCallMessageSet()) {
            return TBaseHelper.compareTo(this.callMessage, other.callMessage);
        }
        return 0;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return SyncPushNotifyArgsField.findByThriftId(fieldId);
    }

    /**
     * The protocol's scheme class picks the standard or tuple scheme, which fills this object in
     * place.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * messageType prints as its int even when unset, e.g. syncPushNotify_args(deviceToken:null,
     * messageType:0, callMessage:null) for a new instance.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("syncPushNotify_args(");
        sb.append("deviceToken:");
        if (this.deviceToken == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceToken);
        }
        sb.append(", ");
        sb.append("messageType:");
        sb.append(this.messageType);
        sb.append(", ");
        sb.append("callMessage:");
        if (this.callMessage == null) {
            sb.append("null");
        } else {
            sb.append(this.callMessage);
        }
        sb.append(")");
        return sb.toString();
    }
}
