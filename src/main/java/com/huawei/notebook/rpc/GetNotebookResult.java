/*
 * Holds the reply to a getNotebook call as a Thrift struct with four optional slots: the Notebook
 * on success, or one of three error structs. Its read and write pick a serialization scheme keyed
 * by the protocol's scheme class and hand the whole object to it. The scheme classes in this
 * package then do the field-level work through the public fields. The static block fills SCHEMES
 * and registers the field metadata with Thrift when the class loads, before any read or write can
 * run. A field counts as present exactly when it is non-null, and copying, comparison, equality
 * and both schemes all rely on that.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Notebook;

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

public class GetNotebookResult implements Serializable, Cloneable, TBase {
    /**
     * Read-only map from each field enum to its Thrift metadata; requirement code 3 is Thrift's
     * default requirement and type code 12 marks a struct. The static block also registers it for
     * this class with FieldMetaData.
     */
    public static final Map metaDataMap;
    /**
     * Keys are the scheme classes a protocol reports from getScheme(), values are the matching
     * factories; a protocol reporting any other class gets null here, and read or write then fails
     * with a NullPointerException.
     */
    private static final Map SCHEMES = new HashMap();
    static final TStruct STRUCT_DESC = new TStruct("getNotebook_result");
    /**
     * Wire ids 0 to 3 must agree with GetNotebookResultFields and with the case labels in the
     * standard scheme; type 12 is Thrift's struct type.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte) 12, (short) 1);
    static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte) 12, (short) 2);
    static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte) 12, (short) 3);
    /**
     * Public so the schemes can assign it directly; null means not set.
     */
    public Notebook success;
    public MemUserException userEx;
    public MemSystemException sysEx;
    public MemNotFoundException notFoundEx;

    static {
        SCHEMES.put(StandardScheme.class, new GetNotebookResultStandardSchemeFactory((byte) 0));
        SCHEMES.put(TupleScheme.class, new GetNotebookResultTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(GetNotebookResultFields.class);
        tmpMap.put(GetNotebookResultFields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData((byte) 12, Notebook.class)));
        tmpMap.put(GetNotebookResultFields.USER_EX, new FieldMetaData("userEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        tmpMap.put(GetNotebookResultFields.SYS_EX, new FieldMetaData("sysEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        tmpMap.put(GetNotebookResultFields.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetNotebookResult.class, metaDataMap);
    }

    public GetNotebookResult() {
    }

    /**
     * Copies each set field through its own type's copy constructor, so the copy shares no nested
     * struct with the source; unset fields stay null.
     */
    private GetNotebookResult(GetNotebookResult other) {
        if (other.isSetSuccess()) {
            this.success = new Notebook(other.success);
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

    /**
     * Called by both schemes right after the success field is decoded; its body is empty, so
     * decoding checks nothing at that point.
     */
    public static void validateSuccess() {
    }

    public static void validateUserEx() {
    }

    public static void validateSysEx() {
    }

    public static void validateNotFoundEx() {
    }

    /**
     * Called at the end of a standard-scheme read and before a standard-scheme write; with an
     * empty body, any combination of set fields passes, including none or all four.
     */
    public static void validate() {
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetUserEx() {
        return this.userEx != null;
    }

    public final boolean isSetSysEx() {
        return this.sysEx != null;
    }

    public final boolean isSetNotFoundEx() {
        return this.notFoundEx != null;
    }

    /**
     * Goes through the private copy constructor, so nested structs are copied rather than shared.
     */
    public TBase deepCopy() {
        return new GetNotebookResult(this);
    }

    /**
     * Unsets all four fields; read does not do this itself, so clearing first is how to reuse an
     * instance for another reply.
     */
    public void clear() {
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

    /**
     * The protocol's getScheme() selects the standard or tuple factory, and a new scheme object
     * reads into this instance, overwriting only the fields present in the input.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch as read; which fields are written depends only on which are non-null.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Prints all four fields in id order, showing unset ones as null, e.g.
     * getNotebook_result(success:null, userEx:..., sysEx:null, notFoundEx:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("getNotebook_result(");
        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        } else {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("userEx:");
        if (this.userEx == null) {
            sb.append("null");
        } else {
            sb.append(this.userEx);
        }
        sb.append(", ");
        sb.append("sysEx:");
        if (this.sysEx == null) {
            sb.append("null");
        } else {
            sb.append(this.sysEx);
        }
        sb.append(", ");
        sb.append("notFoundEx:");
        if (this.notFoundEx == null) {
            sb.append("null");
        } else {
            sb.append(this.notFoundEx);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares field by field in id order: for each field, an instance lacking it sorts before one
     * having it, and values are compared through TBaseHelper only when both have it. Example: if
     * this has only success set and other has only userEx, the success flags compare true against
     * false and the result is positive before userEx is examined. An argument of another class
     * throws ClassCastException at the cast.
     */
    public int compareTo(Object other) {
        GetNotebookResult typedOther = (GetNotebookResult) other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(Boolean.valueOf(typedOther.isSetUserEx()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserEx()) {
            lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(Boolean.valueOf(typedOther.isSetSysEx()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSysEx()) {
            lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(Boolean.valueOf(typedOther.isSetNotFoundEx()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNotFoundEx()) {
            lastComparison = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for any id other than 0 to 3.
     */
    public TFieldIdEnum fieldForId(int fieldId) {
        return GetNotebookResultFields.findByThriftId(fieldId);
    }

    /**
     * A null field throws NullPointerException at the enum switch, and a field from another enum
     * throws ClassCastException at the cast.
     */
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((GetNotebookResultFields) field) {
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

    /**
     * Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
     */
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch ((GetNotebookResultFields) field) {
            case SUCCESS:
                return isSetSuccess();
            case USER_EX:
                return isSetUserEx();
            case SYS_EX:
                return isSetSysEx();
            case NOT_FOUND_EX:
                return isSetNotFoundEx();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null value unsets the field; a value of the wrong type throws ClassCastException at the
     * cast and leaves the field unchanged.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((GetNotebookResultFields) field) {
            case SUCCESS:
                if (value == null) {
                    this.success = null;
                    break;
                }
                this.success = (Notebook) value;
                break;
            case USER_EX:
                if (value == null) {
                    this.userEx = null;
                    break;
                }
                this.userEx = (MemUserException) value;
                break;
            case SYS_EX:
                if (value == null) {
                    this.sysEx = null;
                    break;
                }
                this.sysEx = (MemSystemException) value;
                break;
            case NOT_FOUND_EX:
                if (value == null) {
                    this.notFoundEx = null;
                    break;
                }
                this.notFoundEx = (MemNotFoundException) value;
                break;
            default:
                break;
        }
    }

    /**
     * Two instances are equal when each field is either unset on both or set on both with matching
     * values. Success and userEx are compared with isEqualTo, and sysEx and notFoundEx with
     * matches. A field set on only one side makes them unequal.
     */
    public boolean equals(Object that) {
        if (that == null || !(that instanceof GetNotebookResult)) {
            return false;
        }
        GetNotebookResult typedThat = (GetNotebookResult) that;
        boolean this_present_success = isSetSuccess();
        boolean that_present_success = typedThat.isSetSuccess();
        if ((this_present_success || that_present_success) && (!this_present_success || !that_present_success || !this.success.isEqualTo(typedThat.success))) {
            return false;
        }
        boolean this_present_userEx = isSetUserEx();
        boolean that_present_userEx = typedThat.isSetUserEx();
        if ((this_present_userEx || that_present_userEx) && (!this_present_userEx || !that_present_userEx || !this.userEx.isEqualTo(typedThat.userEx))) {
            return false;
        }
        boolean this_present_sysEx = isSetSysEx();
        boolean that_present_sysEx = typedThat.isSetSysEx();
        if ((this_present_sysEx || that_present_sysEx) && (!this_present_sysEx || !that_present_sysEx || !this.sysEx.matches(typedThat.sysEx))) {
            return false;
        }
        boolean this_present_notFoundEx = isSetNotFoundEx();
        boolean that_present_notFoundEx = typedThat.isSetNotFoundEx();
        if ((this_present_notFoundEx || that_present_notFoundEx) && (!this_present_notFoundEx || !that_present_notFoundEx || !this.notFoundEx.matches(typedThat.notFoundEx))) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for every instance, which keeps it consistent with equals because equal objects
     * always share a hash.
     */
    public int hashCode() {
        return 0;
    }
}
