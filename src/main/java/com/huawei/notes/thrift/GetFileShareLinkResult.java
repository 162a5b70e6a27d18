/*
 * Holds the reply of a getFileShareLink call: a success string, an MgwException, or neither, each
 * null when absent. Serialisation goes through read and write, which look up the factory
 * registered in schemeFactories for the protocol's scheme class and hand this struct to a new
 * standard or tuple scheme. Those schemes read and write the public fields directly.
 * GetFileShareLinkResultField supplies the field ids used by fieldForId, getFieldValue,
 * setFieldValue and isSet, and metaDataMap describes both fields to Thrift's metadata registry. A
 * field counts as present only when it is non-null, so clear, equals, compareTo and the copy
 * constructor all work from the two isSet checks.
 */
package com.huawei.notes.thrift;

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

/**
 * getFileShareLinkResponse
 *
 */
@ SuppressWarnings({"unchecked", "rawtypes", "unused"}) public class GetFileShareLinkResult implements Serializable, Cloneable,
        TBase {
    /**
     * structDesc
     */
    static final TStruct structDesc = new TStruct("getFileShareLink_result");

    /**
     * success
     */
    static final TField successField = new TField("success", (byte) 11, (short) 0);

    /**
     * mgwExceptionField
     */
    static final TField mgwExceptionField = new TField("mgwException", (byte) 12, (short) 1);

    /**
     * schemeFactories
     */
    private static final Map schemeFactories = new HashMap();
    static {
        // Factories are keyed by scheme class so that read and write can pick the one matching
        // iprot.getScheme() or oprot.getScheme(). A protocol whose scheme class is neither key
        // gets null here, and the cast-and-call in read or write then throws a
        // NullPointerException.
        schemeFactories.put(StandardScheme.class, new GetFileShareLinkResultStandardSchemeFactory((byte) 0));
        // The tuple scheme writes a two-bit presence bitset and then only the set fields, with no
        // field headers, so both sides must agree on the field order.
        schemeFactories.put(TupleScheme.class, new GetFileShareLinkResultTupleSchemeFactory((byte) 0));
    }

    /**
     * success
     */
    public String success;

    /**
     * mgwException
     */
    public MgwException mgwException;

    /**
     * metaDataMap
     */
    public static final Map metaDataMap;
    static {
        // An EnumMap keyed by the field enum keeps its entries in declaration order, SUCCESS then
        // MGW_EXCEPTION.
        Map tmpMap = new EnumMap(GetFileShareLinkResultField.class);
        // Type byte 11 is Thrift's STRING, matching successField, and requirement byte 3 is
        // Thrift's DEFAULT requirement.
        tmpMap.put(GetFileShareLinkResultField.SUCCESS,
                new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 11)));
        // Type byte 12 is Thrift's STRUCT, because the exception is written as a nested struct.
        tmpMap.put(GetFileShareLinkResultField.MGW_EXCEPTION,
                new FieldMetaData("mgwException", (byte) 3, new FieldValueMetaData((byte) 12)));
        // The map is public and static, so it is wrapped unmodifiable to stop callers from
        // changing the shared field descriptions.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the descriptions under this class in Thrift's global metadata table. This runs
        // once, when the class is initialised.
        FieldMetaData.addStructMetaDataMap(GetFileShareLinkResult.class, metaDataMap);
    }

    /**
     * The cons
     */
    public GetFileShareLinkResult() {
        // no code
    }

    /**
     * GetFileShareLinkResult
     *
     * @param anotherGetFileShareLinkResult anotherGetFileShareLinkResult
     */
    private GetFileShareLinkResult(GetFileShareLinkResult anotherGetFileShareLinkResult) {
        // Only set fields are copied. An unset field stays null, so copying an empty result gives
        // another empty result.
        if (anotherGetFileShareLinkResult.isSetSuccess()) {
            // The String is shared rather than copied, which is harmless because Java strings are
            // immutable.
            success = anotherGetFileShareLinkResult.success;
        }
        if (anotherGetFileShareLinkResult.isSetMgwException()) {
            // Builds a new MgwException from the source one, so the copy and the original do not
            // hold the same exception object.
            mgwException = new MgwException(anotherGetFileShareLinkResult.mgwException);
        }
    }

    /**
     * (success)
     */
    public static void validateSuccess() {
        // no code
    }

    /**
     * (mgwException)
     */
    public static void validateMgwException() {
        // no code
    }

    /**
     * (validate)
     */
    public static void validate() {
        // no code
    }

    /**
     * (isSetSuccess)
     *
     * @return the isSetSuccess()
     */
    final public boolean isSetSuccess() {
        // There is no separate isset bitfield for object fields: the field is set exactly when it
        // is non-null.
        boolean success = false;
        if (this.success != null) {
            success = true;
        }
        return success;
    }

    /**
     * (isSetMgwException)
     *
     * @return the isSetMgwException()
     */
    final public boolean isSetMgwException() {
        boolean mgwException = false;
        if (this.mgwException != null) {
            mgwException = true;
        }
        return mgwException;
    }

    /**
     * (clear)
     */
    @Override
    public void clear() {
        // After clear, both isSet checks return false, and the standard scheme writes only the
        // stop marker for this struct.
        success = null;
        mgwException = null;
    }

    /**
     * (compareTo)
     *
     * @param other other
     * @return the compareTo()
     */
    @Override
    public int compareTo(Object other) {
        int langCompare;
        // The cast comes first, so an argument that is not a GetFileShareLinkResult throws
        // ClassCastException; only a subclass instance can reach the class-name comparison.
        GetFileShareLinkResult beanGetFileShareLinkResult = (GetFileShareLinkResult) other;
        if (!getClass().equals(beanGetFileShareLinkResult.getClass())) {
            langCompare = getClass().getName().compareTo(beanGetFileShareLinkResult.getClass().getName());
        } else {
            // Presence is compared before value. With success set here and unset in other, Boolean
            // true compared to false gives 1, so a set field sorts after an unset one.
            langCompare = Boolean.valueOf(isSetSuccess()).compareTo(beanGetFileShareLinkResult.isSetSuccess());
            if (langCompare == 0) {
                if (isSetSuccess()) {
                    langCompare = TBaseHelper.compareTo(success, beanGetFileShareLinkResult.success);
                    if (langCompare != 0) {
                        return langCompare;
                    }
                }
                langCompare =
                        Boolean.valueOf(isSetMgwException()).compareTo(beanGetFileShareLinkResult.isSetMgwException());
                if (langCompare == 0) {
                    if (isSetMgwException()) {
                        langCompare = TBaseHelper.compareTo(mgwException, beanGetFileShareLinkResult.mgwException);
                        if (langCompare != 0) {
                            return langCompare;
                        }
                    }
                    // Both fields match in presence and in value, so the two results compare as
                    // equal.
                    return 0;
                }
            }
        }
        // Reached only with the non-zero result of the class-name or presence comparison.
        return langCompare;
    }

    /**
     * (deepCopy)
     *
     * @return the deepCopy()
     */
    @Override
    public TBase deepCopy() {
        // Delegates to the private copy constructor, which copies only the set fields.
        return new GetFileShareLinkResult(this);
    }

    /**
     * (equals)
     *
     * @param that that
     * @return the equals()
     */
    @Override
    public boolean equals(Object that) {
        boolean success = false;
        // Null and objects of other types are never equal to a result.
        if (that == null) {
            return false;
        } else if (!(that instanceof GetFileShareLinkResult)) {
            return false;
        }
        GetFileShareLinkResult currentGetFileShareLinkResult = this;
        GetFileShareLinkResult thisGetFileShareLinkResult = (GetFileShareLinkResult) that;
        if (thisGetFileShareLinkResult == null) {
            return success;
        }
        boolean currentGetFileShareLinkResultSuccess = currentGetFileShareLinkResult.isSetSuccess();
        boolean thisGetFileShareLinkResultSuccess = thisGetFileShareLinkResult.isSetSuccess();
        // The value check runs only if at least one side has success. When both are unset, the
        // field counts as equal and the comparison moves on.
        boolean currentValue = currentGetFileShareLinkResultSuccess || thisGetFileShareLinkResultSuccess;
        if (currentValue) {
            boolean thisValue = currentGetFileShareLinkResultSuccess && thisGetFileShareLinkResultSuccess;
            // If only one side is set, thisValue is false and the short-circuit returns false
            // before equals is called, so the null side is never dereferenced.
            if (!thisValue || !currentGetFileShareLinkResult.success.equals(thisGetFileShareLinkResult.success)) {
                return false;
            }
        }
        boolean currentGetFileShareLinkResultMgwException = currentGetFileShareLinkResult.isSetMgwException();
        boolean thisGetFileShareLinkResultMgwException = thisGetFileShareLinkResult.isSetMgwException();
        currentValue = currentGetFileShareLinkResultMgwException || thisGetFileShareLinkResultMgwException;
        if (currentValue) {
            boolean thisValue = currentGetFileShareLinkResultMgwException && thisGetFileShareLinkResultMgwException;
            if (!thisValue) {
                return false;
            }
            // The exceptions are compared with MgwException.isEqualTo rather than with equals.
            if (!currentGetFileShareLinkResult.mgwException.isEqualTo(thisGetFileShareLinkResult.mgwException)) {
                return false;
            }
        }
        return true;
    }

    /**
     * (fieldForId)
     *
     * @param fieldId fieldId
     * @return the fieldForId()
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Unknown ids yield null, because findByThriftId returns null for anything other than 0 or
        // 1.
        return GetFileShareLinkResultField.findByThriftId(fieldId);
    }

    /**
     * (getFieldValue)
     *
     * @param field field
     * @return the getFieldValue()
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        Object fieldValue;
        GetFileShareLinkResultField unionField = (GetFileShareLinkResultField) field;
        switch (unionField) {
            case SUCCESS:
                fieldValue = success;
                break;
            case MGW_EXCEPTION:
                fieldValue = mgwException;
                break;
            default:
                // Not reachable with the two current constants. A null field already throws a
                // NullPointerException at the switch.
                throw new IllegalStateException();
        }
        return fieldValue;
    }

    /**
     * (hashCode)
     *
     * @return the hashCode()
     */
    @Override
    public int hashCode() {
        // Every instance returns 0. This stays consistent with equals, since equal results then
        // share a hash, but hash-based containers place all results in the same bucket.
        return 0;
    }

    /**
     * (isSet)
     *
     * @param field field
     * @return the isSet()
     */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // Unlike getFieldValue, this rejects a null field explicitly with
        // IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        boolean isSet;
        GetFileShareLinkResultField isSetField = (GetFileShareLinkResultField) field;

        switch (isSetField) {
            case SUCCESS:
                isSet = isSetSuccess();
                break;
            case MGW_EXCEPTION:
                isSet = isSetMgwException();
                break;
            default:
                throw new IllegalStateException();
        }
        return isSet;
    }

    /**
     * (read)
     *
     * @param iprot iprot
     * @throws TException TException
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * (setFieldValue)
     *
     * @param field field
     * @param inValue inValue
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object inValue) {
        // A null field throws at the switch. A null value clears the field. Any other value must be
        // a String for SUCCESS or an MgwException for MGW_EXCEPTION, otherwise a
        // ClassCastException follows. The value is stored as given.
        GetFileShareLinkResultField unionField = (GetFileShareLinkResultField) field;

        switch (unionField) {
            case SUCCESS:
                if (inValue == null) {
                    success = null;
                } else {
                    success = (String) inValue;
                }
                break;
            case MGW_EXCEPTION:
                if (inValue == null) {
                    mgwException = null;
                } else {
                    mgwException = (MgwException) inValue;
                }
                break;
            default:
                // Nothing is stored for any other constant, and unlike getFieldValue and isSet
                // this method does not throw.
                break;
        }
    }

    /**
     * (toString)
     *
     * @return the toString()
     */
    @Override
    public String toString() {
        // The output looks like getFileShareLink_result(success:abc, mgwException:null), with the
        // word null for each unset field.
        StringBuilder builderString = new StringBuilder("getFileShareLink_result(");
        builderString.append("success:");
        if (success == null) {
            builderString.append("null");
        } else {
            builderString.append(success);
        }
        builderString.append(", ");
        builderString.append("mgwException:");
        if (mgwException == null) {
            builderString.append("null");
        } else {
            // Uses MgwException's own toString for the nested struct.
            builderString.append(mgwException);
        }
        builderString.append(")");
        return builderString.toString();
    }

    /**
     * (write)
     *
     * @param oprot oprot
     * @throws TException TException
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
}
