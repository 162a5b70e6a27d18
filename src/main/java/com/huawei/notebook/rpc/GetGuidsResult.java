/*
 * Holds the reply to a getGuids call as a Thrift struct: a list of GUID strings in success plus
 * three exception slots, each field counting as set only when non-null. read and write look up the
 * protocol's scheme class in SCHEME_BY_CLASS and hand the object to GetGuidsResultStandardScheme
 * or GetGuidsResultTupleScheme, which assign the public fields directly and call the static
 * validate hooks. Generic access through getFieldValue, setFieldValue and isSet turns a
 * GetGuidsResultField into a case number via getFieldIdOrdinals. The static block must run before
 * any serialization, which class initialization guarantees.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetGuidsResult implements Serializable, Cloneable, TBase
{
    /**
     * Cache for getFieldIdOrdinals; null until its first call.
     */
    private static int[] fieldIdOrdinals;
    /**
     * Struct name and field descriptors written by the standard scheme. Each field's id (0 to 3)
     * must equal its GetGuidsResultField id and the case label that reads it. The type codes are
     * 15 for the list and 12 for the exception structs.
     */
    static final TStruct STRUCT_DESC = new TStruct("getGuids_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", ((byte)15), ((short)0));
    static final TField USER_EX_FIELD_DESC = new TField("userEx", ((byte)12), ((short)1));
    static final TField SYS_EX_FIELD_DESC = new TField("sysEx", ((byte)12), ((short)2));
    static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", ((byte)12), ((short)3));
    /**
     * Maps StandardScheme.class and TupleScheme.class to their factories. read and write look up
     * the protocol's reported scheme here, so a protocol reporting any other class gets null and
     * the call fails with NullPointerException.
     */
    private static final Map SCHEME_BY_CLASS = new HashMap();
    /**
     * Unmodifiable and keyed by GetGuidsResultField; it is registered with FieldMetaData so
     * Thrift's metadata lookup for this class finds it.
     */
    public static final Map metaDataMap;
    /**
     * Raw list whose elements the schemes and the copy constructor treat as String. null means
     * unset, while an empty list counts as set.
     */
    public List success;
    public com.huawei.mem.errors.MemUserException userEx;
    public com.huawei.mem.errors.MemSystemException sysEx;
    public com.huawei.mem.errors.MemNotFoundException notFoundEx;


    static {
        GetGuidsResult.SCHEME_BY_CLASS.put(StandardScheme.class, new GetGuidsResultStandardSchemeFactory(((byte)0)));
        GetGuidsResult.SCHEME_BY_CLASS.put(TupleScheme.class, new GetGuidsResultTupleSchemeFactory(((byte)0)));
        Map map = new EnumMap(GetGuidsResultField.class);
        // Requirement code 3 is Thrift's default requirement; the list's elements are strings
        // declared under the typedef name Guid.
        map.put(GetGuidsResultField.SUCCESS, new FieldMetaData("success", ((byte)3), new ListMetaData(((byte)15), new FieldValueMetaData(((byte)11), "Guid"))));
        map.put(GetGuidsResultField.USER_EX, new FieldMetaData("userEx", ((byte)3), new FieldValueMetaData(((byte)12))));
        map.put(GetGuidsResultField.SYS_EX, new FieldMetaData("sysEx", ((byte)3), new FieldValueMetaData(((byte)12))));
        map.put(GetGuidsResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", ((byte)3), new FieldValueMetaData(((byte)12))));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(GetGuidsResult.class, GetGuidsResult.metaDataMap);
    }

    public GetGuidsResult() {
        super();
    }

    /**
     * Backs deepCopy by copying only the set fields. success is rebuilt as a new ArrayList holding
     * the same String elements, and each exception is built through its type's constructor that
     * takes an instance. Unset fields stay null in the copy.
     */
    private GetGuidsResult(GetGuidsResult other) {
        super();
        if(other.isSetSuccess()) {
            ArrayList list = new ArrayList();
            for(String guid : (List<String>) other.success) {
                list.add(guid);
            }

            this.success = list;
        }

        if(other.isSetUserEx()) {
            this.userEx = new com.huawei.mem.errors.MemUserException(other.userEx);
        }

        if(other.isSetSysEx()) {
            this.sysEx = new com.huawei.mem.errors.MemSystemException(other.sysEx);
        }

        if(other.isSetNotFoundEx()) {
            this.notFoundEx = new com.huawei.mem.errors.MemNotFoundException(other.notFoundEx);
        }
    }

    // Validation hooks called by the schemes; this struct has nothing to check.
    public static void validateSuccess() {
    }

    public static void validateUserEx() {
    }

    public static void validateSysEx() {
    }

    public static void validateNotFoundEx() {
    }

    public static void validateStruct() {
    }

    // Lazily builds the table mapping field ordinals to switch case numbers.
    private static int[] getFieldIdOrdinals() {
        int[] ordinals = GetGuidsResult.fieldIdOrdinals;
        if(ordinals == null) {
            // Ordinals left unmapped stay 0 and fall to the callers' default branches. The
            // assignments give SUCCESS case 1, USER_EX 2, SYS_EX 3 and NOT_FOUND_EX 4. Each one is
            // guarded, so a constant missing at run time leaves its slot 0 instead of throwing.
            ordinals = new int[GetGuidsResultField.values().length];
            try {
                ordinals[GetGuidsResultField.NOT_FOUND_EX.ordinal()] = 4;
            }
            catch(NoSuchFieldError ignored) {
            }

            try {
                ordinals[GetGuidsResultField.SUCCESS.ordinal()] = 1;
            }
            catch(NoSuchFieldError ignored) {
            }

            try {
                ordinals[GetGuidsResultField.SYS_EX.ordinal()] = 3;
            }
            catch(NoSuchFieldError ignored) {
            }

            try {
                ordinals[GetGuidsResultField.USER_EX.ordinal()] = 2;
            }
            catch(NoSuchFieldError ignored) {
            }

            GetGuidsResult.fieldIdOrdinals = ordinals;
        }

        return ordinals;
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetUserEx() {
        return this.userEx != null;
    }

    /**
     * Resets every field to null, which makes the object equal to a new GetGuidsResult.
     */
    @Override public void clear() {
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

    /**
     * Orders by class name first, then field by field in id order. An unset field sorts before a
     * set one, two set fields compare by value, and the first difference decides. For example, if
     * only this has success set, Boolean.TRUE.compareTo(Boolean.FALSE) gives 1 and this sorts
     * after. An argument that is not a GetGuidsResult throws ClassCastException at the cast.
     */
    @Override public int compareTo(Object that) {
        GetGuidsResult other = (GetGuidsResult)that;
        int result;
        if(!this.getClass().equals(other.getClass())) {
            result = this.getClass().getName().compareTo(other.getClass().getName());
        }
        else {
            result = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
            if(result == 0) {
                if(this.isSetSuccess()) {
                    result = TBaseHelper.compareTo(this.success, other.success);
                    if(result != 0) {
                        return result;
                    }
                }

                result = Boolean.valueOf(this.isSetUserEx()).compareTo(Boolean.valueOf(other.isSetUserEx()));
                if(result == 0) {
                    if(this.isSetUserEx()) {
                        result = TBaseHelper.compareTo(this.userEx, other.userEx);
                        if(result != 0) {
                            return result;
                        }
                    }

                    result = Boolean.valueOf(this.isSetSysEx()).compareTo(Boolean.valueOf(other.isSetSysEx()));
                    if(result == 0) {
                        if(this.isSetSysEx()) {
                            result = TBaseHelper.compareTo(this.sysEx, other.sysEx);
                            if(result != 0) {
                                return result;
                            }
                        }

                        result = Boolean.valueOf(this.isSetNotFoundEx()).compareTo(Boolean.valueOf(other.isSetNotFoundEx()));
                        if(result == 0) {
                            if(this.isSetNotFoundEx()) {
                                result = TBaseHelper.compareTo(this.notFoundEx, other.notFoundEx);
                                if(result != 0) {
                                    return result;
                                }
                            }

                            result = 0;
                        }
                    }
                }
            }
        }

        return result;
    }

    @Override public TBase deepCopy() {
        return new GetGuidsResult(this);
    }

    public final boolean isSetSysEx() {
        return this.sysEx != null;
    }

    /**
     * Each field must be either unset on both sides or set on both and equal. success is compared
     * with List.equals, and the exceptions use their own comparison methods. Unlike compareTo,
     * this accepts a subclass instance as equal.
     */
    @Override public boolean equals(Object that) {
        if(that == null || !(that instanceof GetGuidsResult)) {
            return false;
        }

        GetGuidsResult other = (GetGuidsResult)that;
        boolean thisPresent = this.isSetSuccess();
        boolean thatPresent = other.isSetSuccess();
        if((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.success.equals(other.success))) {
            return false;
        }

        thisPresent = this.isSetUserEx();
        thatPresent = other.isSetUserEx();
        if((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.userEx.isEqualTo(other.userEx))) {
            return false;
        }

        thisPresent = this.isSetSysEx();
        thatPresent = other.isSetSysEx();
        if((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.sysEx.matches(other.sysEx))) {
            return false;
        }

        thisPresent = this.isSetNotFoundEx();
        thatPresent = other.isSetNotFoundEx();
        if((thisPresent || thatPresent) && !(thisPresent && thatPresent && this.notFoundEx.matches(other.notFoundEx))) {
            return false;
        }

        return true;
    }

    /**
     * Returns null for ids outside 0 to 3.
     */
    @Override public TFieldIdEnum fieldForId(int fieldId) {
        return GetGuidsResultField.findByThriftId(fieldId);
    }

    public final boolean isSetNotFoundEx() {
        return this.notFoundEx != null;
    }

    @Override public Object getFieldValue(TFieldIdEnum fieldId) {
        Object value;
        // A null fieldId throws NullPointerException at ordinal(), and a fieldId that is not a
        // GetGuidsResultField throws ClassCastException.
        switch(GetGuidsResult.getFieldIdOrdinals()[((GetGuidsResultField)fieldId).ordinal()]) {
	        case 1:
	        {
	            value = this.success;
	            break;
	        }
	        case 2:
	        {
	            value = this.userEx;
	            break;
	        }
	        case 3:
	        {
	            value = this.sysEx;
	            break;
	        }
	        case 4:
	        {
	            value = this.notFoundEx;
	            break;
	        }
	        default:
	        {
	            throw new IllegalStateException();
	        }
        }
        
        return value;
    }

    /**
     * Returns 0 for every instance, which meets the equals contract whatever the field values.
     */
    @Override public int hashCode() {
        return 0;
    }

    /**
     * Unlike getFieldValue, this rejects null explicitly with IllegalArgumentException; the cast
     * lets null through, so the check is reached.
     */
    @Override public boolean isSet(TFieldIdEnum fieldId) {
        GetGuidsResultField field = (GetGuidsResultField)fieldId;
        if(field == null) {
            throw new IllegalArgumentException();
        }

        switch(GetGuidsResult.getFieldIdOrdinals()[field.ordinal()]) {
	        case 1:
	        {
	            return this.isSetSuccess();
	        }
	        case 2:
	        {
	            return this.isSetUserEx();
	        }
	        case 3:
	        {
	            return this.isSetSysEx();
	        }
	        case 4:
	        {
	            return this.isSetNotFoundEx();
	        }
        }

        throw new IllegalStateException();
    }

    /**
     * Delegates to the scheme registered for iprot.getScheme(); the factory makes a new scheme
     * object on each call.
     */
    @Override public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)GetGuidsResult.SCHEME_BY_CLASS.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * A null value unsets the field, and any other value is cast to the field's type, throwing
     * ClassCastException on a mismatch. The list is stored as given, not copied, so later changes
     * to it show in this object.
     */
    @Override public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        switch(GetGuidsResult.getFieldIdOrdinals()[((GetGuidsResultField)fieldId).ordinal()]) {
	        case 1:
	        {
	            if(value == null) {
	                this.success = null;
	                return;
	            }

	            this.success = ((List)value);
	            return;
	        }
	        case 2:
	        {
	            if(value == null) {
	                this.userEx = null;
	                return;
	            }

	            this.userEx = ((com.huawei.mem.errors.MemUserException)value);
	            return;
	        }
	        case 3:
	        {
	            if(value == null) {
	                this.sysEx = null;
	                return;
	            }

	            this.sysEx = ((com.huawei.mem.errors.MemSystemException)value);
	            return;
	        }
	        case 4:
	        {
	            if(value == null) {
	                this.notFoundEx = null;
	                return;
	            }

	            this.notFoundEx = ((com.huawei.mem.errors.MemNotFoundException)value);
	            return;
	        }
	        default:
	        {
	            break;
	        }
        }
    }

    /**
     * Produces, for example, getGuids_result(success:[a, b], userEx:null, sysEx:null,
     * notFoundEx:null), listing every field in id order whether set or not.
     */
    @Override public String toString() {
        StringBuilder builder = new StringBuilder("getGuids_result(");
        builder.append("success:");
        if(this.success == null) {
            builder.append("null");
        }
        else {
            builder.append(this.success);
        }

        builder.append(", ");
        builder.append("userEx:");
        if(this.userEx == null) {
            builder.append("null");
        }
        else {
            builder.append(this.userEx);
        }

        builder.append(", ");
        builder.append("sysEx:");
        if(this.sysEx == null) {
            builder.append("null");
        }
        else {
            builder.append(this.sysEx);
        }

        builder.append(", ");
        builder.append("notFoundEx:");
        if(this.notFoundEx == null) {
            builder.append("null");
        }
        else {
            builder.append(this.notFoundEx);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Mirrors read by picking the scheme for the protocol's scheme class. That scheme decides
     * whether unset fields are left out by omitting their tag or by clearing their presence bit.
     */
    @Override public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)GetGuidsResult.SCHEME_BY_CLASS.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
}
