/*
 * Holds the reply of a notebook-creation call as a Thrift struct with four nullable slots: the
 * created Notebook at field id 0 and three error structs at ids 1 to 3, where null means the slot
 * is unset. read and write choose the standard or tuple scheme from the protocol's reported scheme
 * class, and that scheme fills or emits the public fields directly. getFieldValue, setFieldValue
 * and isSet map a CreateNotebookResultField to case numbers 1 to 4 through a switch table that is
 * built on first use. compareTo and equals walk the fields in id order, checking presence before
 * value.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class CreateNotebookResult implements Serializable, Cloneable, TBase {

    /**
     * Built once in the static block, then published read-only and registered with Thrift's
     * FieldMetaData under this class.
     */
    public static final Map<CreateNotebookResultField, FieldMetaData> metaDataMap;
    static final TStruct structDesc = new TStruct("createNotebook_result");
    /**
     * The byte 12 is Thrift's struct type code and the short is the wire id; these ids must agree
     * with CreateNotebookResultField and with the case labels in the standard scheme's read.
     */
    static final TField successFieldDesc = new TField("success", (byte) 12, (short) 0);
    static final TField userExFieldDesc = new TField("userEx", (byte) 12, (short) 1);
    static final TField sysExFieldDesc = new TField("sysEx", (byte) 12, (short) 2);
    static final TField notFoundExFieldDesc = new TField("notFoundEx", (byte) 12, (short) 3);
    /**
     * Keyed by the class a protocol returns from getScheme; only StandardScheme and TupleScheme
     * are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
    /**
     * Indexed by enum ordinal and holding the case number 1 to 4 that the generic accessors switch
     * on; stays null until getFieldSwitchMap first runs.
     */
    private static int[] fieldSwitchMap = null;

    static {
        CreateNotebookResult.schemeFactories.put(StandardScheme.class, new CreateNotebookResultStandardSchemeFactory((byte) 0));
        CreateNotebookResult.schemeFactories.put(TupleScheme.class, new CreateNotebookResultTupleSchemeFactory((byte) 0));
        Map<CreateNotebookResultField, FieldMetaData> temp_metadata = new EnumMap(CreateNotebookResultField.class);

        // Only success records its concrete class through StructMetaData; the three error fields
        // carry the struct type code alone.
        temp_metadata.put(CreateNotebookResultField.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData((byte) 12, Notebook.class)));
        temp_metadata.put(CreateNotebookResultField.USER_EX, new FieldMetaData("userEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        temp_metadata.put(CreateNotebookResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        temp_metadata.put(CreateNotebookResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3, new FieldValueMetaData((byte) 12)));
        // After wrapping, any put on metaDataMap throws UnsupportedOperationException.
        metaDataMap = Collections.unmodifiableMap(temp_metadata);
        FieldMetaData.addStructMetaDataMap(CreateNotebookResult.class, CreateNotebookResult.metaDataMap);
    }

    /**
     * Both schemes read and write these public slots directly; a null slot is skipped on write.
     */
    public Notebook success;
    public MemUserException userEx;
    public MemSystemException sysEx;
    public MemNotFoundException notFoundEx;

    /**
     * All four slots start null, so a fresh result writes as just the stop marker in the standard
     * scheme, or as an all-clear bit set in the tuple scheme.
     */
    public CreateNotebookResult() {
    }

    /**
     * Used by deepCopy: each set slot is passed to its type's one-argument constructor, so the
     * copy does not share field objects with other, and unset slots stay null.
     */
    private CreateNotebookResult(CreateNotebookResult other) {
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

    public static void validate() {}

    /**
     * On first call builds the table SUCCESS→1, USER_EX→2, SYS_EX→3, NOT_FOUND_EX→4; a slot left
     * at 0 falls to the default branch of the switches.
     */
    private static int[] getFieldSwitchMap() {
        if (CreateNotebookResult.fieldSwitchMap == null) {
            int[] switchMap = new int[CreateNotebookResultField.values().length];

            // If a constant cannot be resolved at run time, its slot stays 0 and the rest of the
            // table is still filled.
            try {
                switchMap[CreateNotebookResultField.NOT_FOUND_EX.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                switchMap[CreateNotebookResultField.SUCCESS.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                switchMap[CreateNotebookResultField.SYS_EX.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }

            try {
                switchMap[CreateNotebookResultField.USER_EX.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }

            CreateNotebookResult.fieldSwitchMap = switchMap;
        }

        return CreateNotebookResult.fieldSwitchMap;
    }

    public static void validateSuccess() {}

    public final boolean isSetSuccess() {
        return this.success != null;
    }

    public static void validateUserEx() {}

    public final boolean isSetUserEx() {
        return this.userEx != null;
    }

    public static void validateSysEx() {}

    public final boolean isSetSysEx() {
        return this.sysEx != null;
    }

    public static void validateNotFoundEx() {}

    public final boolean isSetNotFoundEx() {
        return this.notFoundEx != null;
    }

    /**
     * Returns the object to the state the no-arg constructor produces.
     */
    @Override
    public void clear() {
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

    /**
     * Classes that differ are ordered by class name; otherwise, for each field in id order, unset
     * sorts before set, two set values go through TBaseHelper.compareTo, and the first non-zero
     * result is returned. Example: this has only userEx set and other has only success, so the
     * success step compares false with true and returns -1.
     */
    @Override
    public int compareTo(Object o) {
        // The cast comes first, so an argument of another type throws ClassCastException, and a
        // null argument throws NullPointerException at getClass.
        CreateNotebookResult other = (CreateNotebookResult) o;
        int lastComparison = 0;

        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(other.isSetSuccess());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(this.success, other.success);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetUserEx()).compareTo(other.isSetUserEx());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetUserEx()) {
                        lastComparison = TBaseHelper.compareTo(this.userEx, other.userEx);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetSysEx()).compareTo(other.isSetSysEx());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetSysEx()) {
                            lastComparison = TBaseHelper.compareTo(this.sysEx, other.sysEx);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetNotFoundEx()).compareTo(other.isSetNotFoundEx());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetNotFoundEx()) {
                                lastComparison = TBaseHelper.compareTo(this.notFoundEx, other.notFoundEx);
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
    public TBase deepCopy() {
        return new CreateNotebookResult(this);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return CreateNotebookResultField.findByThriftId(fieldId);
    }

    /**
     * The protocol's scheme class selects the factory, and a new scheme from that factory fills
     * this object in place.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        CreateNotebookResult.schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        CreateNotebookResult.schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Example with only sysEx set: createNotebook_result(success:null, userEx:null, sysEx:<sysEx's
     * toString>, notFoundEx:null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("createNotebook_result(");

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
     * The argument must be a CreateNotebookResultField; an ordinal whose table entry is 0 throws
     * IllegalStateException.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum fieldId) {
        CreateNotebookResultField field = (CreateNotebookResultField) fieldId;
        Object object;

        switch (CreateNotebookResult.getFieldSwitchMap()[field.ordinal()]) {
            case 1:
                object = this.success;
                break;
            case 2:
                object = this.userEx;
                break;
            case 3:
                object = this.sysEx;
                break;
            case 4:
                object = this.notFoundEx;
                break;
            default:
                throw new IllegalStateException();
        }

        return object;
    }

    /**
     * A null value unsets the slot; any other value is cast to the slot's type, so a wrong type
     * throws ClassCastException. An entry of 0 matches no case and changes nothing.
     */
    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        CreateNotebookResultField field = (CreateNotebookResultField) fieldId;
        switch (CreateNotebookResult.getFieldSwitchMap()[field.ordinal()]) {
            case 1:
                if (value == null) {
                    this.success = null;
                } else {
                    this.success = (Notebook) value;
                }
                break;
            case 2:
                if (value == null) {
                    this.userEx = null;
                } else {
                    this.userEx = (MemUserException) value;
                }
                break;
            case 3:
                if (value == null) {
                    this.sysEx = null;
                } else {
                    this.sysEx = (MemSystemException) value;
                }
                break;
            case 4:
                if (value == null) {
                    this.notFoundEx = null;
                } else {
                    this.notFoundEx = (MemNotFoundException) value;
                }
        }

    }

    /**
     * A null field is rejected with IllegalArgumentException before the table is consulted.
     */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        CreateNotebookResultField field = (CreateNotebookResultField) fieldId;
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            boolean result;

                switch (CreateNotebookResult.getFieldSwitchMap()[field.ordinal()]) {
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

    /**
     * Two results are equal when each field is either unset on both sides or set on both with
     * matching contents; any other argument type, including null, gives false.
     */
    @Override
    public boolean equals(Object that) {
        if (!(that instanceof CreateNotebookResult)) {
            return false;
        }

        CreateNotebookResult other = (CreateNotebookResult) that;
        boolean this_present = this.isSetSuccess();
        boolean that_present = other.isSetSuccess();

        // Example: success is set here but not on other, so this_present is true, that_present is
        // false, and the inner check returns false.
        if (this_present || that_present) {
            if (!this_present || !that_present) {
                return false;
            }

            if (!this.success.isEqualTo(other.success)) {
                return false;
            }
        }

        this_present = this.isSetUserEx();
        that_present = other.isSetUserEx();
        if (this_present || that_present) {
            if (!this_present || !that_present) {
                return false;
            }

            if (!this.userEx.isEqualTo(other.userEx)) {
                return false;
            }
        }

        this_present = this.isSetSysEx();
        that_present = other.isSetSysEx();
        if (this_present || that_present) {
            if (!this_present || !that_present) {
                return false;
            }

            if (!this.sysEx.matches(other.sysEx)) {
                return false;
            }
        }

        this_present = this.isSetNotFoundEx();
        that_present = other.isSetNotFoundEx();
        if (this_present || that_present) {
            if (!this_present || !that_present) {
                return false;
            }

            if (!this.notFoundEx.matches(other.notFoundEx)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Every instance gives the same value, so the hash never contradicts equals.
     */
    @Override
    public int hashCode() {
        return 0;
    }
}
