/*
 * Holds the outcome of a getNote call: a Note under field id 0, or one of three error structs
 * (user, system, not-found) under ids 1 to 3. Each field counts as present when it is non-null,
 * and nothing in this class forces only one field to be set. read and write dispatch through a
 * static map from the protocol's scheme class to a factory, so the standard and tuple encodings
 * share the public fields. Copies, comparisons and equality defer to the Note and error types' own
 * copy constructors and comparison methods.
 */
package com.huawei.notebook.rpc;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Note;

public class GetNoteResult implements Serializable, Cloneable, TBase {
    /**
     * Maps each scheme class to its factory; it is filled once in the static block and only read
     * afterwards.
     */
    private static final Map schemeFactories = new HashMap();
    /**
     * The Java field behind this descriptor is named notFound, while its wire name stays
     * notFoundEx with id 3.
     */
    static final TField notFoundExField = new TField("notFoundEx", (byte) 12, (short) 3);
    /**
     * success takes id 0, the slot Thrift uses for a method's return value in result structs.
     */
    static final TField successField = new TField("success", (byte) 12, (short) 0);
    static final TStruct structDesc = new TStruct("getNote_result");
    static final TField sysExField = new TField("sysEx", (byte) 12, (short) 2);
    static final TField userExField = new TField("userEx", (byte) 12, (short) 1);
    public static final Map metaDataMap;
    /**
     * Null means absent; toString, the metadata and the wire all call this field notFoundEx.
     */
    public MemNotFoundException notFound;
    public Note success;
    public MemSystemException sysEx;
    public MemUserException userEx;

    /**
     * Backs deepCopy by passing each present field through its type's copy constructor rather than
     * sharing the reference; absent fields stay null.
     */
    private GetNoteResult(GetNoteResult other) {
        if (other.isSetSuccess()) {
            this.success = new Note(other.success);
        }
        if (other.isSetUserEx()) {
            this.userEx = new MemUserException(other.userEx);
        }
        if (other.isSetSysEx()) {
            this.sysEx = new MemSystemException(other.sysEx);
        }
        if (other.isSetNotFoundEx()) {
            this.notFound = new MemNotFoundException(other.notFound);
        }
    }

    /**
     * Empty hook that the tuple reader calls after filling success; it rejects nothing, and the
     * three sibling hooks below behave the same way.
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
     * Whole-struct hook with no checks, so a result with no field set is accepted.
     */
    public static void validate() {
    }

    public GetNoteResult() {
    }

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public final boolean isSetUserEx() {
        return this.userEx != null;
    }

    @Override
    public void clear() {
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFound = null;
    }

    @Override
    public int compareTo(Object other) {
        int lastComparison;
        GetNoteResult typedOther = (GetNoteResult) other;
        if (getClass().equals(typedOther.getClass())) {
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
            if (lastComparison == 0) {
                if (isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                int presenceComparison = Boolean.valueOf(isSetUserEx()).compareTo(Boolean.valueOf(typedOther.isSetUserEx()));
                if (presenceComparison == 0) {
                    if (isSetUserEx()) {
                        lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    presenceComparison = Boolean.valueOf(isSetSysEx()).compareTo(Boolean.valueOf(typedOther.isSetSysEx()));
                    if (presenceComparison == 0) {
                        if (isSetSysEx()) {
                            lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
                        presenceComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(Boolean.valueOf(typedOther.isSetNotFoundEx()));
                        if (presenceComparison == 0) {
                            if (isSetNotFoundEx()) {
                                lastComparison = TBaseHelper.compareTo(this.notFound, typedOther.notFound);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }
                            lastComparison = presenceComparison;
                        } else {
                            lastComparison = presenceComparison;
                        }
                    } else {
                        lastComparison = presenceComparison;
                    }
                } else {
                    lastComparison = presenceComparison;
                }
            }
        } else {
            lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
        }
        return lastComparison;
    }

    @Override
    public TBase deepCopy() {
        // Returns a copy built by the private copy constructor.
        return new GetNoteResult(this);
    }

    public final boolean isSetSysEx() {
        return this.sysEx != null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (!(that instanceof GetNoteResult)) {
            return false;
        }
        GetNoteResult typedThat = (GetNoteResult) that;
        boolean this_present_success;
        boolean that_present_success;
        if (isSetSuccess()) {
            this_present_success = true;
        } else {
            this_present_success = false;
        }
        if (typedThat.isSetSuccess()) {
            that_present_success = true;
        } else {
            that_present_success = false;
        }
        if (this_present_success || that_present_success) {
            if (!this_present_success || !that_present_success) {
                return false;
            }
            if (!this.success.isEqualTo(typedThat.success)) {
                return false;
            }
        }
        boolean this_present_userEx;
        boolean that_present_userEx;
        if (isSetUserEx()) {
            this_present_userEx = true;
        } else {
            this_present_userEx = false;
        }
        if (typedThat.isSetUserEx()) {
            that_present_userEx = true;
        } else {
            that_present_userEx = false;
        }
        if (this_present_userEx || that_present_userEx) {
            if (!this_present_userEx || !that_present_userEx) {
                return false;
            }
            if (!this.userEx.isEqualTo(typedThat.userEx)) {
                return false;
            }
        }
        boolean this_present_sysEx;
        boolean that_present_sysEx;
        if (isSetSysEx()) {
            this_present_sysEx = true;
        } else {
            this_present_sysEx = false;
        }
        if (typedThat.isSetSysEx()) {
            that_present_sysEx = true;
        } else {
            that_present_sysEx = false;
        }
        if (this_present_sysEx || that_present_sysEx) {
            if (!this_present_sysEx || !that_present_sysEx) {
                return false;
            }
            if (!this.sysEx.matches(typedThat.sysEx)) {
                return false;
            }
        }
        boolean this_present_notFoundEx;
        boolean that_present_notFoundEx;
        if (isSetNotFoundEx()) {
            this_present_notFoundEx = true;
        } else {
            this_present_notFoundEx = false;
        }
        if (typedThat.isSetNotFoundEx()) {
            that_present_notFoundEx = true;
        } else {
            that_present_notFoundEx = false;
        }
        if (this_present_notFoundEx || that_present_notFoundEx) {
            if (!this_present_notFoundEx || !that_present_notFoundEx) {
                return false;
            }
            if (!this.notFound.matches(typedThat.notFound)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return GetNoteResultField.findByThriftId(fieldId);
    }

    public final boolean isSetNotFoundEx() {
        return this.notFound != null;
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((GetNoteResultField) field) {
            case SUCCESS:
                return this.success;
            case USER_EX:
                return this.userEx;
            case SYS_EX:
                return this.sysEx;
            case NOT_FOUND_EX:
                return this.notFound;
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch ((GetNoteResultField) field) {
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

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((GetNoteResultField) field) {
            case SUCCESS:
                if (value == null) {
                    this.success = null;
                    return;
                } else {
                    this.success = (Note) value;
                    return;
                }
            case USER_EX:
                if (value == null) {
                    this.userEx = null;
                    return;
                } else {
                    this.userEx = (MemUserException) value;
                    return;
                }
            case SYS_EX:
                if (value == null) {
                    this.sysEx = null;
                    return;
                } else {
                    this.sysEx = (MemSystemException) value;
                    return;
                }
            case NOT_FOUND_EX:
                if (value == null) {
                    this.notFound = null;
                    return;
                } else {
                    this.notFound = (MemNotFoundException) value;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("getNote_result(");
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
        if (this.notFound == null) {
            sb.append("null");
        } else {
            sb.append(this.notFound);
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static {
        // Registers providers for both scheme classes at class initialization, before read or
        // write can look them up.
        schemeFactories.put(StandardScheme.class, new GetNoteResultStandardSchemeProvider((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetNoteResultTupleSchemeProvider((byte) 0));
        Map tmpMap = new EnumMap(GetNoteResultField.class);
        // success is described as a Note struct, while the three error fields carry only the
        // generic struct type 12 with no class attached. All four use requirement type 3, Thrift's
        // default requirement.
        tmpMap.put(GetNoteResultField.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData((byte) 12, Note.class)));
        tmpMap.put(GetNoteResultField.USER_EX, new FieldMetaData("userEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        tmpMap.put(GetNoteResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        tmpMap.put(GetNoteResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the map in Thrift's global metadata registry under this class.
        FieldMetaData.addStructMetaDataMap(GetNoteResult.class, metaDataMap);
    }
}
