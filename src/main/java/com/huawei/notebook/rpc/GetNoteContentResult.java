/*
 * Carries the reply of a getNoteContent call in up to four members: a success string under thrift
 * id 0 and three exception structs under ids 1 to 3. Serialization mirrors the arguments class:
 * write and read look up a scheme factory by the protocol's scheme class and delegate to the
 * scheme it builds. A member counts as set exactly when it is non-null. equals, compareTo,
 * toString, deepCopy, clear and the generic accessors all visit the members in the same order:
 * success, userEx, sysEx, notFoundEx. Nothing here stops more than one member from being set at
 * once.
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

public class GetNoteContentResult implements Serializable, Cloneable, TBase {

    /**
     * Id 0 is the slot Thrift uses for a method's return value; null means no such value is
     * present.
     */
    public String success;
    /**
     * Each exception member is a Thrift struct (type 12) that reads and writes its own body; a
     * member is null when that exception was not returned.
     */
    public MemUserException userEx;
    public MemSystemException sysEx;
    public MemNotFoundException notFoundEx;
    static final TStruct structDesc = new TStruct("getNoteContent_result");
    /**
     * Id 0 with type 11 (string); the three descriptors below use type 12 (struct) with ids 1 to
     * 3, and the standard scheme's switch must match these ids and types.
     */
    static final TField successFieldDesc = new TField("success", (byte) 11, (short) 0);
    static final TField userExFieldDesc = new TField("userEx", (byte) 12, (short) 1);
    static final TField sysExFieldDesc = new TField("sysEx", (byte) 12, (short) 2);
    static final TField notFoundExFieldDesc = new TField("notFoundEx", (byte) 12, (short) 3);
    /**
     * Keyed by the scheme class that a protocol reports; filled once in the static block and only
     * read afterwards.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
    public static final Map<GetNoteContentResultField, FieldMetaData> metaDataMap;
    private static int[] __fieldOrdinals;

    static {
        schemeFactories.put(StandardScheme.class, new GetNoteContentResultStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new GetNoteContentResultTupleSchemeFactory((byte) 0));
        Map<GetNoteContentResultField, FieldMetaData> tmpMap = new EnumMap<>(GetNoteContentResultField.class);
        // All four members register with requirement 3 (Thrift's default); the exception entries
        // record only type 12, without naming their struct classes.
        tmpMap.put(GetNoteContentResultField.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(GetNoteContentResultField.USER_EX, new FieldMetaData("userEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        tmpMap.put(GetNoteContentResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        tmpMap.put(GetNoteContentResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetNoteContentResult.class, metaDataMap);
    }

    /**
     * The four per-member validators and __validate have empty bodies; the standard scheme calls
     * each validator right after reading its member, so a check placed in one runs on every read
     * of that member.
     */
    public static void validateSuccess() {
    }

    public static void validateUserEx() {
    }

    public static void validateSysEx() {
    }

    public static void validateNotFoundEx() {
    }

    public static void __validate() {
    }

    // Maps field enum ordinals to the case numbers used in the switches below.
    private static int[] __fieldOrdinals() {
        // Built on first use and then reused; two threads racing on the first call would each
        // build an identical table.
        if (__fieldOrdinals != null) {
            return __fieldOrdinals;
        } else {
            int[] __fieldOrdinals = new int[GetNoteContentResultField.values().length];

            try {
                // Case numbers run from 1 to 4 in member order, one above each thrift id: SUCCESS
                // (id 0) maps to case 1 and NOT_FOUND_EX (id 3) to case 4; the order of these
                // assignments does not matter.
                __fieldOrdinals[(GetNoteContentResultField.NOT_FOUND_EX).ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }

            try {
                __fieldOrdinals[(GetNoteContentResultField.SUCCESS).ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }

            try {
                __fieldOrdinals[(GetNoteContentResultField.SYS_EX).ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }

            try {
                __fieldOrdinals[(GetNoteContentResultField.USER_EX).ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }

            GetNoteContentResult.__fieldOrdinals = __fieldOrdinals;
            return __fieldOrdinals;
        }
    }

    /**
     * Compares the members in id order, first by presence and then by value, and returns at the
     * first difference; if both have success "x" but only the other has userEx set, the success
     * step gives 0 and the userEx presence step compares false with true, giving -1.
     */
    public int compareTo(Object other) {
        // The cast runs before the class check, so an argument of another type throws
        // ClassCastException.
        GetNoteContentResult typedOther = (GetNoteContentResult) other;
        int lastComparison = 0;
        if (!this.getClass().equals(typedOther.getClass())) {
            return this.getClass().getName().compareTo(typedOther.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetUserEx()).compareTo(Boolean.valueOf(typedOther.isSetUserEx()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetUserEx()) {
                        lastComparison = TBaseHelper.compareTo(this.userEx, typedOther.userEx);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetSysEx()).compareTo(Boolean.valueOf(typedOther.isSetSysEx()));
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetSysEx()) {
                            lastComparison = TBaseHelper.compareTo(this.sysEx, typedOther.sysEx);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetNotFoundEx()).compareTo(Boolean.valueOf(typedOther.isSetNotFoundEx()));
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetNotFoundEx()) {
                                lastComparison = TBaseHelper.compareTo(this.notFoundEx, typedOther.notFoundEx);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            return 0;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // The scheme is chosen by the protocol's scheme class; an unregistered class makes get
        // return null and the call fails with NullPointerException.
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public void read(TProtocol iprot) throws TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        // Produces, for example, getNoteContent_result(success:text, userEx:null, sysEx:null,
        // notFoundEx:null); exception members appear through their own toString.
        StringBuilder sb = new StringBuilder("getNoteContent_result(");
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

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (o == null) {
            result = false;
        } else if (o instanceof GetNoteContentResult) {
            GetNoteContentResult other = (GetNoteContentResult) o;
            if (other == null) {
                result = false;
            } else {
                boolean this_present_success = this.isSetSuccess();
                boolean other_present_success = other.isSetSuccess();
                // A member mismatches when at least one side has it set and the two sides are not
                // both set with equal values; when both are null the check passes and the next
                // member is compared.
                if ((this_present_success || other_present_success) && (!this_present_success || !other_present_success || !this.success.equals(other.success))) {
                    result = false;
                } else {
                    boolean this_present_userEx = this.isSetUserEx();
                    boolean other_present_userEx = other.isSetUserEx();
                    // Exception members are compared with their own isEqualTo or matches methods
                    // rather than with equals.
                    if ((this_present_userEx || other_present_userEx) && (!this_present_userEx || !other_present_userEx || !this.userEx.isEqualTo(other.userEx))) {
                        result = false;
                    } else {
                        boolean this_present_sysEx = this.isSetSysEx();
                        boolean other_present_sysEx = other.isSetSysEx();
                        if ((this_present_sysEx || other_present_sysEx) && (!this_present_sysEx || !other_present_sysEx || !this.sysEx.matches(other.sysEx))) {
                            result = false;
                        } else {
                            boolean this_present_notFoundEx = this.isSetNotFoundEx();
                            boolean other_present_notFoundEx = other.isSetNotFoundEx();
                            if ((this_present_notFoundEx || other_present_notFoundEx) && (!this_present_notFoundEx || !other_present_notFoundEx || !this.notFoundEx.matches(other.notFoundEx))) {
                                result = false;
                            } else {
                                // Reached only when all four members pass their checks.
                                result = true;
                            }
                        }
                    }
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public TBase deepCopy() {
        return new GetNoteContentResult(this);
    }

    /**
     * The success string is shared, since strings are immutable; each set exception is rebuilt
     * through its copy constructor, and unset members stay null.
     */
    private GetNoteContentResult(GetNoteContentResult other) {
        if (other.isSetSuccess()) {
            this.success = other.success;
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

    public GetNoteContentResult() {
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Ids 0 to 3 resolve; any other id returns null.
        return GetNoteContentResultField.findByThriftId(fieldId);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field$, Object value$) {
        // A value of the wrong type throws ClassCastException, and a null value clears the member;
        // case 4 is the last case, so it falls out of the switch without a break.
        switch (__fieldOrdinals()[((GetNoteContentResultField) field$).ordinal()]) {
            case 1:
                if (value$ == null) {
                    this.success = null;
                } else {
                    this.success = (String) value$;
                }
                break;
            case 2:
                if (value$ == null) {
                    this.userEx = null;
                } else {
                    this.userEx = (MemUserException) value$;
                }
                break;
            case 3:
                if (value$ == null) {
                    this.sysEx = null;
                } else {
                    this.sysEx = (MemSystemException) value$;
                }
                break;
            case 4:
                if (value$ == null) {
                    this.notFoundEx = null;
                } else {
                    this.notFoundEx = (MemNotFoundException) value$;
                }
        }

    }

    @Override
    public Object getFieldValue(TFieldIdEnum field$) {
        switch (__fieldOrdinals()[((GetNoteContentResultField) field$).ordinal()]) {
            case 1:
                return this.success;
            case 2:
                return this.userEx;
            case 3:
                return this.sysEx;
            case 4:
                return this.notFoundEx;
            default:
                // Reached only for a constant whose ordinal slot was left at 0.
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum field$) {
        if (field$ == null) {
            // A null field is rejected here, before the ordinal lookup would dereference it.
            throw new IllegalArgumentException();
        } else {
            boolean result;
            switch (__fieldOrdinals()[((GetNoteContentResultField) field$).ordinal()]) {
                case 1:
                    result = this.isSetSuccess();
                    break;
                case 2:
                    result = this.isSetUserEx();
                    break;
                case 3:
                    result = this.isSetSysEx();
                    break;
                case 4:
                    result = this.isSetNotFoundEx();
                    break;
                default:
                    throw new IllegalStateException();
            }

            return result;
        }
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
     * After this, every isSet method returns false and the standard scheme writes only the stop
     * marker.
     */
    public void clear() {
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

}
