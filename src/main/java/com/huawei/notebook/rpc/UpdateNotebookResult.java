/*
 * Holds the reply of an updateNotebook call as a Thrift struct with four optional slots: a success
 * string and three exception types, each counted as set when non-null. Reading and writing go
 * through a static map that picks the standard or tuple scheme matching the protocol's scheme
 * class, and those schemes fill or read the public fields directly. Generic access by field
 * constant goes through a lazily built table that turns each constant's ordinal into a case number
 * from 1 to 4. Copying, comparing, equality and toString all walk the fields in id order: success,
 * userEx, sysEx, notFoundEx.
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

public class UpdateNotebookResult
        implements Serializable, Cloneable, TBase<UpdateNotebookResult, UpdateNotebookResultField>
{

    /**
     * Struct and field descriptors that the standard scheme writes around each field; type 11 is
     * Thrift's string type and 12 its struct type, and ids 0 to 3 match UpdateNotebookResultField.
     */
    static final TStruct STRUCT_DESC = new TStruct("updateNotebook_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 11, (short) 0);
    static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte) 12, (short) 1);
    static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte) 12, (short) 2);
    static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte) 12, (short) 3);

    /**
     * Keyed by the scheme class that a protocol reports through getScheme(); it is filled once, in
     * the static block, with the standard and tuple factories.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Unmodifiable per-field metadata keyed by field constant. It is also registered with
     * FieldMetaData, so Thrift can look up this struct's fields by class.
     */
    public static final Map<UpdateNotebookResultField, FieldMetaData> metaDataMap;
    public String success;
    public MemUserException userEx;
    public MemSystemException sysEx;
    public MemNotFoundException notFoundEx;
    /**
     * Cache for getFieldOrdinals; stays null until its first use.
     */
    private static int[] fieldOrdinals;

    static {
        schemes.put(StandardScheme.class, new UpdateNotebookResultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new UpdateNotebookResultTupleSchemeFactory());

        // EnumMap keeps entries in the enum's declaration order, so iterating metaDataMap yields
        // success first and notFoundEx last.
        Map tmpMap = new EnumMap(UpdateNotebookResultField.class);
        tmpMap.put(UpdateNotebookResultField.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 11)));

        tmpMap.put(UpdateNotebookResultField.USER_EX, new FieldMetaData("userEx", (byte) 3, new FieldValueMetaData((byte) 12)));

        tmpMap.put(UpdateNotebookResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3, new FieldValueMetaData((byte) 12)));

        tmpMap.put(UpdateNotebookResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3, new FieldValueMetaData((byte) 12)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(UpdateNotebookResult.class, metaDataMap);
    }

    public UpdateNotebookResult() {}

    /**
     * Copy constructor behind deepCopy. The success string is shared because Strings are
     * immutable, while each set exception is rebuilt through its own one-argument constructor, so
     * the copy never holds the same exception instance as the original. Unset fields stay null.
     */
    private UpdateNotebookResult(UpdateNotebookResult other)
    {
        if (other.isSetSuccess()) {
            this.success = other.success;
        }
        if (other.isSetUserEx()) {
            this.userEx = new MemUserException(other.userEx);
        }
        if (other.isSetSysEx()) {
            this.sysEx = new MemSystemException(other.sysEx);
        }
        if (other.isSetNotFoundEx())
            this.notFoundEx = new MemNotFoundException(other.notFoundEx);
    }

    /**
     * Returns a separate object built by the copy constructor; see there for which values are
     * shared.
     */
    public UpdateNotebookResult deepCopy()
    {
        return new UpdateNotebookResult(this);
    }

    /**
     * Resets every field to null, after which every isSet check returns false.
     */
    public void clear()
    {
        this.success = null;

        this.userEx = null;

        this.sysEx = null;

        this.notFoundEx = null;
    }

    // Empty hooks the schemes call after reading a field and around (de)serialization.
    public static void validateSuccess() {}

    public static void validateUserEx() {}

    public static void validateSysEx() {}

    public static void validateNotFoundEx() {}

    public static void validate() {}

    /**
     * Looks up the case number for the field through getFieldOrdinals; for example SYS_EX maps to
     * 3 and returns sysEx. A null field fails with NullPointerException at ordinal(), whereas
     * isSet checks for null first.
     */
    public Object getFieldValue(UpdateNotebookResultField field) {
        switch (getFieldOrdinals()[field.ordinal()]) {
            case 1:
                return this.success;
            case 2:
                return this.userEx;
            case 3:
                return this.sysEx;
            case 4:
                return this.notFoundEx;
        }
        throw new IllegalStateException();
    }

    /**
     * On first call, builds an array indexed by enum ordinal holding 1 for SUCCESS, 2 for USER_EX,
     * 3 for SYS_EX and 4 for NOT_FOUND_EX. Any slot left at 0 reaches the IllegalStateException in
     * the callers. The catch blocks let a constant that fails to link with NoSuchFieldError leave
     * its slot at 0 instead of aborting the build.
     */
    private static int[] getFieldOrdinals()
    {
        int[] table = fieldOrdinals;
        if (table == null) {
            table = new int[UpdateNotebookResultField.values().length];
            try {
                table[UpdateNotebookResultField.NOT_FOUND_EX.ordinal()] = 4;
            }
            catch (NoSuchFieldError ignored) {
            }
            try {
                table[UpdateNotebookResultField.SUCCESS.ordinal()] = 1;
            }
            catch (NoSuchFieldError ignored) {
            }
            try {
                table[UpdateNotebookResultField.SYS_EX.ordinal()] = 3;
            }
            catch (NoSuchFieldError ignored) {
            }
            try {
                table[UpdateNotebookResultField.USER_EX.ordinal()] = 2;
            }
            catch (NoSuchFieldError ignored) {
            }
            // The field is not volatile, so concurrent first calls may each build a table; the
            // tables are identical, so whichever one is kept gives the same answers.
            fieldOrdinals = table;
        }
        return table;
    }

    public int hashCode()
    {
        return 0;
    }

    /**
     * A null value clears the chosen field. A value of the wrong class throws ClassCastException
     * from the cast and leaves the field unchanged.
     */
    public void setFieldValue(UpdateNotebookResultField field, Object value)
    {
        switch (getFieldOrdinals()[field.ordinal()]) {
            case 1:
                if (value == null)
                    this.success = null;
                else {
                    this.success = (String) value;
                }
                break;
            case 2:
                if (value == null)
                    this.userEx = null;
                else {
                    this.userEx = (MemUserException) value;
                }
                break;
            case 3:
                if (value == null)
                    this.sysEx = null;
                else {
                    this.sysEx = (MemSystemException) value;
                }
                break;
            case 4:
                if (value == null)
                    this.notFoundEx = null;
                else
                    this.notFoundEx = (MemNotFoundException) value;
                break;
        }
    }

    /**
     * Orders objects of different classes by class name. Otherwise, for each field in id order, an
     * unset field sorts before a set one, and when both are set their values are compared; the
     * first nonzero result wins. Example: if this has success set and other does not, Boolean true
     * compared with false gives 1, and the method returns at once.
     */
    public int compareTo(UpdateNotebookResult other)
    {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetUserEx()).compareTo(other.isSetUserEx());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetUserEx()) {
            lastComparison = TBaseHelper.compareTo(this.userEx, other.userEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSysEx()).compareTo(other.isSetSysEx());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSysEx()) {
            lastComparison = TBaseHelper.compareTo(this.sysEx, other.sysEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetNotFoundEx()).compareTo(other.isSetNotFoundEx());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetNotFoundEx()) {
            lastComparison = TBaseHelper.compareTo(this.notFoundEx, other.notFoundEx);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Throws for a null field up front, then dispatches on the same case numbers as getFieldValue.
     */
    public boolean isSet(UpdateNotebookResultField field)
    {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (getFieldOrdinals()[field.ordinal()]) {
            case 1:
                return isSetSuccess();
            case 2:
                return isSetUserEx();
            case 3:
                return isSetSysEx();
            case 4:
                return isSetNotFoundEx();
        }
        throw new IllegalStateException();
    }

    /**
     * Two results are equal only when each field is set in both or in neither, and every field set
     * in both compares equal. A field set on one side only returns false immediately.
     */
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UpdateNotebookResult)) {
            return false;
        }
        UpdateNotebookResult that = (UpdateNotebookResult) obj;

        boolean this_present_success = isSetSuccess();
        boolean that_present_success = that.isSetSuccess();
        if ((this_present_success) || (that_present_success)) {
            if ((!this_present_success) || (!that_present_success)) {
                return false;
            }
            if (!this.success.equals(that.success)) {
                return false;
            }
        }
        boolean this_present_userEx = isSetUserEx();
        boolean that_present_userEx = that.isSetUserEx();
        if ((this_present_userEx) || (that_present_userEx)) {
            if ((!this_present_userEx) || (!that_present_userEx)) {
                return false;
            }
            if (!this.userEx.isEqualTo(that.userEx)) {
                return false;
            }
        }
        boolean this_present_sysEx = isSetSysEx();
        boolean that_present_sysEx = that.isSetSysEx();
        if ((this_present_sysEx) || (that_present_sysEx)) {
            if ((!this_present_sysEx) || (!that_present_sysEx)) {
                return false;
            }
            if (!this.sysEx.matches(that.sysEx)) {
                return false;
            }
        }
        boolean this_present_notFoundEx = isSetNotFoundEx();
        boolean that_present_notFoundEx = that.isSetNotFoundEx();
        if ((this_present_notFoundEx) || (that_present_notFoundEx)) {
            if ((!this_present_notFoundEx) || (!that_present_notFoundEx)) {
                return false;
            }
            if (!this.notFoundEx.matches(that.notFoundEx)) {
                return false;
            }
        }

        return true;
    }

    public final boolean isSetSuccess()
    {
        return this.success != null;
    }

    public final boolean isSetUserEx()
    {
        return this.userEx != null;
    }

    public final boolean isSetSysEx()
    {
        return this.sysEx != null;
    }

    public final boolean isSetNotFoundEx()
    {
        return this.notFoundEx != null;
    }

    /**
     * Returns null for any id outside 0 to 3.
     */
    public UpdateNotebookResultField fieldForId(int fieldId)
    {
        return UpdateNotebookResultField.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme registered for the protocol's scheme class and lets it fill this object;
     * only StandardScheme and TupleScheme are registered.
     */
    public void read(TProtocol iprot)
            throws TException
    {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same dispatch as read, so a given protocol writes and reads with the same scheme.
     */
    public void write(TProtocol oprot)
            throws TException
    {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints every field, set or not, for example updateNotebook_result(success:ok, userEx:null,
     * sysEx:null, notFoundEx:null).
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("updateNotebook_result(");

        sb.append("success:");
        if (this.success == null)
            sb.append("null");
        else {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("userEx:");
        if (this.userEx == null)
            sb.append("null");
        else {
            sb.append(this.userEx);
        }
        sb.append(", ");
        sb.append("sysEx:");
        if (this.sysEx == null)
            sb.append("null");
        else {
            sb.append(this.sysEx);
        }
        sb.append(", ");
        sb.append("notFoundEx:");
        if (this.notFoundEx == null)
            sb.append("null");
        else {
            sb.append(this.notFoundEx);
        }
        sb.append(")");
        return sb.toString();
    }
}
