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
 * Thrift struct "registerPush_result". Object fields count as set when non-null; primitives keep a bit in
 * setFields.
 */
public class RegisterPushResponse implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("registerPush_result");
    static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte) 12, (short) 1);
    static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte) 12, (short) 2);
    static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte) 12, (short) 3);
    private static final Map schemeFactories = new HashMap();
    public static final Map metaDataMap;
    private BitSet setFields = new BitSet(1);
    public MemUserException userEx;
    public MemSystemException sysEx;
    public MemNotFoundException notFoundEx;

    public RegisterPushResponse() {
    }

    public static void validate() {
    }

    public RegisterPushResponse(RegisterPushResponse other) {
        this.setFields.clear();
        this.setFields.or(other.setFields);
        if (other.isUserExSet()) {
            this.userEx = new MemUserException(other.userEx);
        }
        if (other.isSysExSet()) {
            this.sysEx = new MemSystemException(other.sysEx);
        }
        if (other.isNotFoundExSet()) {
            this.notFoundEx = new MemNotFoundException(other.notFoundEx);
        }
    }

    public static void validateUserEx() {
    }

    public static void validateSysEx() {
    }

    public static void validateNotFoundEx() {
    }

    public final MemUserException getUserEx() {
        return this.userEx;
    }

    public final RegisterPushResponse setUserEx(MemUserException userEx) {
        this.userEx = userEx;
        return this;
    }

    public final boolean isUserExSet() {
        return this.userEx != null;
    }

    public final MemSystemException getSysEx() {
        return this.sysEx;
    }

    public final RegisterPushResponse setSysEx(MemSystemException sysEx) {
        this.sysEx = sysEx;
        return this;
    }

    public final boolean isSysExSet() {
        return this.sysEx != null;
    }

    public final MemNotFoundException getNotFoundEx() {
        return this.notFoundEx;
    }

    public final RegisterPushResponse setNotFoundEx(MemNotFoundException notFoundEx) {
        this.notFoundEx = notFoundEx;
        return this;
    }

    public final boolean isNotFoundExSet() {
        return this.notFoundEx != null;
    }

    // A field matches when it is unset on both sides, or set on both sides with equal values.
    public final boolean isEqualTo(RegisterPushResponse other) {
        if (other == null) {
            return false;
        }
        boolean thisPresent;
        boolean thatPresent;
        thisPresent = this.isUserExSet();
        thatPresent = other.isUserExSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.userEx.equals(other.userEx))) {
            return false;
        }
        thisPresent = this.isSysExSet();
        thatPresent = other.isSysExSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.sysEx.equals(other.sysEx))) {
            return false;
        }
        thisPresent = this.isNotFoundExSet();
        thatPresent = other.isNotFoundExSet();
        if ((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.notFoundEx.equals(other.notFoundEx))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RegisterPushResponse) {
            return this.isEqualTo((RegisterPushResponse) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object obj) {
        RegisterPushResponse other = (RegisterPushResponse) obj;
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int result;
        result = Boolean.valueOf(this.isUserExSet()).compareTo(Boolean.valueOf(other.isUserExSet()));
        if (result != 0) {
            return result;
        }
        if (this.isUserExSet()) {
            result = TBaseHelper.compareTo((Comparable) this.userEx, (Comparable) other.userEx);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isSysExSet()).compareTo(Boolean.valueOf(other.isSysExSet()));
        if (result != 0) {
            return result;
        }
        if (this.isSysExSet()) {
            result = TBaseHelper.compareTo((Comparable) this.sysEx, (Comparable) other.sysEx);
            if (result != 0) {
                return result;
            }
        }
        result = Boolean.valueOf(this.isNotFoundExSet()).compareTo(Boolean.valueOf(other.isNotFoundExSet()));
        if (result != 0) {
            return result;
        }
        if (this.isNotFoundExSet()) {
            result = TBaseHelper.compareTo((Comparable) this.notFoundEx, (Comparable) other.notFoundEx);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public TBase deepCopy() {
        return new RegisterPushResponse(this);
    }

    @Override
    public void clear() {
        this.setFields.clear();
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return RegisterPushResponseField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch (((RegisterPushResponseField) field)) {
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
        switch (((RegisterPushResponseField) field)) {
            case USER_EX:
                return this.isUserExSet();
            case SYS_EX:
                return this.isSysExSet();
            case NOT_FOUND_EX:
                return this.isNotFoundExSet();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (((RegisterPushResponseField) field)) {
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
        StringBuilder builder = new StringBuilder("registerPush_result(");
        boolean first = true;
        if (this.isUserExSet()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("userEx:");
            builder.append(this.userEx);
        }
        if (this.isSysExSet()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append("sysEx:");
            builder.append(this.sysEx);
        }
        if (this.isNotFoundExSet()) {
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
        schemeFactories.put(StandardScheme.class, new RegisterPushResponseStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new RegisterPushResponseTupleSchemeFactory((byte) 0));
        Map fieldMetaData = new EnumMap(RegisterPushResponseField.class);
        fieldMetaData.put(RegisterPushResponseField.USER_EX, new FieldMetaData("userEx", (byte) 2, new StructMetaData((byte) 12, MemUserException.class)));
        fieldMetaData.put(RegisterPushResponseField.SYS_EX, new FieldMetaData("sysEx", (byte) 2, new StructMetaData((byte) 12, MemSystemException.class)));
        fieldMetaData.put(RegisterPushResponseField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 2, new StructMetaData((byte) 12, MemNotFoundException.class)));
        metaDataMap = Collections.unmodifiableMap(fieldMetaData);
        FieldMetaData.addStructMetaDataMap(RegisterPushResponse.class, metaDataMap);
    }
}
