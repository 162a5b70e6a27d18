/*
 * Holds the reply of the expungeNotes call as an Apache Thrift struct with a list of
 * NotesOperateResult under success and three exception fields. A field counts as set exactly when
 * it is non-null, so setFieldValue, isSet, equals, compareTo and toString all branch on null. The
 * static block registers a standard and a tuple scheme factory plus the field metadata. read and
 * write pick a factory by the protocol's scheme class and hand this object to it. The copy
 * constructor behind deepCopy builds a new list and calls copy constructors rather than sharing
 * references.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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
import com.huawei.resource.NotesOperateResult;

public class ExpungeNotesResult implements Serializable, Cloneable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("expungeNotes_result");
	/**
	 * Field ids 0 to 3 must match the ids in ExpungeNotesResultField, because fieldForId resolves
	 * incoming ids through findByThriftId; type code 15 is a list and 12 a struct.
	 */
	static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 15, (short) 0);
	static final TField USER_EX_FIELD_DESC = new TField("userEx", (byte) 12, (short) 1);
	static final TField SYS_EX_FIELD_DESC = new TField("sysEx", (byte) 12, (short) 2);
	static final TField NOT_FOUND_EX_FIELD_DESC = new TField("notFoundEx", (byte) 12, (short) 3);
	/**
	 * Filled once in the static block and only read afterwards, by read and write.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
	/**
	 * Public and nullable: null means unset, and an empty list still counts as set.
	 */
	public List<NotesOperateResult> success;
	public MemUserException userEx;
	public MemSystemException sysEx;
	public MemNotFoundException notFoundEx;
	/**
	 * Unmodifiable after the static block and registered under this class with FieldMetaData, so
	 * Thrift's metadata lookups can find it by class.
	 */
	public static final Map<ExpungeNotesResultField, FieldMetaData> metaDataMap;

	static {
		schemeFactories.put(StandardScheme.class, new ExpungeNotesResultStandardSchemeFactory((byte) 0));
		schemeFactories.put(TupleScheme.class, new ExpungeNotesResultTupleSchemeFactory((byte) 0));
		Map<ExpungeNotesResultField, FieldMetaData> tmpMap = new EnumMap(ExpungeNotesResultField.class);
		// Every field here passes the same requirement code 3; success is described as a list
		// whose elements are NotesOperateResult structs.
		tmpMap.put(ExpungeNotesResultField.SUCCESS, new FieldMetaData("success", (byte) 3,
				new ListMetaData((byte) 15, new StructMetaData((byte) 12, NotesOperateResult.class))));

		tmpMap.put(ExpungeNotesResultField.USER_EX, new FieldMetaData("userEx", (byte) 3,
				new FieldValueMetaData((byte) 12)));

		tmpMap.put(ExpungeNotesResultField.SYS_EX, new FieldMetaData("sysEx", (byte) 3,
				new FieldValueMetaData((byte) 12)));

		tmpMap.put(ExpungeNotesResultField.NOT_FOUND_EX, new FieldMetaData("notFoundEx", (byte) 3,
				new FieldValueMetaData((byte) 12)));

		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(ExpungeNotesResult.class, metaDataMap);
	}

	/**
	 * Leaves all four fields null, so isSet reports every field as unset.
	 */
	public ExpungeNotesResult() {
	}

	private ExpungeNotesResult(ExpungeNotesResult other) {
		if (other.isSetSuccess()) {
			// A fresh ArrayList is filled with a copy of each element, so adding to or removing
			// from the copy's list never touches the source list.
			List<NotesOperateResult> __this__success = new ArrayList();
			Iterator<NotesOperateResult> other_element_iterator = other.success.iterator();

			while (other_element_iterator.hasNext()) {
				NotesOperateResult other_element = other_element_iterator.next();
				__this__success.add(new NotesOperateResult(other_element));
			}

			this.success = __this__success;
		}

		if (other.isSetUserEx()) {
			// Each exception is rebuilt through its own copy constructor, and only when the source
			// has it set; unset fields stay null.
			this.userEx = new MemUserException(other.userEx);
		}

		if (other.isSetSysEx()) {
			this.sysEx = new MemSystemException(other.sysEx);
		}

		if (other.isSetNotFoundEx()) {
			this.notFoundEx = new MemNotFoundException(other.notFoundEx);
		}

	}

	@Override
	public TBase deepCopy() {
		return new ExpungeNotesResult(this);
	}

	@Override
	public void clear() {
		// Nulling the fields is all it takes to mark them unset.
		this.success = null;
		this.userEx = null;
		this.sysEx = null;
		this.notFoundEx = null;
	}

	public final boolean isSetSuccess() {
		return this.success != null;
	}

	// No-op hook: whether a field is set follows from it being non-null.
	public static void setSuccessIsSet() {
	}

	public final boolean isSetUserEx() {
		return this.userEx != null;
	}

	public static void setUserExIsSet() {
	}

	public final boolean isSetSysEx() {
		return this.sysEx != null;
	}

	public static void setSysExIsSet() {
	}

	public final boolean isSetNotFoundEx() {
		return this.notFoundEx != null;
	}

	public static void setNotFoundExIsSet() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// A field id from any other enum fails this cast with ClassCastException, and a null id
		// makes the switch throw NullPointerException.
		ExpungeNotesResultField field = (ExpungeNotesResultField) fieldId;
		switch (field) {
		case SUCCESS:
			// A null value unsets the field; a non-null list is cast without checking its
			// elements, so a list holding other types fails only when an element is later read as
			// NotesOperateResult.
			if (value == null) {
				this.success = null;
			} else {
				this.success = (List<NotesOperateResult>) value;
			}
			break;
		case USER_EX:
			if (value == null) {
				this.userEx = null;
			} else {
				this.userEx = (MemUserException) value;
			}
			break;
		case SYS_EX:
			if (value == null) {
				this.sysEx = null;
			} else {
				this.sysEx = (MemSystemException) value;
			}
			break;
		case NOT_FOUND_EX:
			if (value == null) {
				this.notFoundEx = null;
			} else {
				this.notFoundEx = (MemNotFoundException) value;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// Returns null for an unset field; a null id throws NullPointerException from the switch.
		ExpungeNotesResultField field = (ExpungeNotesResultField) fieldId;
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

	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		ExpungeNotesResultField field = (ExpungeNotesResultField) fieldId;
		// Unlike getFieldValue, a null id here is rejected explicitly with
		// IllegalArgumentException.
		if (field == null) {
			throw new IllegalArgumentException();
		} else {
			switch (field) {
			case SUCCESS:
				return this.isSetSuccess();
			case USER_EX:
				return this.isSetUserEx();
			case SYS_EX:
				return this.isSetSysEx();
			case NOT_FOUND_EX:
				return this.isSetNotFoundEx();
			default:
				throw new IllegalStateException();
			}
		}
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		} else if (that instanceof ExpungeNotesResult) {
			ExpungeNotesResult other = (ExpungeNotesResult) that;
			// Fields are compared in id order; each pair must be both unset, or both set and
			// equal, and the first mismatch returns false; the exceptions are compared through
			// their isEqualTo and matches methods.
			boolean this_present_success = this.isSetSuccess();
			boolean that_present_success = other.isSetSuccess();
			if (!this_present_success && !that_present_success || this_present_success && that_present_success
					&& this.success.equals(other.success)) {
				boolean this_present_userEx = this.isSetUserEx();
				boolean that_present_userEx = other.isSetUserEx();
				if (!this_present_userEx && !that_present_userEx || this_present_userEx && that_present_userEx
						&& this.userEx.isEqualTo(other.userEx)) {
					boolean this_present_sysEx = this.isSetSysEx();
					boolean that_present_sysEx = other.isSetSysEx();
					if (!this_present_sysEx && !that_present_sysEx || this_present_sysEx && that_present_sysEx
							&& this.sysEx.matches(other.sysEx)) {
						boolean this_present_notFoundEx = this.isSetNotFoundEx();
						boolean that_present_notFoundEx = other.isSetNotFoundEx();
						if (!this_present_notFoundEx && !that_present_notFoundEx || this_present_notFoundEx
								&& that_present_notFoundEx && this.notFoundEx.matches(other.notFoundEx)) {
							return true;
						}

						return false;
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public int compareTo(Object o) {
		// A non-ExpungeNotesResult argument throws ClassCastException here; a subclass instance is
		// ordered by class name instead of by field values.
		ExpungeNotesResult other = (ExpungeNotesResult) o;
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int lastComparison = 0;
			// Unset sorts before set, since false compares below true: if this has no success list
			// and the other has one, the result is -1.
			lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(other.isSetSuccess());
			if (lastComparison != 0) {
				return lastComparison;
			} else {
				if (this.isSetSuccess()) {
					// Values are compared only once both sides are known to be set, so TBaseHelper
					// never sees a null here.
					lastComparison = TBaseHelper.compareTo(this.success, other.success);
					if (lastComparison != 0) {
						return lastComparison;
					}
				}

				// The same presence-then-value step repeats for each later field, in id order, and
				// the first non-zero result decides.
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

							// All four fields agree in presence and value.
							return 0;
						}
					}
				}
			}
		}
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Any id outside 0 to 3 yields null.
		return ExpungeNotesResultField.findByThriftId(fieldId);
	}

	@Override
	public void read(TProtocol iprot) throws TException {
		// If the protocol reports a scheme class other than the two registered, get returns null
		// and this line throws NullPointerException.
		schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		// Unset fields print as null; set fields print via their own toString.
		StringBuilder sb = new StringBuilder("expungeNotes_result(");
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

	public static void validate() {
	}
}
