/*
 * Holds a note's attributes as a Thrift struct of 23 optional fields, with ids 1 to 23: four
 * primitives (platform, isCompleted, remindValidate, distance) and nineteen strings. A primitive's
 * presence is a bit in setFields, which its setter turns on and which clear() or a null value in
 * setFieldValue turns off. A string counts as present exactly when it is non-null. equals,
 * compareTo and toString skip any field that is not present, so an unset primitive never affects
 * them even when it holds a non-zero value. Serialization runs through read and write, which pick
 * a scheme factory from SCHEME_FACTORIES by the protocol's scheme class; the static block
 * publishes per-field metadata to Thrift's registry when the class loads.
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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/** 
 * 便签结构体
 */
public class NoteAttributes implements Serializable, Cloneable, TBase  {
	/**
	 * Struct descriptor passed to the protocol layer; each TField below pairs a wire name with a
	 * Thrift type code (8 is I32, 11 is STRING, 2 is BOOL) and a numeric field id.
	 */
	static final TStruct STRUCT_DESC = new TStruct("NoteAttributes");
	/**
	 * Field ids run 1 to 23 in declaration order and identify each field on the wire, so changing
	 * an id or a type code here stops existing serialized data from mapping onto the same fields.
	 */
	static final TField PLATFORM_FIELD_DESC = new TField("platform", (byte) 8, (short) 1);
	static final TField PRIORITY_FIELD_DESC = new TField("priority", (byte) 11, (short) 2);
	static final TField IMPORTANCE_FIELD_DESC = new TField("importance", (byte) 11, (short) 3);
	/**
	 * The wire name is the all-lowercase iscompleted while the Java field is isCompleted; the
	 * metadata entry and toString use the same lowercase name.
	 */
	static final TField ISCOMPLETED_FIELD_DESC = new TField("iscompleted", (byte) 2, (short) 4);
	static final TField REMIND_TIME_FIELD_DESC = new TField("remindTime", (byte) 11, (short) 5);
	static final TField REMIND_PATTERN_FIELD_DESC = new TField("remindPattern", (byte) 11, (short) 6);
	/**
	 * A BOOL with id 7, one of the four primitives whose presence is held in setFields instead of
	 * being inferred from null.
	 */
	static final TField REMIND_VALIDATE_FIELD_DESC = new TField("remindValidate", (byte) 2, (short) 7);
	static final TField NOTE_START_DATE_FIELD_DESC = new TField("noteStartDate", (byte) 11, (short) 8);
	static final TField NOTE_END_DATE_FIELD_DESC = new TField("noteEndDate", (byte) 11, (short) 9);
	static final TField ADDRESS_FIELD_DESC = new TField("address", (byte) 11, (short) 10);
	/**
	 * An I32 with id 11; like platform, its presence is tracked by a bit because an int has no
	 * null state.
	 */
	static final TField DISTANCE_FIELD_DESC = new TField("distance", (byte) 8, (short) 11);
	static final TField LATITUDE_FIELD_DESC = new TField("latitude", (byte) 11, (short) 12);
	static final TField LONGITUDE_FIELD_DESC = new TField("longitude", (byte) 11, (short) 13);
	/**
	 * Ids 14 through 23 belong to the ten reserveN fields, all typed STRING on the wire.
	 */
	static final TField RESERVE1_FIELD_DESC = new TField("reserve1", (byte) 11, (short) 14);
	static final TField RESERVE2_FIELD_DESC = new TField("reserve2", (byte) 11, (short) 15);
	static final TField RESERVE3_FIELD_DESC = new TField("reserve3", (byte) 11, (short) 16);
	static final TField RESERVE4_FIELD_DESC = new TField("reserve4", (byte) 11, (short) 17);
	static final TField RESERVE5_FIELD_DESC = new TField("reserve5", (byte) 11, (short) 18);
	static final TField RESERVE6_FIELD_DESC = new TField("reserve6", (byte) 11, (short) 19);
	static final TField RESERVE7_FIELD_DESC = new TField("reserve7", (byte) 11, (short) 20);
	static final TField RESERVE8_FIELD_DESC = new TField("reserve8", (byte) 11, (short) 21);
	static final TField RESERVE9_FIELD_DESC = new TField("reserve9", (byte) 11, (short) 22);
	static final TField RESERVE10_FIELD_DESC = new TField("reserve10", (byte) 11, (short) 23);

	/** 
	 * 平台标识
	 */
	public int platform;	
	/** 
	 * 优先级
	 */
	public String priority;
	/** 
	 * 重要性
	 */
	public String importance;
	/** 
	 * 是否已完成
	 */
	public boolean isCompleted;
	/** 
	 * 提醒时间
	 */
	public String remindTime;
	/** 
	 * 提醒模式
	 */
	public String remindPattern;
	/**
	 * Boolean whose presence is bit 2 of setFields; setRemindValidate marks it and clear() unmarks
	 * it.
	 */
	public boolean remindValidate;
	/** 
	 * 起始时间
	 */
	public String noteStartDate;
	/** 
	 * 结束时间
	 */
	public String noteEndDate;
	/** 
	 * 提醒地址
	 */
	public String address;
	/** 
	 * 提醒距离
	 */
	public int distance;
	/** 
	 * 提醒地址的纬度
	 */
	public String latitude;
	/**
	 * 提醒地址的经度
	 */
	public String longitude;
	/** 
	 * 预留
	 */
	public String reserve1; 
	/** 
	 * 预留
	 */
	public String reserve2;
	/**
	 * reserve3 to reserve10 are read and written through these public fields or the generic
	 * getFieldValue and setFieldValue switches, and like the other strings they count as present
	 * when non-null.
	 */
	public String reserve3;
	public String reserve4;
	public String reserve5;
	public String reserve6;
	public String reserve7;
	public String reserve8;
	public String reserve9;
	public String reserve10;

	/**
	 * Presence bits for the primitive fields: bit 0 is platform, 1 isCompleted, 2 remindValidate,
	 * 3 distance. String fields get no bit because null already means absent.
	 */
	private BitSet setFields = new BitSet(4);

	private NoteAttribute optionalFields[] = {
			NoteAttribute.PLATFORM,
			NoteAttribute.PRIORITY,
			NoteAttribute.IMPORTANCE,
			NoteAttribute.ISCOMPLETED,
			NoteAttribute.REMIND_TIME, 
			NoteAttribute.REMIND_PATTERN,
			NoteAttribute.REMIND_VALIDATE,
			NoteAttribute.NOTE_START_DATE,
			NoteAttribute.NOTE_END_DATE,
			NoteAttribute.ADDRESS,
			NoteAttribute.DISTANCE,
			NoteAttribute.LATITUDE,
			NoteAttribute.LONGITUDE,
			NoteAttribute.RESERVE1,
			NoteAttribute.RESERVE2,
			NoteAttribute.RESERVE3,
			NoteAttribute.RESERVE4,
			NoteAttribute.RESERVE5,
			NoteAttribute.RESERVE6,
			NoteAttribute.RESERVE7,
			NoteAttribute.RESERVE8,
			NoteAttribute.RESERVE9,
			NoteAttribute.RESERVE10};
	/**
	 * Unmodifiable EnumMap from each NoteAttribute constant to its field metadata, filled once in
	 * the static block and also registered with FieldMetaData so generic Thrift code can look up
	 * this struct's fields by class.
	 */
	public static final Map META_DATA_MAP;
	/**
	 * Maps a scheme class (StandardScheme or TupleScheme) to the factory that builds the matching
	 * reader and writer; read and write index it with the protocol's getScheme().
	 */
	private static final Map SCHEME_FACTORIES  = new HashMap();

	static {
		// Both factories are put in during class initialization, which completes before any
		// instance can call read or write.
		SCHEME_FACTORIES.put(StandardScheme.class, new NoteAttributesStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class, new NoteAttributesTupleSchemeFactory((byte) 0));
		// EnumMap iterates in the enum's declaration order, so the published metadata follows the
		// NoteAttribute constants.
		Map tmpMap = new EnumMap(NoteAttribute.class);
		// Requirement code 2 marks each field OPTIONAL in Thrift's requirement types, and the
		// value metadata repeats the wire type code of the matching TField descriptor.
		tmpMap.put(NoteAttribute.PLATFORM, new FieldMetaData("platform", (byte) 2, new FieldValueMetaData((byte) 8)));
		tmpMap.put(NoteAttribute.PRIORITY, new FieldMetaData("priority", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.IMPORTANCE, new FieldMetaData("importance", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.ISCOMPLETED, new FieldMetaData("iscompleted", (byte) 2, new FieldValueMetaData((byte) 2)));
		// The extra "Timestamp" argument records a typedef name for the value while it is still
		// carried as STRING (11); noteStartDate and noteEndDate are declared the same way.
		tmpMap.put(NoteAttribute.REMIND_TIME, new FieldMetaData("remindTime", (byte) 2, new FieldValueMetaData((byte) 11, "Timestamp")));
		tmpMap.put(NoteAttribute.REMIND_PATTERN, new FieldMetaData("remindPattern", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.REMIND_VALIDATE, new FieldMetaData("remindValidate", (byte) 2, new FieldValueMetaData((byte) 2)));
		tmpMap.put(NoteAttribute.NOTE_START_DATE, new FieldMetaData("noteStartDate", (byte) 2, new FieldValueMetaData((byte) 11, "Timestamp")));
		tmpMap.put(NoteAttribute.NOTE_END_DATE, new FieldMetaData("noteEndDate", (byte) 2, new FieldValueMetaData((byte) 11, "Timestamp")));
		tmpMap.put(NoteAttribute.ADDRESS, new FieldMetaData("address", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.DISTANCE, new FieldMetaData("distance", (byte) 2, new FieldValueMetaData((byte) 8)));
		tmpMap.put(NoteAttribute.LATITUDE, new FieldMetaData("latitude", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.LONGITUDE, new FieldMetaData("longitude", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE1, new FieldMetaData("reserve1", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE2, new FieldMetaData("reserve2", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE3, new FieldMetaData("reserve3", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE4, new FieldMetaData("reserve4", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE5, new FieldMetaData("reserve5", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE6, new FieldMetaData("reserve6", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE7, new FieldMetaData("reserve7", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE8, new FieldMetaData("reserve8", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE9, new FieldMetaData("reserve9", (byte) 2, new FieldValueMetaData((byte) 11)));
		tmpMap.put(NoteAttribute.RESERVE10, new FieldMetaData("reserve10", (byte) 2, new FieldValueMetaData((byte) 11)));

		// Wrapping the map after all puts stops later changes through META_DATA_MAP; tmpMap is not
		// referenced after this.
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		// Registers the metadata globally under this class; it runs after META_DATA_MAP is
		// assigned so the registered map is complete.
		FieldMetaData.addStructMetaDataMap(NoteAttributes.class, META_DATA_MAP);
	}

	/**
	 * Creates an instance with every field absent: all presence bits clear, strings null,
	 * primitives 0 or false.
	 */
	public NoteAttributes() {
	}

	/**
	 * Copy constructor behind deepCopy. The presence bits are copied first so each primitive keeps
	 * its set or unset state; Java strings are immutable, so sharing their references still yields
	 * an independent copy.
	 */
	public NoteAttributes(NoteAttributes __other) {
		// Clearing before the OR makes this bit set an exact copy of the source's bits rather than
		// a union with bits already present.
		this.setFields.clear();
		this.setFields.or(__other.setFields);
		// Primitive values are copied whether or not their bit is set, so an unset field carries
		// over the source's stored value while still reading as absent.
		this.platform = __other.platform;
		// A string is copied only when the source holds a non-null value; otherwise the target
		// keeps its default null, which has the same effect as a plain assignment.
		if (__other.isPrioritySet()) {
			this.priority = __other.priority;
		}
		if (__other.isImportanceSet()) {
			this.importance = __other.importance;
		}
		this.isCompleted = __other.isCompleted;
		if (__other.isRemindTimeSet()) {
			this.remindTime = __other.remindTime;
		}
		if (__other.isRemindPatternSet()) {
			this.remindPattern = __other.remindPattern;
		}
		this.remindValidate = __other.remindValidate;
		if (__other.isNoteStartDateSet()) {
			this.noteStartDate = __other.noteStartDate;
		}
		if (__other.isNoteEndDateSet()) {
			this.noteEndDate = __other.noteEndDate;
		}
		if (__other.isAddressSet()) {
			this.address = __other.address;
		}
		this.distance = __other.distance;
		if (__other.isLatitudeSet()) {
			this.latitude = __other.latitude;
		}
		if (__other.isLongitudeSet()) {
			this.longitude = __other.longitude;
		}
		if (__other.isReserve1Set()) {
			this.reserve1 = __other.reserve1;
		}
		if (__other.isReserve2Set()) {
			this.reserve2 = __other.reserve2;
		}
		if (__other.isReserve3Set()) {
			this.reserve3 = __other.reserve3;
		}
		if (__other.isReserve4Set()) {
			this.reserve4 = __other.reserve4;
		}
		if (__other.isReserve5Set()) {
			this.reserve5 = __other.reserve5;
		}
		if (__other.isReserve6Set()) {
			this.reserve6 = __other.reserve6;
		}
		if (__other.isReserve7Set()) {
			this.reserve7 = __other.reserve7;
		}
		if (__other.isReserve8Set()) {
			this.reserve8 = __other.reserve8;
		}
		if (__other.isReserve9Set()) {
			this.reserve9 = __other.reserve9;
		}
		if (__other.isReserve10Set()) {
			this.reserve10 = __other.reserve10;
		}
	}

	@Override
	public TBase deepCopy() {
		// Returns a new NoteAttributes built by the copy constructor, with its own BitSet, so
		// calling setters on the copy leaves this instance untouched.
		return new NoteAttributes(this);
	}

	/**
	 * Returns every field to absent: each primitive has its presence bit cleared and its value
	 * reset to the Java default, and each string is nulled. Afterwards equals treats this object
	 * like a freshly constructed one.
	 */
	@Override
	public void clear() {
		setPlatformSet(false);
		this.platform = 0;
		this.priority = null;
		this.importance = null;
		setCompletedSet(false);
		this.isCompleted = false;
		// For a string, nulling it is the whole reset, since its presence is the non-null test and
		// involves no bit.
		this.remindTime = null;
		this.remindPattern = null;
		setRemindValidateSet(false);
		this.remindValidate = false;
		this.noteStartDate = null;
		this.noteEndDate = null;
		this.address = null;
		setDistanceSet(false);
		this.distance = 0;
		this.latitude = null;
		this.longitude = null;
		this.reserve1 = null;
		this.reserve2 = null;
		this.reserve3 = null;
		this.reserve4 = null;
		this.reserve5 = null;
		this.reserve6 = null;
		this.reserve7 = null;
		this.reserve8 = null;
		this.reserve9 = null;
		this.reserve10 = null;
	}

	/**
	 * Stores the value and sets bit 0 so platform reads as present; it returns this so calls
	 * chain, e.g. new NoteAttributes().setPlatform(2).setPriority("high").
	 */
	public final NoteAttributes setPlatform(int platform) {
		this.platform = platform;
		setPlatformSet(true);
		return this;
	}

	/**
	 * Presence comes from bit 0 alone, independent of the value: platform 0 can be present, and a
	 * non-zero value can be absent after a null setFieldValue.
	 */
	public final boolean isPlatformSet() {
		return this.setFields.get(0);
	}

	/**
	 * Changes only the presence bit; the stored platform value is left as it is.
	 */
	public final void setPlatformSet(boolean value) {
		this.setFields.set(0, value);
	}

	/**
	 * Returns null when priority is absent, because absence and null are the same state for string
	 * fields.
	 */
	public final String getPriority() {
		return this.priority;
	}

	/**
	 * Passing null makes priority absent again, since isPrioritySet is a non-null test.
	 */
	public final NoteAttributes setPriority(String priority) {
		this.priority = priority;
		return this;
	}

	public final boolean isPrioritySet() {
		return this.priority != null;
	}

	// A string field counts as set once it is non-null, so there is nothing to mark.
	public static void markPrioritySet() {
	}

	public final String getImportance() {
		return this.importance;
	}

	public final NoteAttributes setImportance(String importance) {
		this.importance = importance;
		return this;
	}

	public final boolean isImportanceSet() {
		return this.importance != null;
	}

	public static void markImportanceSet() {
	}

	/**
	 * Returns false both for an explicit false and for a field that was never set; isCompletedSet
	 * tells the two apart.
	 */
	public final boolean getIsCompleted() {
		return this.isCompleted;
	}

	/**
	 * Stores the flag and sets presence bit 1; setting false still marks the field present, which
	 * is distinct from never setting it.
	 */
	public final NoteAttributes setIsCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
		setCompletedSet(true);
		return this;
	}

	/**
	 * This name drops the Is prefix used by getIsCompleted and setIsCompleted; it reads bit 1.
	 */
	public final boolean isCompletedSet() {
		return this.setFields.get(1);
	}

	public final void setCompletedSet(boolean value) {
		this.setFields.set(1, value);
	}

	public final String getRemindTime() {
		return this.remindTime;
	}

	/**
	 * The value is stored as given; the Timestamp typedef in the metadata implies no format check
	 * here.
	 */
	public final NoteAttributes setRemindTime(String remindTime) {
		this.remindTime = remindTime;
		return this;
	}

	public final boolean isRemindTimeSet() {
		return this.remindTime != null;
	}

	public static void markRemindTimeSet() {
	}

	public final String getRemindPattern() {
		return this.remindPattern;
	}

	public final NoteAttributes setRemindPattern(String remindPattern) {
		this.remindPattern = remindPattern;
		return this;
	}

	public final boolean isRemindPatternSet() {
		return this.remindPattern != null;
	}

	public static void markRemindPatternSet() {
	}

	/**
	 * Returns false when remindValidate is unset as well as when it was set to false;
	 * isRemindValidateSet distinguishes these.
	 */
	public final boolean getRemindValidate() {
		return this.remindValidate;
	}

	/**
	 * Sets presence bit 2 along with the value, so false counts as an explicit, present value.
	 */
	public final NoteAttributes setRemindValidate(boolean remindValidate) {
		this.remindValidate = remindValidate;
		setRemindValidateSet(true);
		return this;
	}

	public final boolean isRemindValidateSet() {
		return this.setFields.get(2);
	}

	public final void setRemindValidateSet(boolean value) {
		this.setFields.set(2, value);
	}

	public final String getNoteStartDate() {
		return this.noteStartDate;
	}

	public final NoteAttributes setNoteStartDate(String noteStartDate) {
		this.noteStartDate = noteStartDate;
		return this;
	}

	public final boolean isNoteStartDateSet() {
		return this.noteStartDate != null;
	}

	public static void markNoteStartDateSet() {
	}

	public final String getNoteEndDate() {
		return this.noteEndDate;
	}

	public final NoteAttributes setNoteEndDate(String noteEndDate) {
		this.noteEndDate = noteEndDate;
		return this;
	}

	public final boolean isNoteEndDateSet() {
		return this.noteEndDate != null;
	}

	public static void markNoteEndDateSet() {
	}

	public final String getAddress() {
		return this.address;
	}

	public final NoteAttributes setAddress(String address) {
		this.address = address;
		return this;
	}

	public final boolean isAddressSet() {
		return this.address != null;
	}

	public static void markAddressSet() {
	}

	/**
	 * Returns 0 when distance was never set; isDistanceSet distinguishes that from an explicit 0.
	 */
	public final int getDistance() {
		return this.distance;
	}

	/**
	 * Stores the distance and marks bit 3; any int, including 0 and negative values, is accepted
	 * and counts as present.
	 */
	public final NoteAttributes setDistance(int distance) {
		this.distance = distance;
		setDistanceSet(true);
		return this;
	}

	public final boolean isDistanceSet() {
		return this.setFields.get(3);
	}

	public final void setDistanceSet(boolean value) {
		this.setFields.set(3, value);
	}

	public final String getLatitude() {
		return this.latitude;
	}

	public final NoteAttributes setLatitude(String latitude) {
		this.latitude = latitude;
		return this;
	}

	public final boolean isLatitudeSet() {
		return this.latitude != null;
	}

	public static void markLatitudeSet() {
	}

	public final String getLongitude() {
		return this.longitude;
	}

	public final NoteAttributes setLongitude(String longitude) {
		this.longitude = longitude;
		return this;
	}

	public final boolean isLongitudeSet() {
		return this.longitude != null;
	}

	public static void markLongitudeSet() {
	}

	/**
	 * Writes to reserve1 go through setFieldValue or the public field directly; presence follows
	 * non-null as for the other strings.
	 */
	public final String getReserve1() {
		return this.reserve1;
	}

	public final boolean isReserve1Set() {
		return this.reserve1 != null;
	}

	public static void markReserve1Set() {
	}

	public final String getReserve2() {
		return this.reserve2;
	}

	public final boolean isReserve2Set() {
		return this.reserve2 != null;
	}

	public static void markReserve2Set() {
	}

	public final boolean isReserve3Set() {
		return this.reserve3 != null;
	}

	public static void markReserve3Set() {
	}

	public final boolean isReserve4Set() {
		return this.reserve4 != null;
	}

	public static void markReserve4Set() {
	}

	public final boolean isReserve5Set() {
		return this.reserve5 != null;
	}

	public static void markReserve5Set() {
	}

	public final boolean isReserve6Set() {
		return this.reserve6 != null;
	}

	public static void markReserve6Set() {
	}

	public final boolean isReserve7Set() {
		return this.reserve7 != null;
	}

	public static void markReserve7Set() {
	}

	public final boolean isReserve8Set() {
		return this.reserve8 != null;
	}

	public static void markReserve8Set() {
	}

	public final boolean isReserve9Set() {
		return this.reserve9 != null;
	}

	public static void markReserve9Set() {
	}

	public final boolean isReserve10Set() {
		return this.reserve10 != null;
	}

	public static void markReserve10Set() {
	}

	/**
	 * Generic setter keyed by field id. A null value makes the field absent: primitives only lose
	 * their presence bit and keep the old value, while strings are nulled. A non-null value must
	 * be the field's boxed type, e.g. an Integer for PLATFORM or a Boolean for ISCOMPLETED.
	 */
	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		// The cast throws ClassCastException for an id enum that is not a NoteAttribute, and a
		// null field throws NullPointerException at the switch.
		NoteAttribute _field = (NoteAttribute) field;
		switch (_field) {
		case PLATFORM:
			if (value == null) {
				// Clearing only bit 0 leaves the previous platform number stored; presence-aware
				// methods then ignore it, but getFieldValue still returns it.
				this.setFields.clear(0);
			} else {
				// Unboxing a value that is not an Integer throws ClassCastException before any
				// state changes.
				setPlatform(((Integer) value).intValue());
			}
			break;
		case PRIORITY:
			if (value == null) {
				this.priority = null;
			} else {
				setPriority((String) value);
			}
			break;
		case IMPORTANCE:
			if (value == null) {
				this.importance = null;
			} else {
				setImportance((String) value);
			}
			break;
		// ISCOMPLETED takes a Boolean and, on null, clears bit 1; REMIND_VALIDATE below works the
		// same way with bit 2.
		case ISCOMPLETED:
			if (value == null) {
				this.setFields.clear(1);
			} else {
				setIsCompleted(((Boolean) value).booleanValue());
			}
			break;
		case REMIND_TIME:
			if (value == null) {
				this.remindTime = null;
			} else {
				setRemindTime((String) value);
			}
			break;
		case REMIND_PATTERN:
			if (value == null) {
				this.remindPattern = null;
			} else {
				setRemindPattern((String) value);
			}
			break;
		case REMIND_VALIDATE:
			if (value == null) {
				this.setFields.clear(2);
			} else {
				setRemindValidate(((Boolean) value).booleanValue());
			}
			break;
		case NOTE_START_DATE:
			if (value == null) {
				this.noteStartDate = null;
			} else {
				setNoteStartDate((String) value);
			}
			break;
		case NOTE_END_DATE:
			if (value == null) {
				this.noteEndDate = null;
			} else {
				setNoteEndDate((String) value);
			}
			break;
		case ADDRESS:
			if (value == null) {
				this.address = null;
			} else {
				setAddress((String) value);
			}
			break;
		// DISTANCE takes an Integer; null clears bit 3 and leaves the stored distance in place.
		case DISTANCE:
			if (value == null) {
				this.setFields.clear(3);
			} else {
				setDistance(((Integer) value).intValue());
			}
			break;
		case LATITUDE:
			if (value == null) {
				this.latitude = null;
			} else {
				setLatitude((String) value);
			}
			break;
		case LONGITUDE:
			if (value == null) {
				this.longitude = null;
			} else {
				setLongitude((String) value);
			}
			break;
		// The reserve cases assign the field directly, so both branches amount to a plain
		// assignment and presence follows from whether the result is null.
		case RESERVE1:
			if (value == null) {
				this.reserve1 = null;
			} else {
				this.reserve1 = (String) value;
			}
			break;
		case RESERVE2:
			if (value == null) {
				this.reserve2 = null;
			} else {
				this.reserve2 = (String) value;
			}
			break;
		case RESERVE3:
			if (value == null) {
				this.reserve3 = null;
			} else {
				this.reserve3 = (String) value;
			}
			break;
		case RESERVE4:
			if (value == null) {
				this.reserve4 = null;
			} else {
				this.reserve4 = (String) value;
			}
			break;
		case RESERVE5:
			if (value == null) {
				this.reserve5 = null;
			} else {
				this.reserve5 = (String) value;
			}
			break;
		case RESERVE6:
			if (value == null) {
				this.reserve6 = null;
			} else {
				this.reserve6 = (String) value;
			}
			break;
		case RESERVE7:
			if (value == null) {
				this.reserve7 = null;
			} else {
				this.reserve7 = (String) value;
			}
			break;
		case RESERVE8:
			if (value == null) {
				this.reserve8 = null;
			} else {
				this.reserve8 = (String) value;
			}
			break;
		case RESERVE9:
			if (value == null) {
				this.reserve9 = null;
			} else {
				this.reserve9 = (String) value;
			}
			break;
		case RESERVE10:
			if (value == null) {
				this.reserve10 = null;
			} else {
				this.reserve10 = (String) value;
			}
			break;
		}
	}

	/**
	 * Generic getter keyed by field id. Primitives are boxed whatever their presence, so PLATFORM
	 * on a fresh instance returns Integer 0 rather than null; strings return null when absent.
	 * Check isSet first where presence matters.
	 */
	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		NoteAttribute _field = (NoteAttribute) field;
		switch (_field) {
		case PLATFORM:
			return Integer.valueOf(this.platform);
		case PRIORITY:
			return getPriority();
		case IMPORTANCE:
			return getImportance();
		// Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE constant instead of
		// allocating.
		case ISCOMPLETED:
			return Boolean.valueOf(getIsCompleted());
		case REMIND_TIME:
			return getRemindTime();
		case REMIND_PATTERN:
			return getRemindPattern();
		case REMIND_VALIDATE:
			return Boolean.valueOf(getRemindValidate());
		case NOTE_START_DATE:
			return getNoteStartDate();
		case NOTE_END_DATE:
			return getNoteEndDate();
		case ADDRESS:
			return getAddress();
		case DISTANCE:
			return Integer.valueOf(getDistance());
		case LATITUDE:
			return getLatitude();
		case LONGITUDE:
			return getLongitude();
		case RESERVE1:
			return getReserve1();
		case RESERVE2:
			return getReserve2();
		case RESERVE3:
			return this.reserve3;
		case RESERVE4:
			return this.reserve4;
		case RESERVE5:
			return this.reserve5;
		case RESERVE6:
			return this.reserve6;
		case RESERVE7:
			return this.reserve7;
		case RESERVE8:
			return this.reserve8;
		case RESERVE9:
			return this.reserve9;
		case RESERVE10:
			return this.reserve10;
		}
		// Reached only if the constant matches no case above; a null field fails earlier with
		// NullPointerException at the switch.
		throw new IllegalStateException();
	}

	/**
	 * Dispatches to each field's presence check; unlike the other generic accessors it rejects a
	 * null field with IllegalArgumentException before the cast.
	 */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}
		NoteAttribute _field = (NoteAttribute) field;
		switch (_field) {
		case PLATFORM:
			return isPlatformSet();
		case PRIORITY:
			return isPrioritySet();
		case IMPORTANCE:
			return isImportanceSet();
		case ISCOMPLETED:
			return isCompletedSet();
		case REMIND_TIME:
			return isRemindTimeSet();
		case REMIND_PATTERN:
			return isRemindPatternSet();
		case REMIND_VALIDATE:
			return isRemindValidateSet();
		case NOTE_START_DATE:
			return isNoteStartDateSet();
		case NOTE_END_DATE:
			return isNoteEndDateSet();
		case ADDRESS:
			return isAddressSet();
		case DISTANCE:
			return isDistanceSet();
		case LATITUDE:
			return isLatitudeSet();
		case LONGITUDE:
			return isLongitudeSet();
		case RESERVE1:
			return isReserve1Set();
		case RESERVE2:
			return isReserve2Set();
		case RESERVE3:
			return isReserve3Set();
		case RESERVE4:
			return isReserve4Set();
		case RESERVE5:
			return isReserve5Set();
		case RESERVE6:
			return isReserve6Set();
		case RESERVE7:
			return isReserve7Set();
		case RESERVE8:
			return isReserve8Set();
		case RESERVE9:
			return isReserve9Set();
		case RESERVE10:
			return isReserve10Set();
		}
		throw new IllegalStateException();
	}

	/**
	 * Accepts any NoteAttributes instance, subclasses included, and hands it to isEqualTo; null or
	 * any other type gives false.
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null || !(that instanceof NoteAttributes)) {
			return false;
		}
		return isEqualTo((NoteAttributes) that);
	}

	/**
	 * Walks the fields in id order and returns true only if, for each one, both sides are absent
	 * or both are present with equal values. Absent primitives are not compared, so two objects
	 * that differ only in unset platform values are still equal.
	 */
	public final boolean isEqualTo(NoteAttributes that) {
		if (that == null) {
			return false;
		}
		boolean this_present_platform = isPlatformSet();
		boolean that_present_platform = that.isPlatformSet();
		// Example: this has platform set to 2 and that has it unset; the presence flags differ,
		// neither alternative holds, and control falls straight to return false.
		if (((this_present_platform == false) && (that_present_platform == false))
				|| ((this_present_platform == true) && (that_present_platform == true) && (this.platform == that.platform))) {
			boolean this_present_priority = isPrioritySet();
			boolean that_present_priority = that.isPrioritySet();
			// A string's equals runs only after both presence checks pass, which guarantees
			// this.priority is non-null at that call.
			if (((this_present_priority == false) && (that_present_priority == false))
					|| ((this_present_priority == true) && (that_present_priority == true) && (this.priority.equals(that.priority)))) {
				boolean this_present_importance = isImportanceSet();
				boolean that_present_importance = that.isImportanceSet();
				if (((this_present_importance == false) && (that_present_importance == false))
						|| ((this_present_importance == true) && (that_present_importance == true) && (this.importance.equals(that.importance)))) {
					boolean this_present_isCompleted = isCompletedSet();
					boolean that_present_isCompleted = that.isCompletedSet();
					if (((this_present_isCompleted == false) && (that_present_isCompleted == false))
							|| ((this_present_isCompleted == true) && (that_present_isCompleted == true) && (this.isCompleted == that.isCompleted))) {
						boolean this_present_remindTime = isRemindTimeSet();
						boolean that_present_remindTime = that.isRemindTimeSet();
						if (((this_present_remindTime == false) && (that_present_remindTime == false))
								|| ((this_present_remindTime == true) && (that_present_remindTime == true) && (this.remindTime.equals(that.remindTime)))) {
							boolean this_present_remindPattern = isRemindPatternSet();
							boolean that_present_remindPattern = that.isRemindPatternSet();
							if (((this_present_remindPattern == false) && (that_present_remindPattern == false))
									|| ((this_present_remindPattern == true) && (that_present_remindPattern == true) && (this.remindPattern.equals(that.remindPattern)))) {
								boolean this_present_remindValidate = isRemindValidateSet();
								boolean that_present_remindValidate = that.isRemindValidateSet();
								if (((this_present_remindValidate == false) && (that_present_remindValidate == false))
										|| ((this_present_remindValidate == true) && (that_present_remindValidate == true) && (this.remindValidate == that.remindValidate))) {
									boolean this_present_noteStartDate = isNoteStartDateSet();
									boolean that_present_noteStartDate = that.isNoteStartDateSet();
									if (((this_present_noteStartDate == false) && (that_present_noteStartDate == false))
											|| ((this_present_noteStartDate == true) && (that_present_noteStartDate == true) && (this.noteStartDate.equals(that.noteStartDate)))) {
										boolean this_present_noteEndDate = isNoteEndDateSet();
										boolean that_present_noteEndDate = that.isNoteEndDateSet();
										if (((this_present_noteEndDate == false) && (that_present_noteEndDate == false))
												|| ((this_present_noteEndDate == true) && (that_present_noteEndDate == true) && (this.noteEndDate.equals(that.noteEndDate)))) {
											boolean this_present_address = isAddressSet();
											boolean that_present_address = that.isAddressSet();
											if (((this_present_address == false) && (that_present_address == false))
													|| ((this_present_address == true) && (that_present_address == true) && (this.address.equals(that.address)))) {
												boolean this_present_distance = isDistanceSet();
												boolean that_present_distance = that.isDistanceSet();
												if (((this_present_distance == false) && (that_present_distance == false))
														|| ((this_present_distance == true) && (that_present_distance == true) && (this.distance == that.distance))) {
													boolean this_present_latitude = isLatitudeSet();
													boolean that_present_latitude = that.isLatitudeSet();
													if (((this_present_latitude == false) && (that_present_latitude == false))
															|| ((this_present_latitude == true) && (that_present_latitude == true) && (this.latitude.equals(that.latitude)))) {
														boolean this_present_longitude = isLongitudeSet();
														boolean that_present_longitude = that.isLongitudeSet();
														if (((this_present_longitude == false) && (that_present_longitude == false))
																|| ((this_present_longitude == true) && (that_present_longitude == true) && (this.longitude.equals(that.longitude)))) {
															boolean this_present_reserve1 = isReserve1Set();
															boolean that_present_reserve1 = that.isReserve1Set();
															if (((this_present_reserve1 == false) && (that_present_reserve1 == false))
																	|| ((this_present_reserve1 == true) && (that_present_reserve1 == true) && (this.reserve1.equals(that.reserve1)))) {
																boolean this_present_reserve2 = isReserve2Set();
																boolean that_present_reserve2 = that.isReserve2Set();
																if (((this_present_reserve2 == false) && (that_present_reserve2 == false))
																		|| ((this_present_reserve2 == true) && (that_present_reserve2 == true) && (this.reserve2.equals(that.reserve2)))) {
																	boolean this_present_reserve3 = isReserve3Set();
																	boolean that_present_reserve3 = that.isReserve3Set();
																	if (((this_present_reserve3 == false) && (that_present_reserve3 == false))
																			|| ((this_present_reserve3 == true) && (that_present_reserve3 == true) && (this.reserve3.equals(that.reserve3)))) {
																		boolean this_present_reserve4 = isReserve4Set();
																		boolean that_present_reserve4 = that.isReserve4Set();
																		if (((this_present_reserve4 == false) && (that_present_reserve4 == false))
																				|| ((this_present_reserve4 == true) && (that_present_reserve4 == true) && (this.reserve4.equals(that.reserve4)))) {
																			boolean this_present_reserve5 = isReserve5Set();
																			boolean that_present_reserve5 = that.isReserve5Set();
																			if (((this_present_reserve5 == false) && (that_present_reserve5 == false))
																					|| ((this_present_reserve5 == true) && (that_present_reserve5 == true) && (this.reserve5.equals(that.reserve5)))) {
																				boolean this_present_reserve6 = isReserve6Set();
																				boolean that_present_reserve6 = that.isReserve6Set();
																				if (((this_present_reserve6 == false) && (that_present_reserve6 == false))
																						|| ((this_present_reserve6 == true) && (that_present_reserve6 == true) && (this.reserve6.equals(that.reserve6)))) {
																					boolean this_present_reserve7 = isReserve7Set();
																					boolean that_present_reserve7 = that.isReserve7Set();
																					if (((this_present_reserve7 == false) && (that_present_reserve7 == false))
																							|| ((this_present_reserve7 == true) && (that_present_reserve7 == true) && (this.reserve7.equals(that.reserve7)))) {
																						boolean this_present_reserve8 = isReserve8Set();
																						boolean that_present_reserve8 = that.isReserve8Set();
																						if (((this_present_reserve8 == false) && (that_present_reserve8 == false))
																								|| ((this_present_reserve8 == true) && (that_present_reserve8 == true) && (this.reserve8.equals(that.reserve8)))) {
																							boolean this_present_reserve9 = isReserve9Set();
																							boolean that_present_reserve9 = that.isReserve9Set();
																							if (((this_present_reserve9 == false) && (that_present_reserve9 == false))
																									|| ((this_present_reserve9 == true) && (that_present_reserve9 == true) && (this.reserve9.equals(that.reserve9)))) {
																								boolean this_present_reserve10 = isReserve10Set();
																								boolean that_present_reserve10 = that.isReserve10Set();
																								if (((this_present_reserve10 == false) && (that_present_reserve10 == false))
																										|| ((this_present_reserve10 == true) && (that_present_reserve10 == true) && (this.reserve10.equals(that.reserve10)))) {
																									return true;
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached as soon as any field differs in presence or in value.
		return false;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Orders by fields in id order, first by presence and then by value, and returns the first
	 * non-zero result. Boolean.compareTo puts false before true, so an instance lacking a field
	 * sorts before one that has it. Example, with platform unset on both sides: a has priority "a"
	 * and b has none, so true compared to false is positive and a sorts after b.
	 */
	@Override
	public int compareTo(Object other) {
		// The cast throws ClassCastException for an argument that is not a NoteAttributes; a null
		// argument gets through the cast and then throws NullPointerException at getClass.
		NoteAttributes typedOther = (NoteAttributes) other;
		// Different runtime classes, such as a subclass, are ordered by class name, so mixed types
		// still get a consistent order.
		if (!getClass().equals(typedOther.getClass())) {
			return getClass().getName().compareTo(typedOther.getClass().getName());
		}
		int lastComparison = 0;

		// Presence is compared before value, so a side with platform set ranks after a side
		// without it.
		lastComparison = Boolean.valueOf(isPlatformSet()).compareTo(
				Boolean.valueOf(typedOther.isPlatformSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		// The value is compared only when present; the presence comparison above has already made
		// both flags equal, so testing this side alone is enough.
		if (isPlatformSet()) {
			// TBaseHelper.compareTo orders ints numerically, booleans with false before true, and
			// strings by their natural String ordering.
			lastComparison = TBaseHelper.compareTo(this.platform,
					typedOther.platform);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isPrioritySet()).compareTo(
				Boolean.valueOf(typedOther.isPrioritySet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isPrioritySet()) {
			lastComparison = TBaseHelper.compareTo(this.priority,
					typedOther.priority);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isImportanceSet()).compareTo(
				Boolean.valueOf(typedOther.isImportanceSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isImportanceSet()) {
			lastComparison = TBaseHelper.compareTo(this.importance,
					typedOther.importance);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isCompletedSet()).compareTo(
				Boolean.valueOf(typedOther.isCompletedSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isCompletedSet()) {
			// When both sides have isCompleted present, false sorts before true.
			lastComparison = TBaseHelper.compareTo(this.isCompleted,
					typedOther.isCompleted);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isRemindTimeSet()).compareTo(
				Boolean.valueOf(typedOther.isRemindTimeSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isRemindTimeSet()) {
			lastComparison = TBaseHelper.compareTo(this.remindTime,
					typedOther.remindTime);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isRemindPatternSet()).compareTo(
				Boolean.valueOf(typedOther.isRemindPatternSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isRemindPatternSet()) {
			lastComparison = TBaseHelper.compareTo(this.remindPattern,
					typedOther.remindPattern);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isRemindValidateSet()).compareTo(
				Boolean.valueOf(typedOther.isRemindValidateSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isRemindValidateSet()) {
			lastComparison = TBaseHelper.compareTo(this.remindValidate,
					typedOther.remindValidate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isNoteStartDateSet()).compareTo(
				Boolean.valueOf(typedOther.isNoteStartDateSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isNoteStartDateSet()) {
			lastComparison = TBaseHelper.compareTo(this.noteStartDate,
					typedOther.noteStartDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isNoteEndDateSet()).compareTo(
				Boolean.valueOf(typedOther.isNoteEndDateSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isNoteEndDateSet()) {
			lastComparison = TBaseHelper.compareTo(this.noteEndDate,
					typedOther.noteEndDate);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isAddressSet()).compareTo(
				Boolean.valueOf(typedOther.isAddressSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isAddressSet()) {
			lastComparison = TBaseHelper.compareTo(this.address,
					typedOther.address);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isDistanceSet()).compareTo(
				Boolean.valueOf(typedOther.isDistanceSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		// distance compares numerically, e.g. 100 sorts before 500.
		if (isDistanceSet()) {
			lastComparison = TBaseHelper.compareTo(this.distance,
					typedOther.distance);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isLatitudeSet()).compareTo(
				Boolean.valueOf(typedOther.isLatitudeSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isLatitudeSet()) {
			// Latitude and longitude are strings, so they compare lexically, not numerically:
			// "10.5" sorts before "9.5" because '1' precedes '9'.
			lastComparison = TBaseHelper.compareTo(this.latitude,
					typedOther.latitude);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isLongitudeSet()).compareTo(
				Boolean.valueOf(typedOther.isLongitudeSet()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isLongitudeSet()) {
			lastComparison = TBaseHelper.compareTo(this.longitude,
					typedOther.longitude);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve1Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve1Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve1Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve1,
					typedOther.reserve1);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve2Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve2Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve2Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve2,
					typedOther.reserve2);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve3Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve3Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve3Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve3,
					typedOther.reserve3);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve4Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve4Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve4Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve4,
					typedOther.reserve4);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve5Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve5Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve5Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve5,
					typedOther.reserve5);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve6Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve6Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve6Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve6,
					typedOther.reserve6);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve7Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve7Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve7Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve7,
					typedOther.reserve7);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve8Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve8Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve8Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve8,
					typedOther.reserve8);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve9Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve9Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve9Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve9,
					typedOther.reserve9);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isReserve10Set()).compareTo(
				Boolean.valueOf(typedOther.isReserve10Set()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isReserve10Set()) {
			lastComparison = TBaseHelper.compareTo(this.reserve10,
					typedOther.reserve10);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		// Every field matched in presence and value; for two instances of the same class, this is
		// exactly the case in which isEqualTo returns true.
		return 0;
	}

	/**
	 * Resolves a numeric field id, 1 to 23 for the fields declared above, to its NoteAttribute
	 * constant by delegating to NoteAttribute.findByThriftId.
	 */
	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return NoteAttribute.findByThriftId(fieldId);
	}

	// All fields are optional, so there is nothing to check.
	public static void validate() {
	}

	/**
	 * Looks up the factory registered for the protocol's scheme class and lets its scheme fill
	 * this instance. If the protocol reports a scheme class that is not one of the two registered
	 * keys, the map returns null and the next call throws NullPointerException.
	 */
	@Override
	public void read(TProtocol iprot) throws TException {
		// getScheme() yields the scheme class the protocol uses, the same kind of key the static
		// block registered.
		SchemeFactory scheme = (SchemeFactory) SCHEME_FACTORIES.get(iprot.getScheme());
		scheme.getScheme().read(iprot, this);
	}

	/**
	 * Mirrors read: the same lookup picks the scheme that serializes this instance, so read and
	 * write on one protocol type go through the same scheme.
	 */
	@Override
	public void write(TProtocol oprot) throws TException {
		SchemeFactory scheme = (SchemeFactory) SCHEME_FACTORIES.get(oprot.getScheme());
		scheme.getScheme().write(oprot, this);
	}

	/**
	 * Lists only present fields, in id order, as name:value pairs inside NoteAttributes(...). The
	 * first flag suppresses the leading separator: platform 2 with priority "high" gives
	 * NoteAttributes(platform:2, priority:high), and a fresh instance gives NoteAttributes().
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("NoteAttributes(");
		boolean first = true;
		// Platform comes first, so it never needs a separator; it only clears first for the fields
		// after it.
		if (isPlatformSet()) {
			sb.append("platform:");
			sb.append(this.platform);
			first = false;
		}
		if (isPrioritySet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("priority:");
			if (this.priority == null) {
				sb.append("null");
			} else {
				sb.append(this.priority);
			}
			first = false;
		}
		if (isImportanceSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("importance:");
			if (this.importance == null) {
				sb.append("null");
			} else {
				sb.append(this.importance);
			}
			first = false;
		}
		if (isCompletedSet()) {
			if (!first) {
				sb.append(", ");
			}
			// Prints the lowercase wire name iscompleted, matching the field descriptor rather
			// than the Java field name.
			sb.append("iscompleted:");
			sb.append(this.isCompleted);
			first = false;
		}
		if (isRemindTimeSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("remindTime:");
			if (this.remindTime == null) {
				sb.append("null");
			} else {
				sb.append(this.remindTime);
			}
			first = false;
		}
		if (isRemindPatternSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("remindPattern:");
			if (this.remindPattern == null) {
				sb.append("null");
			} else {
				sb.append(this.remindPattern);
			}
			first = false;
		}
		if (isRemindValidateSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("remindValidate:");
			sb.append(this.remindValidate);
			first = false;
		}
		if (isNoteStartDateSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("noteStartDate:");
			if (this.noteStartDate == null) {
				sb.append("null");
			} else {
				sb.append(this.noteStartDate);
			}
			first = false;
		}
		if (isNoteEndDateSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("noteEndDate:");
			if (this.noteEndDate == null) {
				sb.append("null");
			} else {
				sb.append(this.noteEndDate);
			}
			first = false;
		}
		if (isAddressSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("address:");
			if (this.address == null) {
				sb.append("null");
			} else {
				sb.append(this.address);
			}
			first = false;
		}
		if (isDistanceSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("distance:");
			sb.append(this.distance);
			first = false;
		}
		if (isLatitudeSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("latitude:");
			if (this.latitude == null) {
				sb.append("null");
			} else {
				sb.append(this.latitude);
			}
			first = false;
		}
		if (isLongitudeSet()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("longitude:");
			if (this.longitude == null) {
				sb.append("null");
			} else {
				sb.append(this.longitude);
			}
			first = false;
		}
		if (isReserve1Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve1:");
			if (this.reserve1 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve1);
			}
			first = false;
		}
		if (isReserve2Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve2:");
			if (this.reserve2 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve2);
			}
			first = false;
		}
		if (isReserve3Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve3:");
			if (this.reserve3 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve3);
			}
			first = false;
		}
		if (isReserve4Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve4:");
			if (this.reserve4 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve4);
			}
			first = false;
		}
		if (isReserve5Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve5:");
			if (this.reserve5 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve5);
			}
			first = false;
		}
		if (isReserve6Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve6:");
			if (this.reserve6 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve6);
			}
			first = false;
		}
		if (isReserve7Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve7:");
			if (this.reserve7 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve7);
			}
			first = false;
		}
		if (isReserve8Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve8:");
			if (this.reserve8 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve8);
			}
			first = false;
		}
		if (isReserve9Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve9:");
			if (this.reserve9 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve9);
			}
			first = false;
		}
		// As the last field, reserve10 leaves first unchanged, since only the closing parenthesis
		// follows it.
		if (isReserve10Set()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("reserve10:");
			if (this.reserve10 == null) {
				sb.append("null");
			} else {
				sb.append(this.reserve10);
			}
		}
		sb.append(")");
		return sb.toString();
	}
}
