/*
 * Holds a set of service limits as a Thrift struct: two string fields plus thirteen numeric or
 * boolean fields, with field ids 1 to 15. Presence of the strings is marked by null, and presence
 * of every other field by one bit in a shared BitSet. The copy constructor, clear, setFieldValue,
 * isSet and compareTo all read or write that BitSet. Generic access goes through getFieldIndexMap,
 * which turns a ServiceLimitsField constant into its field id so that one switch can pick the
 * field. Reading and writing are handed to a scheme factory chosen by the protocol's scheme class,
 * and validate requires only the two strings.
 */
package com.huawei.resource;

import java.io.Serializable;
import java.util.BitSet;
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
 * Implements the raw TBase interface, so compareTo, fieldForId and the generic accessors take or
 * return untyped values and cast inside.
 */
public class Service implements Serializable,
		Cloneable, TBase {
	/**
	 * Stays null until the first call to getFieldIndexMap. It is indexed by ServiceLimitsField
	 * ordinal and holds that constant's field id, or 0 for a constant that could not be resolved.
	 */
	private static int[] fieldIndexMap;

	/**
	 * The wire name is "Service". toString uses the same prefix.
	 */
	static final TStruct STRUCT_DESC = new TStruct("Service");

	/**
	 * Each descriptor pairs the wire name with a type byte and a field id. The ids run from 1 to
	 * 15 and equal the case numbers in isSet, getFieldValue and setFieldValue.
	 */
	static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId",
			(byte) 11, (short) 1);

	static final TField SERVICE_DESCRIPTION_FIELD_DESC = new TField(
			"serviceDescription", (byte) 11, (short) 2);

	static final TField TOTAL_FLUX_FIELD_DESC = new TField("totalFlux",
			(byte) 10, (short) 3);

	static final TField D_BANK_SPACE_FIELD_DESC = new TField("dBankSpace",
			(byte) 10, (short) 4);

	static final TField SUPPORT_VERSION_FIELD_DESC = new TField(
			"supportVersion", (byte) 2, (short) 5);

	static final TField MAX_VERSION_FIELD_DESC = new TField("maxVersion",
			(byte) 8, (short) 6);

	static final TField MAX_NOTEBOOKS_FIELD_DESC = new TField("maxNotebooks",
			(byte) 8, (short) 7);

	static final TField MAX_SHARED_NOTEBOOKS_FIELD_DESC = new TField(
			"maxSharedNotebooks", (byte) 8, (short) 8);

	static final TField MAX_TAGS_FIELD_DESC = new TField("maxTags", (byte) 8,
			(short) 9);

	static final TField MAX_PAGE_PER_NOTE_FIELD_DESC = new TField(
			"maxPagePerNote", (byte) 8, (short) 10);

	static final TField MAX_RESOURCE_PER_NOTE_FIELD_DESC = new TField(
			"maxResourcePerNote", (byte) 8, (short) 11);
	/**
	 * Ids 12 to 15 continue the numbering; their presence bits in setFields are 9 to 12.
	 */
	static final TField MAX_RESOURCE_PER_PAGE_FIELD_DESC = new TField(
			"maxResourcePerPage", (byte) 8, (short) 12);
	
	static final TField MAX_CHAR_PER_NOTE_FIELD_DESC = new TField(
			"maxCharPerNote", (byte) 8, (short) 13);
	static final TField MAX_RESOURCE_SIZE_FIELD_DESC = new TField(
			"maxResourceSize", (byte) 8, (short) 14);
	static final TField MAX_TAG_PER_NOTE_FIELD_DESC = new TField(
			"maxTagPerNote", (byte) 8, (short) 15);
	
	/**
	 * Keyed by the class a protocol returns from getScheme, and looked up by read and write. A
	 * protocol that reports any other class gets null from this map and fails with
	 * NullPointerException.
	 */
	private static final Map schemeFactories = new HashMap();

	static {
		schemeFactories.put(StandardScheme.class,
				new ServiceLimitsStandardSchemeFactory((byte) 0));
		schemeFactories.put(TupleScheme.class,
				new ServiceLimitsTupleSchemeFactory((byte) 0));
	}

	/**
	 * Assigned once, in the static block at the end of the class, as an unmodifiable EnumMap.
	 */
	public static final Map metaDataMap;

	/**
	 * Holds one bit per non-string field: bit n belongs to field id n + 3, so totalFlux (id 3) is
	 * bit 0 and maxTagPerNote (id 15) is bit 12. The strings need no bit because null marks them
	 * absent.
	 */
	private BitSet setFields = new BitSet(13);

	public String serviceId;

	public String serviceDescription;

	/**
	 * The public fields can be assigned directly without touching setFields. For example,
	 * assigning maxTags = 5 leaves isMaxTagsSet false, so compareTo skips maxTags while equals and
	 * toString still see 5.
	 */
	public long totalFlux;

	public long dBankSpace;

	public boolean supportVersion;

	public int maxVersion;

	public int maxNotebooks;

	public int maxSharedNotebooks;

	public int maxTags;

	public int maxPagePerNote;

	public int maxResourcePerNote;

	public int maxResourcePerPage;
	public int maxCharPerNote;
	public int maxResourceSize;
	public int maxTagPerNote;
	
	public int getMaxResourceSize() {
		return maxResourceSize;
	}
	
	/**
	 * Reads bit 11, which belongs to field id 14.
	 */
	public boolean isMaxResourceSizeSet() {
		return setFields.get(11);
	}
	
	public int getMaxTagPerNote() {
		return maxTagPerNote;
	}
	
	/**
	 * Bit 12 is the highest bit that setFields uses.
	 */
	public boolean isMaxTagPerNoteSet() {
		return setFields.get(12);
	}

	/**
	 * Checks only the two strings and consults no bit in setFields, so a struct whose numeric
	 * fields are all unset passes. The exception message includes the toString output.
	 */
	public void validate() throws TProtocolException {
		if (this.serviceId == null) {
			throw new TProtocolException(
					"Required field 'serviceId' was not present! Struct: "
							+ toString());
		}

		if (this.serviceDescription == null) {
			throw new TProtocolException(
					"Required field 'serviceDescription' was not present! Struct: "
							+ toString());
		}
	}

	/**
	 * Leaves both strings null and every bit clear, the same state that clear produces.
	 */
	public Service() {
	}

	/**
	 * Copies other's presence bits first, then the values. A string is copied only when it is
	 * non-null; otherwise this field keeps its default null, so the result is the same. The
	 * primitives are copied whether or not their bit is set, and presence stays in step because
	 * the bits were copied as a whole.
	 */
	public Service(Service other) {
	    this.setFields.clear();
	    this.setFields.or(other.setFields);
		if (other.hasServiceId()) {
			this.serviceId = other.serviceId;
		}
		if (other.hasServiceDescription()) {
			this.serviceDescription = other.serviceDescription;
		}

		this.totalFlux = other.totalFlux;
		this.dBankSpace = other.dBankSpace;
		this.supportVersion = other.supportVersion;
		this.maxVersion = other.maxVersion;
		this.maxNotebooks = other.maxNotebooks;
		this.maxSharedNotebooks = other.maxSharedNotebooks;
		this.maxTags = other.maxTags;
		this.maxPagePerNote = other.maxPagePerNote;
		this.maxResourcePerNote = other.maxResourcePerNote;
		
		this.maxResourcePerPage = other.maxResourcePerPage;
		this.maxCharPerNote = other.maxCharPerNote;
		this.maxResourceSize = other.maxResourceSize;
		this.maxTagPerNote = other.maxTagPerNote;
	}

	/**
	 * Delegates to the copy constructor, so the new instance has its own BitSet, and the two share
	 * only the immutable strings.
	 */
	public TBase deepCopy() {
		return new Service(this);
	}

	/**
	 * Nulls the strings, and for each other field drops its bit and restores the Java default.
	 */
	public void clear() {
		this.serviceId = null;
		this.serviceDescription = null;
		setTotalFluxSet(false);
		this.totalFlux = 0L;
		setDBankSpaceSet(false);
		this.dBankSpace = 0L;
		setSupportVersionSet(false);
		this.supportVersion = false;
		setMaxVersionSet(false);
		this.maxVersion = 0;
		setMaxNotebooksSet(false);
		this.maxNotebooks = 0;
		setMaxSharedNotebooksSet(false);
		this.maxSharedNotebooks = 0;
		setMaxTagsSet(false);
		this.maxTags = 0;
		setMaxPagePerNoteSet(false);
		this.maxPagePerNote = 0;
		setMaxResourcePerNoteSet(false);
		this.maxResourcePerNote = 0;
		
		setMaxResourcePerPageSet(false);
		this.maxResourcePerPage = 0;
		setMaxCharPerNoteSet(false);
		this.maxCharPerNote = 0;
		setMaxResourceSizeSet(false);
		this.maxResourceSize = 0;
		setMaxTagPerNoteSet(false);
		this.maxTagPerNote = 0;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	/**
	 * Bit 0 belongs to totalFlux, field id 3.
	 */
	public boolean isTotalFluxSet() {
		return this.setFields.get(0);
	}

	public void setTotalFluxSet(boolean value) {
		this.setFields.set(0, value);
	}

	public boolean isDBankSpaceSet() {
		return this.setFields.get(1);
	}

	public void setDBankSpaceSet(boolean value) {
		this.setFields.set(1, value);
	}

	public String getServiceDescription() {
		return this.serviceDescription;
	}

	public boolean isSupportVersionSet() {
		return this.setFields.get(2);
	}

	public void setSupportVersionSet(boolean value) {
		this.setFields.set(2, value);
	}

	public int getMaxVersion() {
		return this.maxVersion;
	}

	public long getTotalFlux() {
		return this.totalFlux;
	}

	public long getDBankSpace() {
		return this.dBankSpace;
	}

	public boolean getSupportVersion() {
		return this.supportVersion;
	}

	public boolean isMaxVersionSet() {
		return this.setFields.get(3);
	}

	public void setMaxVersionSet(boolean value) {
		this.setFields.set(3, value);
	}

	public int getMaxNotebooks() {
		return this.maxNotebooks;
	}

	public boolean isMaxNotebooksSet() {
		return this.setFields.get(4);
	}

	public void setMaxNotebooksSet(boolean value) {
		this.setFields.set(4, value);
	}

	public int getMaxSharedNotebooks() {
		return this.maxSharedNotebooks;
	}

	public boolean isMaxSharedNotebooksSet() {
		return this.setFields.get(5);
	}

	public void setMaxSharedNotebooksSet(boolean value) {
		this.setFields.set(5, value);
	}

	public int getMaxTags() {
		return this.maxTags;
	}

	public boolean isMaxTagsSet() {
		return this.setFields.get(6);
	}

	public void setMaxTagsSet(boolean value) {
		this.setFields.set(6, value);
	}

	public int getMaxPagePerNote() {
		return this.maxPagePerNote;
	}

	public boolean isMaxPagePerNoteSet() {
		return this.setFields.get(7);
	}

	public void setMaxPagePerNoteSet(boolean value) {
		this.setFields.set(7, value);
	}

	public int getMaxResourcePerNote() {
		return this.maxResourcePerNote;
	}

	public boolean isMaxResourcePerNoteSet() {
		return this.setFields.get(8);
	}

	public void setMaxResourcePerNoteSet(boolean value) {
		this.setFields.set(8, value);
	}

	public int getMaxResourcePerPage() {
		return this.maxResourcePerPage;
	}

	public boolean isMaxResourcePerPageSet() {
		return this.setFields.get(9);
	}

	public void setMaxResourcePerPageSet(boolean value) {
		this.setFields.set(9, value);
	}
	
	
	public int getMaxCharPerNote() {
		return this.maxCharPerNote;
	}

	public boolean isMaxCharPerNoteSet() {
		return this.setFields.get(10);
	}

	public void setMaxCharPerNoteSet(boolean value) {
		this.setFields.set(10, value);
	}
	
	
	
	public void setMaxResourceSizeSet(boolean value) {
		this.setFields.set(11, value);
	}
	
	public void setMaxTagPerNoteSet(boolean value) {
		this.setFields.set(12, value);
	}
	
	
	
	

	/**
	 * Delegates to ServiceLimitsField.findByThriftId, which decides the result for an id it does
	 * not know.
	 */
	public TFieldIdEnum fieldForId(int fieldId) {
		return ServiceLimitsField.findByThriftId(fieldId);
	}

	/**
	 * Maps the constant to its field id and dispatches on it. Ids 1 and 2 test the strings for
	 * null, and ids 3 to 15 read bit id - 3. A null argument throws IllegalArgumentException. A
	 * constant whose slot in the index map is 0 matches no case and ends in IllegalStateException.
	 */
	public boolean isSet(TFieldIdEnum field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		switch (getFieldIndexMap()[((ServiceLimitsField) field).ordinal()]) {
		case 1:
			return hasServiceId();
		case 2:
			return hasServiceDescription();
		case 3:
			return isTotalFluxSet();
		case 4:
			return isDBankSpaceSet();
		case 5:
			return isSupportVersionSet();
		case 6:
			return isMaxVersionSet();
		case 7:
			return isMaxNotebooksSet();
		case 8:
			return isMaxSharedNotebooksSet();
		case 9:
			return isMaxTagsSet();
		case 10:
			return isMaxPagePerNoteSet();
		case 11:
			return isMaxResourcePerNoteSet();
		case 12:
			return isMaxResourcePerPageSet();
		case 13:
			return isMaxCharPerNoteSet();
		case 14:
			return isMaxResourceSizeSet();
		case 15:
			return isMaxTagPerNoteSet();
		}
		throw new IllegalStateException();
	}

	/**
	 * Strings must be both null or both present and equal. The thirteen other fields are compared
	 * by value alone, without their bits, so two instances that differ only in which bits are set
	 * count as equal.
	 */
	public boolean equals(Object obj) {
		if ((obj == null) || (!(obj instanceof Service))) {
			return false;
		}
		Service that = (Service) obj;

		boolean this_present_serviceId = hasServiceId();
		boolean that_present_serviceId = that.hasServiceId();
		// Returns false when exactly one side is null, or when both are present and unequal; when
		// both are null, the check moves on to the next field.
		if ((this_present_serviceId) || (that_present_serviceId))
			if ((!this_present_serviceId)
					|| (!that_present_serviceId)
					|| (!this.serviceId
							.equals(that.serviceId)))
				return false;
		boolean this_present_serviceDescription = hasServiceDescription();
		boolean that_present_serviceDescription = that
				.hasServiceDescription();
		if ((this_present_serviceDescription) || (that_present_serviceDescription))
			if ((!this_present_serviceDescription)
					|| (!that_present_serviceDescription)
					|| (!this.serviceDescription
							.equals(that.serviceDescription)))
				return false;
		if (this.totalFlux != that.totalFlux)
			return false;
		if (this.dBankSpace != that.dBankSpace)
			return false;
		if (this.supportVersion != that.supportVersion)
			return false;
		if (this.maxVersion != that.maxVersion)
			return false;
		if (this.maxNotebooks != that.maxNotebooks)
			return false;
		if (this.maxSharedNotebooks != that.maxSharedNotebooks)
			return false;
		if (this.maxTags != that.maxTags)
			return false;
		if (this.maxPagePerNote != that.maxPagePerNote)
			return false;
		if (this.maxResourcePerNote != that.maxResourcePerNote)
			return false;
		
		if(this.maxResourcePerPage != that.maxResourcePerPage)
			return false;
		if(this.maxCharPerNote != that.maxCharPerNote)
			return false;
		if(this.maxResourceSize != that.maxResourceSize)
			return false;
		if(this.maxTagPerNote != that.maxTagPerNote)
			return false;
		return true;
	}

	/**
	 * Returns the same constant for every instance, so equal instances always share a hash code.
	 */
	public int hashCode() {
		return 0;
	}

	/**
	 * Throws ClassCastException when other is not a Service. Fields are compared in id order. For
	 * each field, unset sorts before set, and the values are compared only when both are set.
	 */
	public int compareTo(Object other) {
		Service typedOther = (Service) other;

		int lastComparison = 0;

		// Runs only after the cast has succeeded, so it separates a Service from a subclass
		// instance: objects of different classes are ordered by class name.
		if (!(getClass().equals(typedOther.getClass()))) {
			return getClass().getName().compareTo(
					typedOther.getClass().getName());
		}

		// For example, if this has a serviceId and the other does not, Boolean.TRUE compared with
		// Boolean.FALSE gives 1, and that is returned before any later field is looked at.
		lastComparison = Boolean.valueOf(hasServiceId()).compareTo(
				Boolean.valueOf(typedOther.hasServiceId()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (hasServiceId()) {
			lastComparison = TBaseHelper.compareTo(this.serviceId,
					typedOther.serviceId);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(hasServiceDescription()).compareTo(
				Boolean.valueOf(typedOther.hasServiceDescription()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (hasServiceDescription()) {
			lastComparison = TBaseHelper.compareTo(
					this.serviceDescription, typedOther.serviceDescription);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// From here on, presence comes from setFields, not from the stored value. Two instances
		// that both hold totalFlux 7 but have the bit set in only one already differ at this step.
		lastComparison = Boolean.valueOf(isTotalFluxSet()).compareTo(
				Boolean.valueOf(typedOther.isTotalFluxSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isTotalFluxSet()) {
			lastComparison = TBaseHelper.compareTo(this.totalFlux,
					typedOther.totalFlux);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isDBankSpaceSet()).compareTo(
				Boolean.valueOf(typedOther.isDBankSpaceSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isDBankSpaceSet()) {
			lastComparison = TBaseHelper.compareTo(this.dBankSpace,
					typedOther.dBankSpace);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSupportVersionSet()).compareTo(
				Boolean.valueOf(typedOther.isSupportVersionSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSupportVersionSet()) {
			lastComparison = TBaseHelper.compareTo(this.supportVersion,
					typedOther.supportVersion);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxVersionSet()).compareTo(
				Boolean.valueOf(typedOther.isMaxVersionSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxVersionSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxVersion,
					typedOther.maxVersion);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxNotebooksSet()).compareTo(
				Boolean.valueOf(typedOther.isMaxNotebooksSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxNotebooksSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxNotebooks,
					typedOther.maxNotebooks);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxSharedNotebooksSet())
				.compareTo(Boolean.valueOf(typedOther
						.isMaxSharedNotebooksSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxSharedNotebooksSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxSharedNotebooks,
					typedOther.maxSharedNotebooks);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxTagsSet())
				.compareTo(
						Boolean.valueOf(typedOther.isMaxTagsSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxTagsSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxTags,
					typedOther.maxTags);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxPagePerNoteSet())
				.compareTo(
						Boolean.valueOf(typedOther
								.isMaxPagePerNoteSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxPagePerNoteSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxPagePerNote,
					typedOther.maxPagePerNote);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxResourcePerNoteSet())
				.compareTo(
						Boolean.valueOf(typedOther
								.isMaxResourcePerNoteSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxResourcePerNoteSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxResourcePerNote,
					typedOther.maxResourcePerNote);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxResourcePerPageSet())
				.compareTo(
						Boolean.valueOf(typedOther
								.isMaxResourcePerPageSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxResourcePerPageSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxResourcePerPage,
					typedOther.maxResourcePerPage);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxCharPerNoteSet())
				.compareTo(
						Boolean.valueOf(typedOther
								.isMaxCharPerNoteSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxCharPerNoteSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxCharPerNote,
					typedOther.maxCharPerNote);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxResourceSizeSet())
				.compareTo(
						Boolean.valueOf(typedOther
								.isMaxResourceSizeSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxResourceSizeSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxResourceSize,
					typedOther.maxResourceSize);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isMaxTagPerNoteSet())
				.compareTo(
						Boolean.valueOf(typedOther
								.isMaxTagPerNoteSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isMaxTagPerNoteSet()) {
			lastComparison = TBaseHelper.compareTo(this.maxTagPerNote,
					typedOther.maxTagPerNote);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Reached only when every field matched in presence and, where set, in value.
		return 0;
	}

	/**
	 * Returns the stored value boxed even when its bit is clear, so an unset maxTags reads as its
	 * current int, which is 0 after clear. A null field fails with NullPointerException at
	 * ordinal(). An unresolved constant throws IllegalStateException.
	 */
	public Object getFieldValue(TFieldIdEnum field) {
		switch (getFieldIndexMap()[((ServiceLimitsField) field).ordinal()]) {
		case 1:
			return this.serviceId;
		case 2:
			return this.serviceDescription;
		case 3:
			return Long.valueOf(this.totalFlux);
		case 4:
			return Long.valueOf(this.dBankSpace);
		case 5:
			return Boolean.valueOf(this.supportVersion);
		case 6:
			return Integer.valueOf(this.maxVersion);
		case 7:
			return Integer.valueOf(this.maxNotebooks);
		case 8:
			return Integer.valueOf(this.maxSharedNotebooks);
		case 9:
			return Integer.valueOf(this.maxTags);
		case 10:
			return Integer.valueOf(this.maxPagePerNote);
		case 11:
			return Integer.valueOf(this.maxResourcePerNote);
		case 12:
			return Integer.valueOf(this.maxResourcePerPage);
		case 13:
			return Integer.valueOf(this.maxCharPerNote);
		case 14:
			return Integer.valueOf(this.maxResourceSize);
		case 15:
			return Integer.valueOf(this.maxTagPerNote);
		}
		
		throw new IllegalStateException();
	}

	/**
	 * Prints the fields in id order. Numbers appear whether or not their bit is set, so the output
	 * cannot tell an unset 0 from a set 0.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("Service(");

		sb.append("serviceId:");
		if (this.serviceId == null)
			sb.append("null");
		else {
			sb.append(this.serviceId);
		}
		sb.append(", ");
		sb.append("serviceDescription:");
		if (this.serviceDescription == null)
			sb.append("null");
		else {
			sb.append(this.serviceDescription);
		}
		sb.append(", ");
		sb.append("totalFlux:");
		sb.append(this.totalFlux);
		sb.append(", ");
		sb.append("dBankSpace:");
		sb.append(this.dBankSpace);
		sb.append(", ");
		sb.append("supportVersion:");
		sb.append(this.supportVersion);
		sb.append(", ");
		sb.append("maxVersion:");
		sb.append(this.maxVersion);
		sb.append(", ");
		sb.append("maxNotebooks:");
		sb.append(this.maxNotebooks);
		sb.append(", ");
		sb.append("maxSharedNotebooks:");
		sb.append(this.maxSharedNotebooks);
		sb.append(", ");
		sb.append("maxTags:");
		sb.append(this.maxTags);
		sb.append(", ");
		sb.append("maxPagePerNote:");
		sb.append(this.maxPagePerNote);
		sb.append(", ");
		sb.append("maxResourcePerNote:");
		sb.append(this.maxResourcePerNote);
		sb.append(", ");
		sb.append("maxResourcePerPage:");
		sb.append(this.maxResourcePerPage);
		sb.append(", ");
		sb.append("maxCharPerNote:");
		sb.append(this.maxCharPerNote);
		sb.append(", ");
		sb.append("maxResourceSize:");
		sb.append(this.maxResourceSize);
		sb.append(", ");
		sb.append("maxTagPerNote:");
		sb.append(this.maxTagPerNote);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Picks the factory registered for the protocol's scheme class, and lets that scheme fill this
	 * object from the input.
	 */
	public void read(TProtocol iprot) throws TException {
		((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme()
				.read(iprot, this);
	}

	/**
	 * Uses the same lookup as read, but the scheme serializes this object to the output protocol.
	 */
	public void write(TProtocol oprot) throws TException {
		((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme()
				.write(oprot, this);
	}

	/**
	 * Uses the same dispatch as isSet. For ids 1 and 2 a String is stored, and null empties the
	 * field. For ids 3 to 15 a non-null value is unboxed and its bit is set; null only clears the
	 * bit and keeps the old number. Example: (MAX_TAGS, Integer 5) reaches case 9, stores 5 and
	 * sets bit 6. A wrapper of the wrong type throws ClassCastException. An unresolved constant
	 * matches no case, so nothing changes.
	 */
	public void setFieldValue(TFieldIdEnum field, Object value) {
		switch (getFieldIndexMap()[((ServiceLimitsField) field).ordinal()]) {
		case 1:
			if (value == null) {
				this.serviceId = null;
			} else {
				this.serviceId = ((String) value);
			}
			break;
		case 2:
			if (value == null) {
				this.serviceDescription = null;
			} else {
				this.serviceDescription = ((String) value);
			}
			break;
		case 3:
			if (value == null) {
				this.setFields.clear(0);
			} else {
				this.totalFlux = ((Long) value).longValue();
				setTotalFluxSet(true);
			}
			break;
		case 4:
			if (value == null) {
				this.setFields.clear(1);
			} else {
				this.dBankSpace = ((Long) value).longValue();
				setDBankSpaceSet(true);
			}
			break;
		case 5:
			if (value == null) {
				this.setFields.clear(2);
			} else {
				this.supportVersion = ((Boolean) value);
				setSupportVersionSet(true);
			}
			break;
		case 6:
			if (value == null) {
				this.setFields.clear(3);
			} else {
				this.maxVersion = ((Integer) value);
				setMaxVersionSet(true);
			}
			break;
		case 7:
			if (value == null) {
				this.setFields.clear(4);
			} else {
				this.maxNotebooks = ((Integer) value);
				setMaxNotebooksSet(true);
			}
			break;
		case 8:
			if (value == null) {
				this.setFields.clear(5);
			} else {
				this.maxSharedNotebooks = ((Integer) value);
				setMaxSharedNotebooksSet(true);
			}
			break;
		case 9:
			if (value == null) {
				this.setFields.clear(6);
			} else {
				this.maxTags = ((Integer) value);
				setMaxTagsSet(true);
			}
			break;
		case 10:
			if (value == null) {
				this.setFields.clear(7);
			} else {
				this.maxPagePerNote = ((Integer) value);
				setMaxPagePerNoteSet(true);
			}
			break;
		case 11:
			if (value == null) {
				this.setFields.clear(8);
			} else {
				this.maxResourcePerNote = ((Integer) value);
				setMaxResourcePerNoteSet(true);
			}
			break;
		case 12:
			if (value == null) {
				this.setFields.clear(9);
			} else {
				this.maxResourcePerPage = ((Integer) value);
				setMaxResourcePerPageSet(true);
			}
			break;
		case 13:
			if (value == null) {
				this.setFields.clear(10);
			} else {
				this.maxCharPerNote = ((Integer) value);
				setMaxCharPerNoteSet(true);
			}
			break;
		case 14:
			if (value == null) {
				this.setFields.clear(11);
			} else {
				this.maxResourceSize = ((Integer) value);
				setMaxResourceSizeSet(true);
			}
			break;
		case 15:
			if (value == null) {
				this.setFields.clear(12);
			} else {
				this.maxTagPerNote = ((Integer) value);
				setMaxTagPerNoteSet(true);
			}
			break;
			
		}
	}

	/**
	 * Both hooks have empty bodies, so calling either has no effect.
	 */
	public static void onServiceIdRead() {
	}

	public static void onServiceDescriptionRead() {
	}

	// Maps each field enum constant to its 1-based switch index.
	private static int[] getFieldIndexMap() {
		// Builds the array on the first call and caches it in fieldIndexMap; later calls return
		// the cached array. Each slot is filled inside its own try. If a constant is absent from
		// ServiceLimitsField at run time, the NoSuchFieldError leaves only that slot at 0 instead
		// of stopping the build.
		int[] indexMap = fieldIndexMap;
		if (indexMap == null) {
			indexMap = new int[ServiceLimitsField.values().length];
			try {
				// The stored values equal the Thrift field ids; for example, D_BANK_SPACE gets 4,
				// the same id as D_BANK_SPACE_FIELD_DESC.
				indexMap[ServiceLimitsField.D_BANK_SPACE
						.ordinal()] = 4;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_CHAR_PER_NOTE
						.ordinal()] = 13;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_NOTEBOOKS
						.ordinal()] = 7;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_PAGE_PER_NOTE
						.ordinal()] = 10;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_RESOURCE_PER_NOTE
						.ordinal()] = 11;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_RESOURCE_PER_PAGE
						.ordinal()] = 12;
			} catch (NoSuchFieldError ignored) {
			}
			try {
			indexMap[ServiceLimitsField.MAX_RESOURCE_SIZE
					.ordinal()] = 14;
			} catch (NoSuchFieldError ignored) {
		}
			try {
				indexMap[ServiceLimitsField.MAX_SHARED_NOTEBOOKS
						.ordinal()] = 8;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_TAGS
						.ordinal()] = 9;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_TAG_PER_NOTE
						.ordinal()] = 15;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.MAX_VERSION
						.ordinal()] = 6;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.SERVICE_DESCRIPTION
						.ordinal()] = 2;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.SERVICE_ID
						.ordinal()] = 1;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.SUPPORT_VERSION
						.ordinal()] = 5;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				indexMap[ServiceLimitsField.TOTAL_FLUX
						.ordinal()] = 3;
			} catch (NoSuchFieldError ignored) {
			}
			// Cached only after every slot has been attempted.
			fieldIndexMap = indexMap;
		}
		return indexMap;
	}

	/**
	 * Presence is null-based, so an empty string still counts as set.
	 */
	private boolean hasServiceId() {
		return this.serviceId != null;
	}

	private boolean hasServiceDescription() {
		return this.serviceDescription != null;
	}

	static {
		// An EnumMap keyed by ServiceLimitsField iterates in the enum's declaration order, not in
		// insertion order. Each entry repeats the wire name and type byte of the matching TField
		// above.
		Map fieldMap = new EnumMap(ServiceLimitsField.class);
		fieldMap.put(ServiceLimitsField.SERVICE_ID,
				new FieldMetaData("serviceId", (byte) 1, new FieldValueMetaData(
						(byte) 11)));

		fieldMap.put(
				ServiceLimitsField.SERVICE_DESCRIPTION,
				new FieldMetaData("serviceDescription", (byte) 1,
						new FieldValueMetaData((byte) 11)));

		fieldMap.put(ServiceLimitsField.TOTAL_FLUX,
				new FieldMetaData("totalFlux", (byte) 1, new FieldValueMetaData(
						(byte) 10)));

		fieldMap.put(ServiceLimitsField.D_BANK_SPACE,
				new FieldMetaData("dBankSpace", (byte) 1,
						new FieldValueMetaData((byte) 10)));

		fieldMap
				.put(ServiceLimitsField.SUPPORT_VERSION, new FieldMetaData(
						"supportVersion", (byte) 1, new FieldValueMetaData(
								(byte) 2)));

		fieldMap.put(ServiceLimitsField.MAX_VERSION,
				new FieldMetaData("maxVersion", (byte) 1,
						new FieldValueMetaData((byte) 8)));

		fieldMap.put(ServiceLimitsField.MAX_NOTEBOOKS,
				new FieldMetaData("maxNotebooks", (byte) 1,
						new FieldValueMetaData((byte) 8)));

		fieldMap.put(ServiceLimitsField.MAX_SHARED_NOTEBOOKS,
				new FieldMetaData("maxSharedNotebooks", (byte) 1,
						new FieldValueMetaData((byte) 8)));

		fieldMap.put(ServiceLimitsField.MAX_TAGS,
				new FieldMetaData("maxTags", (byte) 1, new FieldValueMetaData(
						(byte) 8)));

		fieldMap.put(ServiceLimitsField.MAX_PAGE_PER_NOTE,
				new FieldMetaData("maxPagePerNote", (byte) 1,
						new FieldValueMetaData((byte) 8)));

		fieldMap.put(ServiceLimitsField.MAX_RESOURCE_PER_NOTE,
				new FieldMetaData("maxResourcePerNote", (byte) 1,
						new FieldValueMetaData((byte) 8)));
		
		fieldMap.put(ServiceLimitsField.MAX_RESOURCE_PER_PAGE,
				new FieldMetaData("maxResourcePerPage", (byte) 1,
						new FieldValueMetaData((byte) 8)));
		
		
		fieldMap.put(ServiceLimitsField.MAX_CHAR_PER_NOTE,
				new FieldMetaData("maxCharPerNote", (byte) 1,
						new FieldValueMetaData((byte) 8)));
		fieldMap.put(ServiceLimitsField.MAX_RESOURCE_SIZE,
				new FieldMetaData("maxResourceSize", (byte) 1,
						new FieldValueMetaData((byte) 8)));
		fieldMap.put(ServiceLimitsField.MAX_TAG_PER_NOTE,
				new FieldMetaData("maxTagPerNote", (byte) 1,
						new FieldValueMetaData((byte) 8)));
		
		// Wrapped as unmodifiable so that users of the public metaDataMap cannot change it. It is
		// then registered under Service.class with Thrift's FieldMetaData, so metadata lookups by
		// class find it.
		metaDataMap = Collections.unmodifiableMap(fieldMap);

		FieldMetaData.addStructMetaDataMap(Service.class, metaDataMap);
	}
}
