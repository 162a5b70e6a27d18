package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct "getSyncChunk_result". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class GetSyncChunkResponse implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("getSyncChunk_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte) 12, (short) 1);
    static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte) 12, (short) 2);
    static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte) 12, (short) 3);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(1);
    public SyncChunk success;
    public MemUserException userEx;
    public MemSystemException sysEx;
    public MemNotFoundException notFoundEx;

    public GetSyncChunkResponse() {
    }

    public GetSyncChunkResponse(GetSyncChunkResponse other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isSetSuccess()) {
            this.success = new SyncChunk(other.success);
        }
        if (other.isSetUserEx()) {
            this.userEx = new MemUserException(other.userEx);
        }
        if (other.isSetSysEx()) {
            this.sysEx = new MemSystemException(other.sysEx);
        }
        if (other.isSetNotFoundEx()) {
            this.notFoundEx = new MemNotFoundException(other.notFoundEx);
        }
    }

    public final SyncChunk getSuccess() {
        return this.success;
    }

    public final GetSyncChunkResponse setSuccess(SyncChunk success) {
        this.success = success;
        return this;
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final MemUserException getUserEx() {
        return this.userEx;
    }

    public final GetSyncChunkResponse setUserEx(MemUserException userEx) {
        this.userEx = userEx;
        return this;
    }

    public final boolean isSetUserEx() {
        return this.userEx != null;
    }

    public final MemSystemException getSysEx() {
        return this.sysEx;
    }

    public final GetSyncChunkResponse setSysEx(MemSystemException sysEx) {
        this.sysEx = sysEx;
        return this;
    }

    public final boolean isSetSysEx() {
        return this.sysEx != null;
    }

    public final MemNotFoundException getNotFoundEx() {
        return this.notFoundEx;
    }

    public final GetSyncChunkResponse setNotFoundEx(MemNotFoundException notFoundEx) {
        this.notFoundEx = notFoundEx;
        return this;
    }

    public final boolean isSetNotFoundEx() {
        return this.notFoundEx != null;
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(GetSyncChunkResponse other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        thisPresent = this.isSetSuccess();
        thatPresent = other.isSetSuccess();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.success.equals(other.success))) {
            return false;
        }
        thisPresent = this.isSetUserEx();
        thatPresent = other.isSetUserEx();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.userEx.equals(other.userEx))) {
            return false;
        }
        thisPresent = this.isSetSysEx();
        thatPresent = other.isSetSysEx();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.sysEx.equals(other.sysEx))) {
            return false;
        }
        thisPresent = this.isSetNotFoundEx();
        thatPresent = other.isSetNotFoundEx();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.notFoundEx.equals(other.notFoundEx))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GetSyncChunkResponse) {
            return this.isEqualTo((GetSyncChunkResponse) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        GetSyncChunkResponse other = (GetSyncChunkResponse) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        result = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (result != 0) {
            return result;
        }
        if (this.isSetSuccess()) {
            result = TBaseHelper.compareTo((Comparable) this.success, (Comparable) other.success);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetUserEx()).compareTo(Boolean.valueOf(other.isSetUserEx()));
        if (result != 0) {
            return result;
        }
        if (this.isSetUserEx()) {
            result = TBaseHelper.compareTo((Comparable) this.userEx, (Comparable) other.userEx);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetSysEx()).compareTo(Boolean.valueOf(other.isSetSysEx()));
        if (result != 0) {
            return result;
        }
        if (this.isSetSysEx()) {
            result = TBaseHelper.compareTo((Comparable) this.sysEx, (Comparable) other.sysEx);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSetNotFoundEx()).compareTo(Boolean.valueOf(other.isSetNotFoundEx()));
        if (result != 0) {
            return result;
        }
        if (this.isSetNotFoundEx()) {
            result = TBaseHelper.compareTo((Comparable) this.notFoundEx, (Comparable) other.notFoundEx);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new GetSyncChunkResponse(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return GetSyncChunkResponseField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((GetSyncChunkResponseField) field)) {
            case SUCCESS:
                return this.success;
            case USER_EX:
                return this.userEx;
            case SYS_EX:
                return this.sysEx;
            case NOT_FOUND_EX:
                return this.notFoundEx;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (((GetSyncChunkResponseField) field)) {
            case SUCCESS:
                return this.isSetSuccess();
            case USER_EX:
                return this.isSetUserEx();
            case SYS_EX:
                return this.isSetSysEx();
            case NOT_FOUND_EX:
                return this.isSetNotFoundEx();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((GetSyncChunkResponseField) field)) {
            case SUCCESS:
                this.success = (SyncChunk) value;
                return;
            case USER_EX:
                this.userEx = (MemUserException) value;
                return;
            case SYS_EX:
                this.sysEx = (MemSystemException) value;
                return;
            case NOT_FOUND_EX:
                this.notFoundEx = (MemNotFoundException) value;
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
        StringBuilder builder = new StringBuilder("getSyncChunk_result(");
        boolean first = true;
        if (this.isSetSuccess()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("success:");
            builder.append(this.success);
        }
        if (this.isSetUserEx()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("userEx:");
            builder.append(this.userEx);
        }
        if (this.isSetSysEx()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("sysEx:");
            builder.append(this.sysEx);
        }
        if (this.isSetNotFoundEx()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("notFoundEx:");
            builder.append(this.notFoundEx);
        }
        builder.append(")");
        return builder.toString();
    }

    static {
        schemeFactories.put(StandardScheme.class, new GetSyncChunkResponseStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetSyncChunkResponseTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(GetSyncChunkResponseField.class);
        fieldMetaData.put(GetSyncChunkResponseField.SUCCESS, new FieldMetaData("success", (byte) 2, new StructMetaData((byte) 12, SyncChunk.class)));
        fieldMetaData.put(GetSyncChunkResponseField.USER_EX, new FieldMetaData("userEx", (byte) 2, new StructMetaData((byte) 12, MemUserException.class)));
        fieldMetaData.put(GetSyncChunkResponseField.SYS_EX, new FieldMetaData("sysEx", (byte) 2, new StructMetaData((byte) 12, MemSystemException.class)));
        fieldMetaData.put(GetSyncChunkResponseField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 2, new StructMetaData((byte) 12, MemNotFoundException.class)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(GetSyncChunkResponse.class, metaDataMap);
    }
}
