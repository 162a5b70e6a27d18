/*
 * Holds the outcome of a createNote call as a Thrift struct with four fields: a Note in success
 * and three exception structs, each marked as set only by being non-null. read and write look up
 * the protocol's scheme class in schemeFactories and hand this object to a standard or tuple
 * scheme, which fills or emits the four fields and calls the static validate hooks. Generic access
 * by CreateNoteResultField goes through getFieldValue, setFieldValue and isSet, and metaDataMap is
 * registered with Thrift's metadata registry when the class loads. equals and compareTo walk the
 * fields in id order, checking presence before comparing values.
 */
package com.huawei.notebook.rpc;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class CreateNoteResult implements
		org.apache.thrift.TBase,
		java.io.Serializable, Cloneable {
    /**
     * Struct name passed to writeStructBegin by the standard scheme; it is createNote_result, not
     * the Java class name.
     */
    static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("createNote_result");
    
    /**
     * Wire ids 0 to 3, all typed STRUCT; the standard scheme writes these headers and its read
     * switch matches the same ids, so an id changed here must also change there, in the tuple
     * scheme's bit positions and in CreateNoteResultField.
     */
    static final org.apache.thrift.protocol.TField SUCCESS_FIELD_DESC = new org.apache.thrift.protocol.TField("success", org.apache.thrift.protocol.TType.STRUCT, (short)0);
    static final org.apache.thrift.protocol.TField USER_EX_FIELD_DESC = new org.apache.thrift.protocol.TField("userEx", org.apache.thrift.protocol.TType.STRUCT, (short)1);
    static final org.apache.thrift.protocol.TField SYS_EX_FIELD_DESC = new org.apache.thrift.protocol.TField("sysEx", org.apache.thrift.protocol.TType.STRUCT, (short)2);
    static final org.apache.thrift.protocol.TField NOT_FOUND_EX_FIELD_DESC = new org.apache.thrift.protocol.TField("notFoundEx", org.apache.thrift.protocol.TType.STRUCT, (short)3);

    /**
     * Keyed by scheme class; read and write look up the protocol's getScheme() here, so a protocol
     * reporting any class other than the two registered ones gets null and the call fails with a
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = 
    		new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemeFactories.put(StandardScheme.class, new CreateNoteResultStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new CreateNoteResultTupleSchemeFactory());
    }

    /**
     * A field counts as set exactly when it is non-null; there is no separate isset flag, so
     * assigning null unsets it and the schemes then leave it off the wire.
     */
    public com.huawei.resource.Note success;
    public com.huawei.mem.errors.MemUserException userEx;
    public com.huawei.mem.errors.MemSystemException sysEx;
    public com.huawei.mem.errors.MemNotFoundException notFoundEx;

    /**
     * All four entries use the DEFAULT requirement; only success records its struct class, while
     * the exception fields carry just the STRUCT type.
     */
    public static final Map<CreateNoteResultField, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        Map<CreateNoteResultField, org.apache.thrift.meta_data.FieldMetaData> tmpMap = 
        		new EnumMap<CreateNoteResultField, org.apache.thrift.meta_data.FieldMetaData>(CreateNoteResultField.class);
        tmpMap.put(CreateNoteResultField.SUCCESS, new org.apache.thrift.meta_data.FieldMetaData("success", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, com.huawei.resource.Note.class)));
        tmpMap.put(CreateNoteResultField.USER_EX, new org.apache.thrift.meta_data.FieldMetaData("userEx", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT)));
        tmpMap.put(CreateNoteResultField.SYS_EX, new org.apache.thrift.meta_data.FieldMetaData("sysEx", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT)));
        tmpMap.put(CreateNoteResultField.NOT_FOUND_EX, new org.apache.thrift.meta_data.FieldMetaData("notFoundEx", org.apache.thrift.TFieldRequirementType.DEFAULT, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT)));
        // Wrapped as unmodifiable before publishing, so a put on the shared map throws instead of
        // altering it.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so Thrift code that looks up field metadata by struct
        // class can find it.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(CreateNoteResult.class, metaDataMap);
    }

    /**
     * Starts with all four fields null, so nothing is set.
     */
    public CreateNoteResult() {
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    private CreateNoteResult(CreateNoteResult other) {
        // Only set fields are copied, each through its own type's copy constructor, so the copy
        // holds new field objects instead of other's references; unset fields stay null.
        if (other.hasSuccess()) {
            this.success = new com.huawei.resource.Note(other.success);
        }
        if (other.hasUserEx()) {
            this.userEx = new com.huawei.mem.errors.MemUserException(other.userEx);
        }
        if (other.hasSysEx()) {
            this.sysEx = new com.huawei.mem.errors.MemSystemException(other.sysEx);
        }
        if (other.hasNotFoundEx()) {
            this.notFoundEx = new com.huawei.mem.errors.MemNotFoundException(other.notFoundEx);
        }
    }

    // Empty hooks called by the schemes after a field has been read and around reading and writing the struct.
    public static void validateSuccess() {
    }

    public static void validateUserEx() {
    }

    public static void validateSysEx() {
    }

    public static void validateNotFoundEx() {
    }

    /**
     * The standard scheme calls this after readStructEnd and before writeStructBegin; the tuple
     * scheme calls only the per-field hooks.
     */
    public static void validate() {
    }

    @Override
    public TBase deepCopy() {
        return new CreateNoteResult(this);
    }

    @Override
    public void clear() {
        this.success = null;
        this.userEx = null;
        this.sysEx = null;
        this.notFoundEx = null;
    }

	/** Returns true if field success is set (has been assigned a value) and false otherwise */
	public final boolean hasSuccess() {
		return this.success != null;
	}

	/** Returns true if field userEx is set (has been assigned a value) and false otherwise */
	public final boolean hasUserEx() {
		return this.userEx != null;
	}

	/** Returns true if field sysEx is set (has been assigned a value) and false otherwise */
	public final boolean hasSysEx() {
		return this.sysEx != null;
	}

	/** Returns true if field notFoundEx is set (has been assigned a value) and false otherwise */
	public final boolean hasNotFoundEx() {
		return this.notFoundEx != null;
	}

	/**
	 * Casts the id to CreateNoteResultField, so an id enum of another type throws
	 * ClassCastException; an unset field comes back as null.
	 */
	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
        CreateNoteResultField field = (CreateNoteResultField) fieldId;
        switch (field) {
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
     * A null value unsets the field; a non-null value is cast to the field's type, so a wrong type
     * throws ClassCastException. Ids matching no case fall through without effect, while
     * getFieldValue and isSet throw there.
     */
    @Override
    public void setFieldValue(TFieldIdEnum fieldId, Object value) {
        CreateNoteResultField field = (CreateNoteResultField) fieldId;
        switch (field) {
        case SUCCESS:
            if (value == null) 
            	this.success = null;
            else 
            	this.success = (com.huawei.resource.Note)value;
            break;
        case USER_EX:
            if (value == null) 
            	this.userEx = null;
            else 
            	this.userEx = (com.huawei.mem.errors.MemUserException)value;
            break;
        case SYS_EX:
            if (value == null) 
            	this.sysEx = null;
            else 
            	this.sysEx = (com.huawei.mem.errors.MemSystemException)value;
            break;
        case NOT_FOUND_EX:
            if (value == null) 
            	this.notFoundEx = null;
            else 
            	this.notFoundEx = (com.huawei.mem.errors.MemNotFoundException)value;
            break;
        default:
            break;
        }
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    @Override
    public boolean isSet(TFieldIdEnum fieldId) {
        CreateNoteResultField field = (CreateNoteResultField) fieldId;
        if (null == field) {
            throw new IllegalArgumentException();
        }
        switch (field) {
        case SUCCESS:
            return hasSuccess();
        case USER_EX:
            return hasUserEx();
        case SYS_EX:
            return hasSysEx();
        case NOT_FOUND_EX:
            return hasNotFoundEx();
        default:
            throw new IllegalStateException();
        }
    }

	/**
	 * Two results are equal when each of the four fields is unset in both or set in both with
	 * equal values; the first field present on only one side, or unequal, returns false. success
	 * and userEx compare through isEqualTo, sysEx and notFoundEx through matches. For example, a
	 * result with only userEx set is not equal to one with only sysEx set, because userEx presence
	 * already differs.
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if (that instanceof CreateNoteResult) {
			CreateNoteResult that1 = (CreateNoteResult) that;
			if (that1 != null) {
				boolean this_present_success = this.hasSuccess();
				boolean that_present_success = that1.hasSuccess();
				if (this_present_success || that_present_success) {
					if (!(this_present_success && that_present_success)) {
						return false;
					}
					if (!this.success.isEqualTo(that1.success)) {
						return false;
					}
				}
				boolean this_present_userEx = this.hasUserEx();
				boolean that_present_userEx = that1.hasUserEx();
				if (this_present_userEx || that_present_userEx) {
					if (!(this_present_userEx && that_present_userEx)) {
						return false;
					}
					if (!this.userEx.isEqualTo(that1.userEx)) {
						return false;
					}
				}
				boolean this_present_sysEx = this.hasSysEx();
				boolean that_present_sysEx = that1.hasSysEx();
				if (this_present_sysEx || that_present_sysEx) {
					if (!(this_present_sysEx && that_present_sysEx)) {
						return false;
					}
					if (!this.sysEx.matches(that1.sysEx)) {
						return false;
					}
				}
				boolean this_present_notFoundEx = this.hasNotFoundEx();
				boolean that_present_notFoundEx = that1.hasNotFoundEx();
				if (this_present_notFoundEx || that_present_notFoundEx) {
					if (!(this_present_notFoundEx && that_present_notFoundEx)) {
						return false;
					}
					if (!this.notFoundEx.matches(that1.notFoundEx)) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

    /**
     * Every instance hashes to 0, which agrees with equals since equal results then share a hash.
     */
    @Override
	public int hashCode() {
		return 0;
	}

    /**
     * Orders results field by field in id order: for each field, a result without it sorts before
     * one with it, because Boolean false compares below true, and when both have it
     * TBaseHelper.compareTo on the values decides; the first nonzero result is returned. Example:
     * this has only sysEx and other has only success, so the success presence check compares false
     * with true and returns a negative number. The class-name check only separates different
     * runtime classes that passed the cast.
     */
    @Override
    public int compareTo(Object other) {
        CreateNoteResult typedOther = (CreateNoteResult)other;
        if (!getClass().equals(typedOther.getClass())) {
        	return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        int lastComparison = 0;
        int compareTo_success = 
        		Boolean.valueOf(hasSuccess()).compareTo(typedOther.hasSuccess());
        if (compareTo_success != 0) {
        	return compareTo_success;
        }
        if (hasSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success,
            		typedOther.success);
            if (lastComparison != 0) {
            	return lastComparison;
            }
        }
        int compareTo_userEx = 
        		Boolean.valueOf(hasUserEx()).compareTo(typedOther.hasUserEx());
        if (compareTo_userEx != 0) {
        	return compareTo_userEx;
        }
        if (hasUserEx()) {
            lastComparison = TBaseHelper.compareTo(this.userEx,
            		typedOther.userEx);
            if (lastComparison != 0) {
        		return lastComparison;
            }
        }
        int compareTo_sysEx = 
        		Boolean.valueOf(hasSysEx()).compareTo(typedOther.hasSysEx());
        if (compareTo_sysEx != 0) {
        	return compareTo_sysEx;
        }
        if (hasSysEx()) {
            lastComparison = TBaseHelper.compareTo(this.sysEx,
            		typedOther.sysEx);
            if (lastComparison != 0) {
        		return lastComparison;
            }
        }
        int compareTo_notFoundEx = 
        		Boolean.valueOf(hasNotFoundEx()).compareTo(typedOther.hasNotFoundEx());
        if (compareTo_notFoundEx != 0) {
        	return compareTo_notFoundEx;
        }
        if (hasNotFoundEx()) {
            lastComparison = TBaseHelper.compareTo(this.notFoundEx,
            		typedOther.notFoundEx);
            if (lastComparison != 0) {
            	return lastComparison;
            }
        }
        return 0;
    }

	/**
	 * Ids 0 to 3 map to constants; any other id gives null, which callers must handle.
	 */
	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
        return CreateNoteResultField.findByThriftId(fieldId);
    }

	/**
	 * A new scheme instance is built for each call, so no scheme state carries between reads.
	 * Fields absent from the input are not touched and keep whatever value this object already
	 * held.
	 */
	@Override
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same dispatch as read; both schemes emit only the non-null fields.
     */
    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints all four fields in id order with null for unset ones, e.g.
     * createNote_result(success:null, userEx:..., sysEx:null, notFoundEx:null); set values use
     * their own toString.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("createNote_result(");
        stringBuilder.append("success:");
        if (this.success == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.success);
        }
        stringBuilder.append(", ");
        stringBuilder.append("userEx:");
        if (this.userEx == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.userEx);
        }
        stringBuilder.append(", ");
        stringBuilder.append("sysEx:");
        if (this.sysEx == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.sysEx);
        }
        stringBuilder.append(", ");
        stringBuilder.append("notFoundEx:");
        if (this.notFoundEx == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.notFoundEx);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
