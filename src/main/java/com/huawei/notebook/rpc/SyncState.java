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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct "SyncState". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class SyncState implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("SyncState");
    static final TField CURRENT_TIME_FIELD_DESC = new TField("currentTime", (byte) 11, (short) 1);
    static final TField FULL_SYNC_BEFORE_FIELD_DESC = new TField("fullSyncBefore", (byte) 11, (short) 2);
    static final TField UPDATE_COUNT_FIELD_DESC = new TField("updateCount", (byte) 8, (short) 3);
    static final TField UPLOADED_FIELD_DESC = new TField("uploaded", (byte) 10, (short) 4);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(2);
    public String currentTime;
    public String fullSyncBefore;
    public int updateCount;
    public long uploaded;

    public SyncState() {
    }

    public SyncState(SyncState other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isCurrentTimeSet()) {
            this.currentTime = other.currentTime;
        }
        if (other.isFullSyncBeforeSet()) {
            this.fullSyncBefore = other.fullSyncBefore;
        }
        this.updateCount = other.updateCount;
        this.uploaded = other.uploaded;
    }

    public static void validateCurrentTime() {
    }

    public static void validateFullSyncBefore() {
    }

    public final String getCurrentTime() {
        return this.currentTime;
    }

    public final SyncState setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
        return this;
    }

    public final boolean isCurrentTimeSet() {
        return this.currentTime != null;
    }

    public final String getFullSyncBefore() {
        return this.fullSyncBefore;
    }

    public final SyncState setFullSyncBefore(String fullSyncBefore) {
        this.fullSyncBefore = fullSyncBefore;
        return this;
    }

    public final boolean isFullSyncBeforeSet() {
        return this.fullSyncBefore != null;
    }

    public final int getUpdateCount() {
        return this.updateCount;
    }

    public final SyncState setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
        this.setUpdateCountSet(true);
        return this;
    }

    public final boolean isUpdateCountSet() {
        return this.setFields.get(0);
    }

    public final void setUpdateCountSet(boolean value) {
        this.setFields.set(0, value);
    }

    public final long getUploaded() {
        return this.uploaded;
    }

    public final SyncState setUploaded(long uploaded) {
        this.uploaded = uploaded;
        this.setUploadedSet(true);
        return this;
    }

    public final boolean isUploadedSet() {
        return this.setFields.get(1);
    }

    public final void setUploadedSet(boolean value) {
        this.setFields.set(1, value);
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean matches(SyncState other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        thisPresent = this.isCurrentTimeSet();
        thatPresent = other.isCurrentTimeSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.currentTime.equals(other.currentTime))) {
            return false;
        }
        thisPresent = this.isFullSyncBeforeSet();
        thatPresent = other.isFullSyncBeforeSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.fullSyncBefore.equals(other.fullSyncBefore))) {
            return false;
        }
        thisPresent = this.isUpdateCountSet();
        thatPresent = other.isUpdateCountSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.updateCount == other.updateCount)) {
            return false;
        }
        thisPresent = this.isUploadedSet();
        thatPresent = other.isUploadedSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.uploaded == other.uploaded)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SyncState) {
            return this.matches((SyncState) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        SyncState other = (SyncState) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        result = Boolean.valueOf(this.isCurrentTimeSet()).compareTo(Boolean.valueOf(other.isCurrentTimeSet()));
        if (result != 0) {
            return result;
        }
        if (this.isCurrentTimeSet()) {
            result = TBaseHelper.compareTo(this.currentTime, other.currentTime);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isFullSyncBeforeSet()).compareTo(Boolean.valueOf(other.isFullSyncBeforeSet()));
        if (result != 0) {
            return result;
        }
        if (this.isFullSyncBeforeSet()) {
            result = TBaseHelper.compareTo(this.fullSyncBefore, other.fullSyncBefore);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isUpdateCountSet()).compareTo(Boolean.valueOf(other.isUpdateCountSet()));
        if (result != 0) {
            return result;
        }
        if (this.isUpdateCountSet()) {
            result = TBaseHelper.compareTo(this.updateCount, other.updateCount);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isUploadedSet()).compareTo(Boolean.valueOf(other.isUploadedSet()));
        if (result != 0) {
            return result;
        }
        if (this.isUploadedSet()) {
            result = TBaseHelper.compareTo(this.uploaded, other.uploaded);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new SyncState(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
        this.currentTime = null;
        this.fullSyncBefore = null;
        this.updateCount = 0;
        this.uploaded = 0;
    }

    public final void validate() throws TProtocolException {
        if (this.currentTime == null) {
            throw new TProtocolException("Required field 'currentTime' was not present! Struct: " + toString());
        }
        if (this.fullSyncBefore == null) {
            throw new TProtocolException("Required field 'fullSyncBefore' was not present! Struct: " + toString());
        }
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return SyncStateInfoField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((SyncStateInfoField) field)) {
            case CURRENT_TIME:
                return this.currentTime;
            case FULL_SYNC_BEFORE:
                return this.fullSyncBefore;
            case UPDATE_COUNT:
                return Integer.valueOf(this.updateCount);
            case UPLOADED:
                return Long.valueOf(this.uploaded);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((SyncStateInfoField) field)) {
            case CURRENT_TIME:
                return this.isCurrentTimeSet();
            case FULL_SYNC_BEFORE:
                return this.isFullSyncBeforeSet();
            case UPDATE_COUNT:
                return this.isUpdateCountSet();
            case UPLOADED:
                return this.isUploadedSet();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((SyncStateInfoField) field)) {
            case CURRENT_TIME:
                this.currentTime = (String) value;
                return;
            case FULL_SYNC_BEFORE:
                this.fullSyncBefore = (String) value;
                return;
            case UPDATE_COUNT:
                if (value == null) {
                    this.setUpdateCountSet(false);
                    return;
                }
                this.setUpdateCount(((Integer) value).intValue());
                return;
            case UPLOADED:
                if (value == null) {
                    this.setUploadedSet(false);
                    return;
                }
                this.setUploaded(((Long) value).longValue());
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
        StringBuilder builder = new StringBuilder("SyncState(");
        boolean first = true;
        if (this.isCurrentTimeSet()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("currentTime:");
            builder.append(this.currentTime);
        }
        if (this.isFullSyncBeforeSet()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("fullSyncBefore:");
            builder.append(this.fullSyncBefore);
        }
        if (this.isUpdateCountSet()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("updateCount:");
            builder.append(this.updateCount);
        }
        if (this.isUploadedSet()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("uploaded:");
            builder.append(this.uploaded);
        }
        builder.append(")");
        return builder.toString();
    }

    static {
        schemeFactories.put(StandardScheme.class, new SyncStateInfoSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new SyncStateInfoTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(SyncStateInfoField.class);
        fieldMetaData.put(SyncStateInfoField.CURRENT_TIME, new FieldMetaData("currentTime", (byte) 1, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(SyncStateInfoField.FULL_SYNC_BEFORE, new FieldMetaData("fullSyncBefore", (byte) 1, new FieldValueMetaData((byte) 11)));
        fieldMetaData.put(SyncStateInfoField.UPDATE_COUNT, new FieldMetaData("updateCount", (byte) 2, new FieldValueMetaData((byte) 8)));
        fieldMetaData.put(SyncStateInfoField.UPLOADED, new FieldMetaData("uploaded", (byte) 2, new FieldValueMetaData((byte) 10)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(SyncState.class, metaDataMap);
    }
}
