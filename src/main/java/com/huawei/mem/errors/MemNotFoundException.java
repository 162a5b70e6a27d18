package com.huawei.mem.errors;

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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct thrown as a checked exception. errorCode is required (see validate) and message is
 * optional. Both are strings, and a field counts as set when it is non-null.
 */
public class MemNotFoundException extends Exception implements Serializable, Cloneable, TBase {
    public static final Map metaDataMap;
    static final TStruct structDesc = new TStruct("MEMNotFoundException");
    /**
     * Ids 1 and 2 and type 11 (string) must match the ids the schemes switch on and the field
     * enum.
     */
    static final TField errorCodeField = new TField("errorCode", (byte) 11, (short) 1);
    static final TField messageField = new TField("message", (byte) 11, (short) 2);
    private static final Map schemeMap = new HashMap();
    public String errorCode;
    public String message;
    private MemNotFoundExceptionField[] optionalFields = {MemNotFoundExceptionField.MESSAGE};

    public MemNotFoundException() {
    }

    /**
     * Copies only the fields that are set. Strings are immutable, so sharing the references is
     * enough.
     */
    public MemNotFoundException(MemNotFoundException other) {
        if (other.isErrorCodeSet()) {
            errorCode = other.errorCode;
        }
        if (other.isMessageSet()) {
            message = other.message;
        }
    }

    // No-op hook invoked after the error code has been read.
    public static void validateErrorCode() {

    }

    // No-op hook invoked after the message has been read.
    public static void validateMessage() {

    }

    private boolean isErrorCodeSet() {
        return errorCode != null;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    /**
     * A null other is never equal. For each field, two unset values match, one set and one unset
     * do not, and two set values are compared with equals.
     */
    public final boolean matches(MemNotFoundException other) {
        boolean errorCodeEqual = false;
        if (other != null) {
            boolean thisHasErrorCode = false;
            boolean errorCodeSet = isErrorCodeSet();
            if (errorCodeSet) {
                thisHasErrorCode = true;
            }
            boolean otherHasErrorCode = false;
            boolean otherErrorCodeSet = other.isErrorCodeSet();
            if (otherErrorCodeSet) {
                otherHasErrorCode = true;
            }
            if (!(thisHasErrorCode == false && otherHasErrorCode == false)) {
                if (thisHasErrorCode != false && otherHasErrorCode != false && this.errorCode.equals(other.errorCode)) {
                    errorCodeEqual = true;
                } else {
                    errorCodeEqual = false;
                }
            } else {
                errorCodeEqual = true;
            }
        }
        if (!errorCodeEqual) {
            return false;
        }
        boolean messageEqual = false;
        if (other == null) {
            messageEqual = false;
        } else {
            boolean thisHasMessage = false;
            boolean messageSet = isMessageSet();
            if (messageSet) {
                thisHasMessage = true;
            }
            boolean otherHasMessage = false;
            boolean otherMessageSet = other.isMessageSet();
            if (otherMessageSet) {
                otherHasMessage = true;
            }
            if (!(thisHasMessage == false && otherHasMessage == false)) {
                if (thisHasMessage != false && otherHasMessage != false && this.message.equals(other.message)) {
                    messageEqual = true;
                } else {
                    messageEqual = false;
                }
            } else {
                messageEqual = true;
            }
        }
        return messageEqual;
    }

    public final boolean isMessageSet() {
        return message != null;
    }

    public void clear() {
        errorCode = null;
        message = null;
    }

    /**
     * Throws ClassCastException if other is not a MemNotFoundException. Different classes are ordered
     * by class name. Otherwise errorCode is compared first and then message, and an unset field
     * sorts before a set one.
     */
    public int compareTo(Object other) {
        int cp_result;
        MemNotFoundException otherTypedObj = (MemNotFoundException) other;
        if (!this.getClass().equals(otherTypedObj.getClass())) {
            return this.getClass().getName().compareTo(otherTypedObj.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(isErrorCodeSet()).compareTo(Boolean.valueOf(otherTypedObj.isErrorCodeSet()));
            if (lastComparison == 0) {
                if (isErrorCodeSet()) {
                    cp_result = TBaseHelper.compareTo(this.errorCode, otherTypedObj.errorCode);
                    if (cp_result != 0) {
                        return cp_result;
                    }
                }
                cp_result = Boolean.valueOf(isMessageSet()).compareTo(Boolean.valueOf(otherTypedObj.isMessageSet()));
                if (cp_result == 0) {
                    if (isMessageSet()) {
                        cp_result = TBaseHelper.compareTo(this.message, otherTypedObj.message);
                        if (cp_result != 0) {
                            return cp_result;
                        }
                    }
                    return 0;
                }
                return cp_result;
            }
            return lastComparison;
        }
    }

    public TBase deepCopy() {
        return new MemNotFoundException(this);
    }

    /**
     * The standard scheme calls this after reading, so a decoded struct without errorCode is
     * rejected. It also calls it before writing, so the write fails before any bytes are emitted.
     * The tuple scheme never calls it.
     */
    public final void validate() throws TProtocolException {
        if (errorCode == null) {
            throw new TProtocolException("Required field 'errorCode' was not present! Struct: " + toString());
        }
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof MemNotFoundException) {
            return matches((MemNotFoundException) obj);
        } else {
            return false;
        }
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return MemNotFoundExceptionField.fromThriftFieldId(fieldId);
    }

    /**
     * A null id throws NullPointerException at the switch.
     */
    public Object getFieldValue(TFieldIdEnum fieldID) {
        MemNotFoundExceptionField field = (MemNotFoundExceptionField) fieldID;
        switch (field) {
            case ERROR_CODE:
                return errorCode;
            case MESSAGE:
                return getMessage();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Overrides Throwable.getMessage to return the Thrift message field. No constructor passes
     * text to Exception, so this field is the exception's only message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * A constant value is consistent with equals for every pair of instances.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * fieldForId returns null for an unknown id, and that null ends up here as
     * IllegalArgumentException.
     */
    public boolean isSet(TFieldIdEnum fieldID) {
        MemNotFoundExceptionField field = (MemNotFoundExceptionField) fieldID;
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ERROR_CODE:
                return isErrorCodeSet();
            case MESSAGE:
                return isMessageSet();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The scheme is looked up by the protocol's scheme class. Only StandardScheme and TupleScheme
     * are registered, so any other class yields a null factory and a NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeMap.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Ids other than the two fields are ignored silently. A null value unsets the field, and a
     * non-String value throws ClassCastException.
     */
    public void setFieldValue(TFieldIdEnum fieldID, Object value) {
        MemNotFoundExceptionField field = (MemNotFoundExceptionField) fieldID;
        switch (field) {
            case ERROR_CODE:
                if (value == null) {
                    errorCode = null;
                    return;
                } else {
                    errorCode = (String) value;
                    return;
                }
            case MESSAGE:
                if (value == null) {
                    message = null;
                    return;
                } else {
                    message = (String) value;
                    return;
                }
            default:
                return;
        }
    }

    /**
     * errorCode is always printed, as "null" when unset. message appears only when it is set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("MEMNotFoundException(");
        sb.append("errorCode:");
        if (errorCode == null) {
            sb.append("null");
        } else {
            sb.append(errorCode);
        }
        if (isMessageSet()) {
            sb.append(", ");
            sb.append("message:");
            if (message == null) {
                sb.append("null");
            } else {
                sb.append(message);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Uses the same scheme lookup as read, with the same two registered classes.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeMap.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static {
        // Both factories must be registered before any read or write. The metadata marks errorCode
        // as required (1) and message as optional (2), both of string type (11).
        schemeMap.put(StandardScheme.class, new MemNotFoundExceptionStandardSchemeFactory((byte) 0));
        schemeMap.put(TupleScheme.class, new MemNotFoundExceptionTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(MemNotFoundExceptionField.class);
        tmpMap.put(MemNotFoundExceptionField.ERROR_CODE, new FieldMetaData("errorCode", (byte) 1, new FieldValueMetaData((byte) 11)));
        tmpMap.put(MemNotFoundExceptionField.MESSAGE, new FieldMetaData("message", (byte) 2, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MemNotFoundException.class, metaDataMap);
    }
}
