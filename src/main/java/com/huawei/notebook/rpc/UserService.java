/*
 * Holds one record of service attributes as a Thrift struct that can be serialized, copied,
 * compared and read or written field by field. The record has a required service id, flux and
 * space counters, a version flag, per-note and per-notebook limits, and start and end times. The
 * static block builds the wire descriptors, the two scheme factories and the field metadata once
 * per class. read and write look up a factory by the protocol's scheme class and hand this object
 * to it. The fifteen primitive fields record presence in a shared bit set, while the three String
 * fields count as present when non-null. The generic accessors translate a ServiceQuotaField
 * constant to its Thrift field id through a lazily built array and switch on that id.
 */
package com.huawei.notebook.rpc;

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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements the raw TBase type without type parameters, so compareTo, deepCopy and the generic
 * field accessors take and return Object, TBase and TFieldIdEnum values and cast them to this
 * class or to ServiceQuotaField internally.
 */
public class UserService implements Serializable, Cloneable, TBase {
    /**
     * Each *_FIELD_DESC pairs a field's wire name with its Thrift type code and field id. All of
     * them are assigned once in the static block, with ids running from 1 for serviceId to 18 for
     * endTime.
     */
    static final TField D_BANK_SPACE_FIELD_DESC;
    static final TField END_TIME_FIELD_DESC;
    /**
     * Keyed by the scheme class a protocol reports and valued by the factory whose scheme does the
     * actual read or write. read and write consult it on every call, so a protocol whose scheme
     * class is neither StandardScheme nor TupleScheme gets null here and fails with
     * NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> FIELD_INDEX_MAP;
    static final TField MAX_CHAR_PER_NOTE_FIELD_DESC;
    static final TField MAX_NOTEBOOKS_FIELD_DESC;
    // Lazily built map from field enum ordinal to thrift field id
    private static int[] fieldIdSwitchMap;
    static final TField MAX_PAGE_PER_NOTE_FIELD_DESC;
    static final TField MAX_RESOURCE_PER_NOTE_FIELD_DESC;
    static final TField MAX_RESOURCE_PER_PAGE_FIELD_DESC;
    static final TField MAX_RESOURCE_SIZE_FIELD_DESC;
    static final TField MAX_SHARED_NOTEBOOKS_FIELD_DESC;
    static final TField MAX_TAGS_FIELD_DESC;
    static final TField MAX_TAG_PER_NOTE_FIELD_DESC;
    static final TField MAX_VERSION_FIELD_DESC;
    /**
     * Field metadata keyed by ServiceQuotaField, exposed only as an unmodifiable view and
     * registered with FieldMetaData so that generic Thrift code can look up this struct's fields
     * by its class.
     */
    public static final Map<ServiceQuotaField, FieldMetaData> metaDataMap;
    static final TField SERVICE_ID_FIELD_DESC;
    /**
     * Struct header written at the start of each serialized record, under the name it was built
     * with below.
     */
    static final TStruct STRUCT_DESC;
    static final TField START_TIME_FIELD_DESC;
    static final TField SUPPORT_VERSION_FIELD_DESC;
    static final TField TOTAL_FLUX_FIELD_DESC;
    static final TField USED_FLUX_FIELD_DESC;
    static final TField USED_WEEK_FLUX_FIELD_DESC;
    /**
     * Presence flags for the fifteen primitive fields, one bit each: 0 totalFlux, 1 usedFlux, 2
     * usedWeekFlux, 3 dBankSpace, 4 supportVersion, then 5 through 14 for maxVersion through
     * maxTagPerNote in field-id order. A field's bit index is its Thrift id minus 2, so maxTags
     * (id 10) uses bit 8.
     */
    private BitSet ISSET_BITFIELD = new BitSet(15);
    // Fields marked optional in the struct metadata
    private ServiceQuotaField[] ORGANIC;
    /**
     * The String fields have no bit in ISSET_BITFIELD. A null value means unset, which is how
     * isServiceIdSet, isStartTimeSet and isEndTimeSet decide presence.
     */
    public String endTime;
    /**
     * Primitive fields keep a value even when unset, because a Java primitive cannot be null.
     * Their presence lives only in ISSET_BITFIELD, so assigning one of these public fields
     * directly does not mark it set.
     */
    public long dBankSpace;
    public int maxCharPerNote;
    public int maxNotebooks;
    public int maxPagePerNote;
    public int maxResourcePerNote;
    public int maxResourcePerPage;
    public int maxResourceSize;
    public int maxSharedNotebooks;
    public int maxTagPerNote;
    public int maxTags;
    public int maxVersion;
    public String serviceId;
    public String startTime;
    public boolean supportVersion;
    public long totalFlux;
    public long usedFlux;
    public long usedWeekFlux;

    static {
        // "ServiceAttributes" is the struct name written to the protocol. toString prints the same name.
        TStruct tStruct = new TStruct("ServiceAttributes");
        STRUCT_DESC = tStruct;
        // Type codes follow Thrift's TType values: 11 string, 10 i64, 2 bool and 8 i32. The short
        // is the field id that the switch map and fieldForId also use.
        TField serviceIdField = new TField("serviceId", (byte) 11, (short) 1);
        SERVICE_ID_FIELD_DESC = serviceIdField;
        TField totalFluxField = new TField("totalFlux", (byte) 10, (short) 2);
        TOTAL_FLUX_FIELD_DESC = totalFluxField;
        TField usedFluxField = new TField("usedFlux", (byte) 10, (short) 3);
        USED_FLUX_FIELD_DESC = usedFluxField;
        TField usedWeekFluxField = new TField("usedWeekFlux", (byte) 10, (short) 4);
        USED_WEEK_FLUX_FIELD_DESC = usedWeekFluxField;
        TField dBankSpaceField = new TField("dBankSpace", (byte) 10, (short) 5);
        D_BANK_SPACE_FIELD_DESC = dBankSpaceField;
        TField supportVersionField = new TField("supportVersion", (byte) 2, (short) 6);
        SUPPORT_VERSION_FIELD_DESC = supportVersionField;
        TField maxVersionField = new TField("maxVersion", (byte) 8, (short) 7);
        MAX_VERSION_FIELD_DESC = maxVersionField;
        TField maxNotebooksField = new TField("maxNotebooks", (byte) 8, (short) 8);
        MAX_NOTEBOOKS_FIELD_DESC = maxNotebooksField;
        TField maxSharedNotebooksField = new TField("maxSharedNotebooks", (byte) 8, (short) 9);
        MAX_SHARED_NOTEBOOKS_FIELD_DESC = maxSharedNotebooksField;
        TField maxTagsField = new TField("maxTags", (byte) 8, (short) 10);
        MAX_TAGS_FIELD_DESC = maxTagsField;
        TField maxPagePerNoteField = new TField("maxPagePerNote", (byte) 8, (short) 11);
        MAX_PAGE_PER_NOTE_FIELD_DESC = maxPagePerNoteField;
        TField maxResourcePerNoteField = new TField("maxResourcePerNote", (byte) 8, (short) 12);
        MAX_RESOURCE_PER_NOTE_FIELD_DESC = maxResourcePerNoteField;
        TField maxResourcePerPageField = new TField("maxResourcePerPage", (byte) 8, (short) 13);
        MAX_RESOURCE_PER_PAGE_FIELD_DESC = maxResourcePerPageField;
        TField maxCharPerNoteField = new TField("maxCharPerNote", (byte) 8, (short) 14);
        MAX_CHAR_PER_NOTE_FIELD_DESC = maxCharPerNoteField;
        TField maxResourceSizeField = new TField("maxResourceSize", (byte) 8, (short) 15);
        MAX_RESOURCE_SIZE_FIELD_DESC = maxResourceSizeField;
        TField maxTagPerNoteField = new TField("maxTagPerNote", (byte) 8, (short) 16);
        MAX_TAG_PER_NOTE_FIELD_DESC = maxTagPerNoteField;
        TField startTimeField = new TField("startTime", (byte) 11, (short) 17);
        START_TIME_FIELD_DESC = startTimeField;
        TField endTimeField = new TField("endTime", (byte) 11, (short) 18);
        END_TIME_FIELD_DESC = endTimeField;
        HashMap hashMap = new HashMap();
        FIELD_INDEX_MAP = hashMap;
        // Both factories are built with a zero byte argument. read and write choose between them
        // only by the scheme class the protocol reports.
        hashMap.put(StandardScheme.class, new FluxUsageSchemeFactory((byte) 0));
        hashMap.put(TupleScheme.class, new FluxUsageTupleSchemeFactory((byte) 0));

        // The EnumMap keeps its entries in ServiceQuotaField ordinal order. The second
        // FieldMetaData argument is Thrift's requirement type: 1 (required) for serviceId, the
        // four long counters and supportVersion, and 2 (optional) for the twelve fields from
        // maxVersion on, the same twelve that the constructors put in ORGANIC.
        EnumMap enumMap = new EnumMap(ServiceQuotaField.class);
        enumMap.put(ServiceQuotaField.SERVICE_ID, new FieldMetaData("serviceId", (byte) 1, new FieldValueMetaData((byte) 11)));
        enumMap.put(ServiceQuotaField.TOTAL_FLUX, new FieldMetaData("totalFlux", (byte) 1, new FieldValueMetaData((byte) 10)));
        enumMap.put(ServiceQuotaField.USED_FLUX, new FieldMetaData("usedFlux", (byte) 1, new FieldValueMetaData((byte) 10)));
        enumMap.put(ServiceQuotaField.USED_WEEK_FLUX, new FieldMetaData("usedWeekFlux", (byte) 1, new FieldValueMetaData((byte) 10)));
        enumMap.put(ServiceQuotaField.D_BANK_SPACE, new FieldMetaData("dBankSpace", (byte) 1, new FieldValueMetaData((byte) 10)));
        enumMap.put(ServiceQuotaField.SUPPORT_VERSION, new FieldMetaData("supportVersion", (byte) 1, new FieldValueMetaData((byte) 2)));
        enumMap.put(ServiceQuotaField.MAX_VERSION, new FieldMetaData("maxVersion", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_NOTEBOOKS, new FieldMetaData("maxNotebooks", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_SHARED_NOTEBOOKS, new FieldMetaData("maxSharedNotebooks", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_TAGS, new FieldMetaData("maxTags", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_PAGE_PER_NOTE, new FieldMetaData("maxPagePerNote", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_RESOURCE_PER_NOTE, new FieldMetaData("maxResourcePerNote", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_RESOURCE_PER_PAGE, new FieldMetaData("maxResourcePerPage", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_CHAR_PER_NOTE, new FieldMetaData("maxCharPerNote", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_RESOURCE_SIZE, new FieldMetaData("maxResourceSize", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.MAX_TAG_PER_NOTE, new FieldMetaData("maxTagPerNote", (byte) 2, new FieldValueMetaData((byte) 8)));
        enumMap.put(ServiceQuotaField.START_TIME, new FieldMetaData("startTime", (byte) 2, new FieldValueMetaData((byte) 11)));
        enumMap.put(ServiceQuotaField.END_TIME, new FieldMetaData("endTime", (byte) 2, new FieldValueMetaData((byte) 11)));
        // The raw EnumMap is wrapped unmodifiable so that callers of the public field cannot
        // change it, and it is then registered globally under UserService.class.
        metaDataMap = Collections.unmodifiableMap(enumMap);
        FieldMetaData.addStructMetaDataMap(UserService.class, metaDataMap);
    }

    /**
     * Only fills ORGANIC. Every field starts unset: primitives at zero or false with no bits set,
     * and Strings null. As a result validate fails until serviceId is assigned.
     */
    public UserService() {
        // ORGANIC holds the twelve optional fields in field-id order, ids 7 through 18. Both
        // constructors build the same array element by element.
        ServiceQuotaField[] fArr = new ServiceQuotaField[12];
        this.ORGANIC = fArr;
        fArr[0] = ServiceQuotaField.MAX_VERSION;
        this.ORGANIC[1] = ServiceQuotaField.MAX_NOTEBOOKS;
        this.ORGANIC[2] = ServiceQuotaField.MAX_SHARED_NOTEBOOKS;
        this.ORGANIC[3] = ServiceQuotaField.MAX_TAGS;
        this.ORGANIC[4] = ServiceQuotaField.MAX_PAGE_PER_NOTE;
        this.ORGANIC[5] = ServiceQuotaField.MAX_RESOURCE_PER_NOTE;
        this.ORGANIC[6] = ServiceQuotaField.MAX_RESOURCE_PER_PAGE;
        this.ORGANIC[7] = ServiceQuotaField.MAX_CHAR_PER_NOTE;
        this.ORGANIC[8] = ServiceQuotaField.MAX_RESOURCE_SIZE;
        this.ORGANIC[9] = ServiceQuotaField.MAX_TAG_PER_NOTE;
        this.ORGANIC[10] = ServiceQuotaField.START_TIME;
        this.ORGANIC[11] = ServiceQuotaField.END_TIME;
    }

    /**
     * Copy constructor, used by deepCopy. Primitives are copied whether they are set or not, and
     * their presence comes across with the bit set. Strings are copied by reference only when
     * non-null, which leaves a null source field null here as well. A null argument throws
     * NullPointerException at the first access to its fields.
     */
    public UserService(UserService serviceAttributes) {
        // A fresh array with the same twelve entries as the no-argument constructor, rather than a
        // reference to the source's array.
        ServiceQuotaField[] fArr = new ServiceQuotaField[12];
        this.ORGANIC = fArr;
        fArr[0] = ServiceQuotaField.MAX_VERSION;
        this.ORGANIC[1] = ServiceQuotaField.MAX_NOTEBOOKS;
        this.ORGANIC[2] = ServiceQuotaField.MAX_SHARED_NOTEBOOKS;
        this.ORGANIC[3] = ServiceQuotaField.MAX_TAGS;
        this.ORGANIC[4] = ServiceQuotaField.MAX_PAGE_PER_NOTE;
        this.ORGANIC[5] = ServiceQuotaField.MAX_RESOURCE_PER_NOTE;
        this.ORGANIC[6] = ServiceQuotaField.MAX_RESOURCE_PER_PAGE;
        this.ORGANIC[7] = ServiceQuotaField.MAX_CHAR_PER_NOTE;
        this.ORGANIC[8] = ServiceQuotaField.MAX_RESOURCE_SIZE;
        this.ORGANIC[9] = ServiceQuotaField.MAX_TAG_PER_NOTE;
        this.ORGANIC[10] = ServiceQuotaField.START_TIME;
        this.ORGANIC[11] = ServiceQuotaField.END_TIME;
        // The new BitSet is already empty, so clear followed by or leaves exactly the source's
        // bits. Example: a source with only bits 0 and 8 set gives a copy with totalFlux and
        // maxTags set and nothing else.
        this.ISSET_BITFIELD.clear();
        this.ISSET_BITFIELD.or(serviceAttributes.ISSET_BITFIELD);
        if (serviceAttributes.isServiceIdSet()) {
            this.serviceId = serviceAttributes.serviceId;
        }
        // Plain value copies. For an unset source field this carries over its leftover value,
        // which stays invisible to isEqualTo and toString because the copied bit is clear. The
        // five always-compared fields are the exception, as isEqualTo compares them by value
        // alone.
        this.totalFlux = serviceAttributes.totalFlux;
        this.usedFlux = serviceAttributes.usedFlux;
        this.usedWeekFlux = serviceAttributes.usedWeekFlux;
        this.dBankSpace = serviceAttributes.dBankSpace;
        this.supportVersion = serviceAttributes.supportVersion;
        this.maxVersion = serviceAttributes.maxVersion;
        this.maxNotebooks = serviceAttributes.maxNotebooks;
        this.maxSharedNotebooks = serviceAttributes.maxSharedNotebooks;
        this.maxTags = serviceAttributes.maxTags;
        this.maxPagePerNote = serviceAttributes.maxPagePerNote;
        this.maxResourcePerNote = serviceAttributes.maxResourcePerNote;
        this.maxResourcePerPage = serviceAttributes.maxResourcePerPage;
        this.maxCharPerNote = serviceAttributes.maxCharPerNote;
        this.maxResourceSize = serviceAttributes.maxResourceSize;
        this.maxTagPerNote = serviceAttributes.maxTagPerNote;
        if (serviceAttributes.isStartTimeSet()) {
            this.startTime = serviceAttributes.startTime;
        }
        if (serviceAttributes.isEndTimeSet()) {
            this.endTime = serviceAttributes.endTime;
        }
    }

    /**
     * Presence of serviceId is its non-null state. clear and setFieldValue with null both make it
     * unset, and validate rejects a struct in that state.
     */
    private boolean isServiceIdSet() {
        return this.serviceId != null;
    }

    /**
     * Builds, on first use, an array indexed by ServiceQuotaField ordinal that holds each
     * constant's Thrift field id; getFieldValue, isSet and setFieldValue switch on that id. Each
     * assignment sits in its own try, so a constant missing at run time only leaves its slot at 0,
     * and 0 falls to their default branches. The field is assigned after all slots are filled.
     * Unsynchronized first calls from two threads may each build an identical array.
     */
    private static int[] getFieldIdMap() {
        int[] switchMap = fieldIdSwitchMap;
        if (switchMap == null) {
            // Sized by the enum's constant count at run time, so every ordinal has a slot, and
            // constants not listed below stay 0.
            switchMap = new int[ServiceQuotaField.values().length];
            try {
                switchMap[ServiceQuotaField.D_BANK_SPACE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.END_TIME.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_CHAR_PER_NOTE.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_NOTEBOOKS.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_PAGE_PER_NOTE.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_RESOURCE_PER_NOTE.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_RESOURCE_PER_PAGE.ordinal()] = 13;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_RESOURCE_SIZE.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_SHARED_NOTEBOOKS.ordinal()] = 9;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_TAGS.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_TAG_PER_NOTE.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.MAX_VERSION.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.SERVICE_ID.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.START_TIME.ordinal()] = 17;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.SUPPORT_VERSION.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.TOTAL_FLUX.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.USED_FLUX.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                switchMap[ServiceQuotaField.USED_WEEK_FLUX.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            fieldIdSwitchMap = switchMap;
        }
        return switchMap;
    }

    public static void noOpServiceId() {
    }

    public static void noOpStartTime() {
    }

    public static void noOpEndTime() {
    }

    /**
     * Throws when serviceId is null and checks nothing else. The message embeds toString, so it
     * shows the always-printed fields plus any optional ones that are set.
     */
    public final void validate() throws TProtocolException {
        if (this.serviceId == null) {
            throw new TProtocolException("Required field 'serviceId' was not present! Struct: " + toString());
        }
    }

    public final String getServiceId() {
        return serviceId;
    }

    /**
     * Bit 0 tracks totalFlux. clear calls this with false, and setFieldValue calls it with true
     * after storing a value.
     */
    public final void setTotalFluxSet(boolean value) {
        this.ISSET_BITFIELD.set(0, value);
    }

    /**
     * Compares field by field and returns false for null. serviceId, the twelve optional fields
     * and the two times must be set on both sides or on neither, and they must match when both are
     * set. A field unset on both sides is skipped even if its leftover values differ. totalFlux,
     * usedFlux, usedWeekFlux, dBankSpace and supportVersion are compared by value alone, ignoring
     * their bits.
     */
    public final boolean isEqualTo(UserService serviceAttributes) {
        if (serviceAttributes != null) {
            boolean thisServiceIdSet = isServiceIdSet();
            boolean thatServiceIdSet = serviceAttributes.isServiceIdSet();
            // Fails when exactly one side has a serviceId, or when both have one and the strings
            // differ; when neither has one, the check passes. Example: this has "a" and the other
            // has null, so the result is false.
            if ((thisServiceIdSet || thatServiceIdSet) && ((!thisServiceIdSet || !thatServiceIdSet) || !this.serviceId.equals(serviceAttributes.serviceId))) {
                return false;
            }
            // No presence check is made here. Two objects with totalFlux 0, one marked set and one
            // not, still pass this step.
            if (!(this.totalFlux == serviceAttributes.totalFlux && this.usedFlux == serviceAttributes.usedFlux && this.usedWeekFlux == serviceAttributes.usedWeekFlux && this.dBankSpace == serviceAttributes.dBankSpace && this.supportVersion == serviceAttributes.supportVersion)) {
                return false;
            }
            boolean thisMaxVersionSet = isMaxVersionSet();
            boolean thatMaxVersionSet = serviceAttributes.isMaxVersionSet();
            // Example: this has maxVersion set to 3, and the other has it unset with a leftover 3.
            // The result is false because the set bits differ, even though the values agree.
            if ((thisMaxVersionSet || thatMaxVersionSet) && ((!thisMaxVersionSet || !thatMaxVersionSet) || this.maxVersion != serviceAttributes.maxVersion)) {
                return false;
            }
            boolean thisMaxNotebooksSet = isMaxNotebooksSet();
            boolean thatMaxNotebooksSet = serviceAttributes.isMaxNotebooksSet();
            if ((thisMaxNotebooksSet || thatMaxNotebooksSet) && ((!thisMaxNotebooksSet || !thatMaxNotebooksSet) || this.maxNotebooks != serviceAttributes.maxNotebooks)) {
                return false;
            }
            boolean thisMaxSharedNotebooksSet = isMaxSharedNotebooksSet();
            boolean thatMaxSharedNotebooksSet = serviceAttributes.isMaxSharedNotebooksSet();
            if ((thisMaxSharedNotebooksSet || thatMaxSharedNotebooksSet) && ((!thisMaxSharedNotebooksSet || !thatMaxSharedNotebooksSet) || this.maxSharedNotebooks != serviceAttributes.maxSharedNotebooks)) {
                return false;
            }
            boolean thisMaxTagsSet = isMaxTagsSet();
            boolean thatMaxTagsSet = serviceAttributes.isMaxTagsSet();
            if ((thisMaxTagsSet || thatMaxTagsSet) && ((!thisMaxTagsSet || !thatMaxTagsSet) || this.maxTags != serviceAttributes.maxTags)) {
                return false;
            }
            boolean thisMaxPagePerNoteSet = isMaxPagePerNoteSet();
            boolean thatMaxPagePerNoteSet = serviceAttributes.isMaxPagePerNoteSet();
            if ((thisMaxPagePerNoteSet || thatMaxPagePerNoteSet) && ((!thisMaxPagePerNoteSet || !thatMaxPagePerNoteSet) || this.maxPagePerNote != serviceAttributes.maxPagePerNote)) {
                return false;
            }
            boolean thisMaxResourcePerNoteSet = isMaxResourcePerNoteSet();
            boolean thatMaxResourcePerNoteSet = serviceAttributes.isMaxResourcePerNoteSet();
            if ((thisMaxResourcePerNoteSet || thatMaxResourcePerNoteSet) && ((!thisMaxResourcePerNoteSet || !thatMaxResourcePerNoteSet) || this.maxResourcePerNote != serviceAttributes.maxResourcePerNote)) {
                return false;
            }
            boolean thisMaxResourcePerPageSet = isMaxResourcePerPageSet();
            boolean thatMaxResourcePerPageSet = serviceAttributes.isMaxResourcePerPageSet();
            if ((thisMaxResourcePerPageSet || thatMaxResourcePerPageSet) && ((!thisMaxResourcePerPageSet || !thatMaxResourcePerPageSet) || this.maxResourcePerPage != serviceAttributes.maxResourcePerPage)) {
                return false;
            }
            boolean thisMaxCharPerNoteSet = isMaxCharPerNoteSet();
            boolean thatMaxCharPerNoteSet = serviceAttributes.isMaxCharPerNoteSet();
            if ((thisMaxCharPerNoteSet || thatMaxCharPerNoteSet) && ((!thisMaxCharPerNoteSet || !thatMaxCharPerNoteSet) || this.maxCharPerNote != serviceAttributes.maxCharPerNote)) {
                return false;
            }
            boolean thisMaxResourceSizeSet = isMaxResourceSizeSet();
            boolean thatMaxResourceSizeSet = serviceAttributes.isMaxResourceSizeSet();
            if ((thisMaxResourceSizeSet || thatMaxResourceSizeSet) && ((!thisMaxResourceSizeSet || !thatMaxResourceSizeSet) || this.maxResourceSize != serviceAttributes.maxResourceSize)) {
                return false;
            }
            boolean thisMaxTagPerNoteSet = isMaxTagPerNoteSet();
            boolean thatMaxTagPerNoteSet = serviceAttributes.isMaxTagPerNoteSet();
            if ((thisMaxTagPerNoteSet || thatMaxTagPerNoteSet) && ((!thisMaxTagPerNoteSet || !thatMaxTagPerNoteSet) || this.maxTagPerNote != serviceAttributes.maxTagPerNote)) {
                return false;
            }
            boolean thisStartTimeSet = isStartTimeSet();
            boolean thatStartTimeSet = serviceAttributes.isStartTimeSet();
            // Both sides are non-null when this equals call is reached, because presence for a
            // String is non-null and the preceding checks have already required both to be set.
            if ((thisStartTimeSet || thatStartTimeSet) && ((!thisStartTimeSet || !thatStartTimeSet) || !this.startTime.equals(serviceAttributes.startTime))) {
                return false;
            }
            boolean thisEndTimeSet = isEndTimeSet();
            boolean thatEndTimeSet = serviceAttributes.isEndTimeSet();
            // The last field's result is returned directly instead of falling through: it is true
            // only when both endTimes are present and equal.
            if (thisEndTimeSet || thatEndTimeSet) {
                return thisEndTimeSet && thatEndTimeSet && this.endTime.equals(serviceAttributes.endTime);
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 tracks usedFlux. clear and setFieldValue are its only callers in this class.
     */
    public final void setUsedFluxSet(boolean value) {
        this.ISSET_BITFIELD.set(1, value);
    }

    public final long getTotalFlux() {
        return totalFlux;
    }

    /**
     * Bit 2 tracks usedWeekFlux.
     */
    public final void setUsedWeekFluxSet(boolean value) {
        this.ISSET_BITFIELD.set(2, value);
    }

    @Override
    public void clear() {
        this.serviceId = null;
        setTotalFluxSet(false);
        this.totalFlux = 0;
        setUsedFluxSet(false);
        this.usedFlux = 0;
        setUsedWeekFluxSet(false);
        this.usedWeekFlux = 0;
        setDBankSpaceSet(false);
        this.dBankSpace = 0;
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
        this.startTime = null;
        this.endTime = null;
    }

    @Override
    public int compareTo(Object other) {
        // A non-UserService argument fails this cast with ClassCastException, so the
        // class-name ordering below only separates subclasses.
        UserService serviceAttributes = (UserService) other;
        if (!getClass().equals(serviceAttributes.getClass())) {
            return getClass().getName().compareTo(serviceAttributes.getClass().getName());
        }
        // serviceId's presence is its non-null state, so two nulls compare equal here, and the
        // value step below is skipped.
        int serviceIdComparison = Boolean.valueOf(isServiceIdSet()).compareTo(Boolean.valueOf(serviceAttributes.isServiceIdSet()));
        if (serviceIdComparison != 0) {
            return serviceIdComparison;
        }
        // The assignment inside the condition reuses the variable for the value comparison. If
        // both values are set and equal, it stays 0 and the next field is checked.
        if (isServiceIdSet() && (serviceIdComparison = TBaseHelper.compareTo(this.serviceId, serviceAttributes.serviceId)) != 0) {
            return serviceIdComparison;
        }
        int totalFluxComparison = Boolean.valueOf(isTotalFluxSet()).compareTo(Boolean.valueOf(serviceAttributes.isTotalFluxSet()));
        if (totalFluxComparison != 0) {
            return totalFluxComparison;
        }
        if (isTotalFluxSet() && (totalFluxComparison = TBaseHelper.compareTo(this.totalFlux, serviceAttributes.totalFlux)) != 0) {
            return totalFluxComparison;
        }
        int usedFluxComparison = Boolean.valueOf(isUsedFluxSet()).compareTo(Boolean.valueOf(serviceAttributes.isUsedFluxSet()));
        if (usedFluxComparison != 0) {
            return usedFluxComparison;
        }
        if (isUsedFluxSet() && (usedFluxComparison = TBaseHelper.compareTo(this.usedFlux, serviceAttributes.usedFlux)) != 0) {
            return usedFluxComparison;
        }
        int usedWeekFluxComparison = Boolean.valueOf(isUsedWeekFluxSet()).compareTo(Boolean.valueOf(serviceAttributes.isUsedWeekFluxSet()));
        if (usedWeekFluxComparison != 0) {
            return usedWeekFluxComparison;
        }
        if (isUsedWeekFluxSet() && (usedWeekFluxComparison = TBaseHelper.compareTo(this.usedWeekFlux, serviceAttributes.usedWeekFlux)) != 0) {
            return usedWeekFluxComparison;
        }
        int dBankSpaceComparison = Boolean.valueOf(isDBankSpaceSet()).compareTo(Boolean.valueOf(serviceAttributes.isDBankSpaceSet()));
        if (dBankSpaceComparison != 0) {
            return dBankSpaceComparison;
        }
        if (isDBankSpaceSet() && (dBankSpaceComparison = TBaseHelper.compareTo(this.dBankSpace, serviceAttributes.dBankSpace)) != 0) {
            return dBankSpaceComparison;
        }
        int supportVersionComparison = Boolean.valueOf(isSupportVersionSet()).compareTo(Boolean.valueOf(serviceAttributes.isSupportVersionSet()));
        if (supportVersionComparison != 0) {
            return supportVersionComparison;
        }
        // For the boolean, TBaseHelper orders false before true when both sides are set.
        if (isSupportVersionSet() && (supportVersionComparison = TBaseHelper.compareTo(this.supportVersion, serviceAttributes.supportVersion)) != 0) {
            return supportVersionComparison;
        }
        int maxVersionComparison = Boolean.valueOf(isMaxVersionSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxVersionSet()));
        if (maxVersionComparison != 0) {
            return maxVersionComparison;
        }
        // From maxVersion on, the same pattern applies to the optional ints. TBaseHelper compares
        // them numerically, so maxVersion 2 sorts before 10.
        if (isMaxVersionSet() && (maxVersionComparison = TBaseHelper.compareTo(this.maxVersion, serviceAttributes.maxVersion)) != 0) {
            return maxVersionComparison;
        }
        int maxNotebooksComparison = Boolean.valueOf(isMaxNotebooksSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxNotebooksSet()));
        if (maxNotebooksComparison != 0) {
            return maxNotebooksComparison;
        }
        if (isMaxNotebooksSet() && (maxNotebooksComparison = TBaseHelper.compareTo(this.maxNotebooks, serviceAttributes.maxNotebooks)) != 0) {
            return maxNotebooksComparison;
        }
        int maxSharedNotebooksComparison = Boolean.valueOf(isMaxSharedNotebooksSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxSharedNotebooksSet()));
        if (maxSharedNotebooksComparison != 0) {
            return maxSharedNotebooksComparison;
        }
        if (isMaxSharedNotebooksSet() && (maxSharedNotebooksComparison = TBaseHelper.compareTo(this.maxSharedNotebooks, serviceAttributes.maxSharedNotebooks)) != 0) {
            return maxSharedNotebooksComparison;
        }
        int maxTagsComparison = Boolean.valueOf(isMaxTagsSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxTagsSet()));
        if (maxTagsComparison != 0) {
            return maxTagsComparison;
        }
        if (isMaxTagsSet() && (maxTagsComparison = TBaseHelper.compareTo(this.maxTags, serviceAttributes.maxTags)) != 0) {
            return maxTagsComparison;
        }
        int maxPagePerNoteComparison = Boolean.valueOf(isMaxPagePerNoteSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxPagePerNoteSet()));
        if (maxPagePerNoteComparison != 0) {
            return maxPagePerNoteComparison;
        }
        if (isMaxPagePerNoteSet() && (maxPagePerNoteComparison = TBaseHelper.compareTo(this.maxPagePerNote, serviceAttributes.maxPagePerNote)) != 0) {
            return maxPagePerNoteComparison;
        }
        int maxResourcePerNoteComparison = Boolean.valueOf(isMaxResourcePerNoteSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxResourcePerNoteSet()));
        if (maxResourcePerNoteComparison != 0) {
            return maxResourcePerNoteComparison;
        }
        if (isMaxResourcePerNoteSet() && (maxResourcePerNoteComparison = TBaseHelper.compareTo(this.maxResourcePerNote, serviceAttributes.maxResourcePerNote)) != 0) {
            return maxResourcePerNoteComparison;
        }
        int maxResourcePerPageComparison = Boolean.valueOf(isMaxResourcePerPageSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxResourcePerPageSet()));
        if (maxResourcePerPageComparison != 0) {
            return maxResourcePerPageComparison;
        }
        if (isMaxResourcePerPageSet() && (maxResourcePerPageComparison = TBaseHelper.compareTo(this.maxResourcePerPage, serviceAttributes.maxResourcePerPage)) != 0) {
            return maxResourcePerPageComparison;
        }
        int maxCharPerNoteComparison = Boolean.valueOf(isMaxCharPerNoteSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxCharPerNoteSet()));
        if (maxCharPerNoteComparison != 0) {
            return maxCharPerNoteComparison;
        }
        if (isMaxCharPerNoteSet() && (maxCharPerNoteComparison = TBaseHelper.compareTo(this.maxCharPerNote, serviceAttributes.maxCharPerNote)) != 0) {
            return maxCharPerNoteComparison;
        }
        int maxResourceSizeComparison = Boolean.valueOf(isMaxResourceSizeSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxResourceSizeSet()));
        if (maxResourceSizeComparison != 0) {
            return maxResourceSizeComparison;
        }
        if (isMaxResourceSizeSet() && (maxResourceSizeComparison = TBaseHelper.compareTo(this.maxResourceSize, serviceAttributes.maxResourceSize)) != 0) {
            return maxResourceSizeComparison;
        }
        int maxTagPerNoteComparison = Boolean.valueOf(isMaxTagPerNoteSet()).compareTo(Boolean.valueOf(serviceAttributes.isMaxTagPerNoteSet()));
        if (maxTagPerNoteComparison != 0) {
            return maxTagPerNoteComparison;
        }
        if (isMaxTagPerNoteSet() && (maxTagPerNoteComparison = TBaseHelper.compareTo(this.maxTagPerNote, serviceAttributes.maxTagPerNote)) != 0) {
            return maxTagPerNoteComparison;
        }
        int startTimeComparison = Boolean.valueOf(isStartTimeSet()).compareTo(Boolean.valueOf(serviceAttributes.isStartTimeSet()));
        if (startTimeComparison != 0) {
            return startTimeComparison;
        }
        // Strings go through TBaseHelper's Comparable overload, which orders them with
        // String.compareTo, so "10" sorts before "9".
        if (isStartTimeSet() && (startTimeComparison = TBaseHelper.compareTo(this.startTime, serviceAttributes.startTime)) != 0) {
            return startTimeComparison;
        }
        int endTimeComparison = Boolean.valueOf(isEndTimeSet()).compareTo(Boolean.valueOf(serviceAttributes.isEndTimeSet()));
        if (endTimeComparison != 0) {
            return endTimeComparison;
        }
        // When endTime is unset on both sides, endTimeComparison is already 0 here, so the structs
        // compare equal.
        return isEndTimeSet() ? TBaseHelper.compareTo(this.endTime, serviceAttributes.endTime) : endTimeComparison;
    }

    /**
     * Bit 3 tracks dBankSpace.
     */
    public final void setDBankSpaceSet(boolean value) {
        this.ISSET_BITFIELD.set(3, value);
    }

    /**
     * True only after setTotalFluxSet(true) or setFieldValue with a non-null value has run. A
     * direct assignment to the public totalFlux field leaves it false.
     */
    public final boolean isTotalFluxSet() {
        return this.ISSET_BITFIELD.get(0);
    }

    @Override
    public TBase deepCopy() {
        return new UserService(this);
    }

    public final long getUsedFlux() {
        return usedFlux;
    }

    /**
     * Bit 4 tracks supportVersion.
     */
    public final void setSupportVersionSet(boolean value) {
        this.ISSET_BITFIELD.set(4, value);
    }

    /**
     * Subclasses pass the instanceof test, so a subclass instance can equal a UserService
     * instance when their fields match.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof UserService)) {
            return false;
        }
        return isEqualTo((UserService) that);
    }

    /**
     * Bit 5 tracks maxVersion, the first of the twelve optional fields.
     */
    public final void setMaxVersionSet(boolean value) {
        this.ISSET_BITFIELD.set(5, value);
    }

    /**
     * Reads bit 1, set by setUsedFluxSet or by setFieldValue with a non-null value.
     */
    public final boolean isUsedFluxSet() {
        return this.ISSET_BITFIELD.get(1);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return ServiceQuotaField.findByThriftId(fieldId);
    }

    /**
     * Bit 6 tracks maxNotebooks.
     */
    public final void setMaxNotebooksSet(boolean value) {
        this.ISSET_BITFIELD.set(6, value);
    }

    /**
     * Reads bit 2.
     */
    public final boolean isUsedWeekFluxSet() {
        return this.ISSET_BITFIELD.get(2);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        ServiceQuotaField quotaField = (ServiceQuotaField) field;
        switch (getFieldIdMap()[quotaField.ordinal()]) {
            case 1:
                return this.serviceId;
            case 2:
                return Long.valueOf(this.totalFlux);
            case 3:
                return Long.valueOf(this.usedFlux);
            case 4:
                return Long.valueOf(this.usedWeekFlux);
            case 5:
                return Long.valueOf(this.dBankSpace);
            case 6:
                return Boolean.valueOf(this.supportVersion);
            case 7:
                return Integer.valueOf(this.maxVersion);
            case 8:
                return Integer.valueOf(this.maxNotebooks);
            case 9:
                return Integer.valueOf(this.maxSharedNotebooks);
            case 10:
                return Integer.valueOf(this.maxTags);
            case 11:
                return Integer.valueOf(this.maxPagePerNote);
            case 12:
                return Integer.valueOf(this.maxResourcePerNote);
            case 13:
                return Integer.valueOf(this.maxResourcePerPage);
            case 14:
                return Integer.valueOf(this.maxCharPerNote);
            case 15:
                return Integer.valueOf(this.maxResourceSize);
            case 16:
                return Integer.valueOf(this.maxTagPerNote);
            case 17:
                return this.startTime;
            case 18:
                return this.endTime;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Bit 7 tracks maxSharedNotebooks.
     */
    public final void setMaxSharedNotebooksSet(boolean value) {
        this.ISSET_BITFIELD.set(7, value);
    }

    /**
     * Reads bit 3.
     */
    public final boolean isDBankSpaceSet() {
        return this.ISSET_BITFIELD.get(3);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Bit 8 tracks maxTags.
     */
    public final void setMaxTagsSet(boolean value) {
        this.ISSET_BITFIELD.set(8, value);
    }

    /**
     * Reads bit 4. supportVersion's value is false both when it is unset and when it is set to
     * false, so only this bit tells the two apart.
     */
    public final boolean isSupportVersionSet() {
        return this.ISSET_BITFIELD.get(4);
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        ServiceQuotaField quotaField = (ServiceQuotaField) field;
        if (quotaField == null) {
            throw new IllegalArgumentException();
        }
        switch (getFieldIdMap()[quotaField.ordinal()]) {
            case 1:
                return isServiceIdSet();
            case 2:
                return isTotalFluxSet();
            case 3:
                return isUsedFluxSet();
            case 4:
                return isUsedWeekFluxSet();
            case 5:
                return isDBankSpaceSet();
            case 6:
                return isSupportVersionSet();
            case 7:
                return isMaxVersionSet();
            case 8:
                return isMaxNotebooksSet();
            case 9:
                return isMaxSharedNotebooksSet();
            case 10:
                return isMaxTagsSet();
            case 11:
                return isMaxPagePerNoteSet();
            case 12:
                return isMaxResourcePerNoteSet();
            case 13:
                return isMaxResourcePerPageSet();
            case 14:
                return isMaxCharPerNoteSet();
            case 15:
                return isMaxResourceSizeSet();
            case 16:
                return isMaxTagPerNoteSet();
            case 17:
                return isStartTimeSet();
            case 18:
                return isEndTimeSet();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Bit 9 tracks maxPagePerNote.
     */
    public final void setMaxPagePerNoteSet(boolean value) {
        this.ISSET_BITFIELD.set(9, value);
    }

    /**
     * Reads bit 5. isEqualTo, compareTo and toString all consult it before touching maxVersion.
     */
    public final boolean isMaxVersionSet() {
        return this.ISSET_BITFIELD.get(5);
    }

    /**
     * Bit 10 tracks maxResourcePerNote.
     */
    public final void setMaxResourcePerNoteSet(boolean value) {
        this.ISSET_BITFIELD.set(10, value);
    }

    /**
     * Reads bit 6.
     */
    public final boolean isMaxNotebooksSet() {
        return this.ISSET_BITFIELD.get(6);
    }

    /**
     * Bit 11 tracks maxResourcePerPage.
     */
    public final void setMaxResourcePerPageSet(boolean value) {
        this.ISSET_BITFIELD.set(11, value);
    }

    /**
     * Reads bit 7.
     */
    public final boolean isMaxSharedNotebooksSet() {
        return this.ISSET_BITFIELD.get(7);
    }

    /**
     * Bit 12 tracks maxCharPerNote.
     */
    public final void setMaxCharPerNoteSet(boolean value) {
        this.ISSET_BITFIELD.set(12, value);
    }

    /**
     * Reads bit 8.
     */
    public final boolean isMaxTagsSet() {
        return this.ISSET_BITFIELD.get(8);
    }

    /**
     * Bit 13 tracks maxResourceSize.
     */
    public final void setMaxResourceSizeSet(boolean value) {
        this.ISSET_BITFIELD.set(13, value);
    }

    /**
     * Reads bit 9.
     */
    public final boolean isMaxPagePerNoteSet() {
        return this.ISSET_BITFIELD.get(9);
    }

    /**
     * Bit 14 tracks maxTagPerNote, the last of the fifteen bits the BitSet was sized for.
     */
    public final void setMaxTagPerNoteSet(boolean value) {
        this.ISSET_BITFIELD.set(14, value);
    }

    /**
     * Reads bit 10.
     */
    public final boolean isMaxResourcePerNoteSet() {
        return this.ISSET_BITFIELD.get(10);
    }

    /**
     * Reads bit 11.
     */
    public final boolean isMaxResourcePerPageSet() {
        return this.ISSET_BITFIELD.get(11);
    }

    /**
     * Reads bit 12.
     */
    public final boolean isMaxCharPerNoteSet() {
        return this.ISSET_BITFIELD.get(12);
    }

    /**
     * Returns the stored value even when bit 13 is clear, which is 0 on a new or cleared instance.
     */
    public final int getMaxResourceSize() {
        return this.maxResourceSize;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        FIELD_INDEX_MAP.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Reads bit 13.
     */
    public final boolean isMaxResourceSizeSet() {
        return this.ISSET_BITFIELD.get(13);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        ServiceQuotaField quotaField = (ServiceQuotaField) field;
        switch (getFieldIdMap()[quotaField.ordinal()]) {
            case 1:
                if (value == null) {
                    this.serviceId = null;
                    return;
                } else {
                    this.serviceId = (String) value;
                    return;
                }
            case 2:
                if (value == null) {
                    // Clears bit 0 directly, with the same effect as setTotalFluxSet(false).
                    // totalFlux keeps its previous value, which getFieldValue still returns.
                    this.ISSET_BITFIELD.clear(0);
                    return;
                } else {
                    this.totalFlux = ((Long) value).longValue();
                    setTotalFluxSet(true);
                    return;
                }
            case 3:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(1);
                    return;
                } else {
                    this.usedFlux = ((Long) value).longValue();
                    setUsedFluxSet(true);
                    return;
                }
            case 4:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(2);
                    return;
                } else {
                    this.usedWeekFlux = ((Long) value).longValue();
                    setUsedWeekFluxSet(true);
                    return;
                }
            case 5:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(3);
                    return;
                } else {
                    this.dBankSpace = ((Long) value).longValue();
                    setDBankSpaceSet(true);
                    return;
                }
            case 6:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(4);
                    return;
                } else {
                    // Unboxing requires a Boolean. A null was already handled above, so this cast
                    // fails only on a value of the wrong type.
                    this.supportVersion = ((Boolean) value).booleanValue();
                    setSupportVersionSet(true);
                    return;
                }
            case 7:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(5);
                    return;
                } else {
                    this.maxVersion = ((Integer) value).intValue();
                    setMaxVersionSet(true);
                    return;
                }
            case 8:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(6);
                    return;
                } else {
                    this.maxNotebooks = ((Integer) value).intValue();
                    setMaxNotebooksSet(true);
                    return;
                }
            case 9:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(7);
                    return;
                } else {
                    this.maxSharedNotebooks = ((Integer) value).intValue();
                    setMaxSharedNotebooksSet(true);
                    return;
                }
            case 10:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(8);
                    return;
                } else {
                    this.maxTags = ((Integer) value).intValue();
                    setMaxTagsSet(true);
                    return;
                }
            case 11:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(9);
                    return;
                } else {
                    this.maxPagePerNote = ((Integer) value).intValue();
                    setMaxPagePerNoteSet(true);
                    return;
                }
            case 12:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(10);
                    return;
                } else {
                    this.maxResourcePerNote = ((Integer) value).intValue();
                    setMaxResourcePerNoteSet(true);
                    return;
                }
            case 13:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(11);
                    return;
                } else {
                    this.maxResourcePerPage = ((Integer) value).intValue();
                    setMaxResourcePerPageSet(true);
                    return;
                }
            case 14:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(12);
                    return;
                } else {
                    this.maxCharPerNote = ((Integer) value).intValue();
                    setMaxCharPerNoteSet(true);
                    return;
                }
            case 15:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(13);
                    return;
                } else {
                    this.maxResourceSize = ((Integer) value).intValue();
                    setMaxResourceSizeSet(true);
                    return;
                }
            case 16:
                if (value == null) {
                    this.ISSET_BITFIELD.clear(14);
                    return;
                } else {
                    this.maxTagPerNote = ((Integer) value).intValue();
                    setMaxTagPerNoteSet(true);
                    return;
                }
            case 17:
                if (value == null) {
                    this.startTime = null;
                    return;
                } else {
                    this.startTime = (String) value;
                    return;
                }
            case 18:
                if (value == null) {
                    this.endTime = null;
                    return;
                } else {
                    this.endTime = (String) value;
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Reads bit 14.
     */
    public final boolean isMaxTagPerNoteSet() {
        return this.ISSET_BITFIELD.get(14);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ServiceAttributes(");
        sb.append("serviceId:");
        if (this.serviceId == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceId);
        }
        sb.append(", ");
        sb.append("totalFlux:");
        sb.append(this.totalFlux);
        sb.append(", ");
        sb.append("usedFlux:");
        sb.append(this.usedFlux);
        sb.append(", ");
        sb.append("usedWeekFlux:");
        sb.append(this.usedWeekFlux);
        sb.append(", ");
        sb.append("dBankSpace:");
        sb.append(this.dBankSpace);
        sb.append(", ");
        sb.append("supportVersion:");
        sb.append(this.supportVersion);
        if (isMaxVersionSet()) {
            sb.append(", ");
            sb.append("maxVersion:");
            sb.append(this.maxVersion);
        }
        if (isMaxNotebooksSet()) {
            sb.append(", ");
            sb.append("maxNotebooks:");
            sb.append(this.maxNotebooks);
        }
        if (isMaxSharedNotebooksSet()) {
            sb.append(", ");
            sb.append("maxSharedNotebooks:");
            sb.append(this.maxSharedNotebooks);
        }
        if (isMaxTagsSet()) {
            sb.append(", ");
            sb.append("maxTags:");
            sb.append(this.maxTags);
        }
        if (isMaxPagePerNoteSet()) {
            sb.append(", ");
            sb.append("maxPagePerNote:");
            sb.append(this.maxPagePerNote);
        }
        if (isMaxResourcePerNoteSet()) {
            sb.append(", ");
            sb.append("maxResourcePerNote:");
            sb.append(this.maxResourcePerNote);
        }
        if (isMaxResourcePerPageSet()) {
            sb.append(", ");
            sb.append("maxResourcePerPage:");
            sb.append(this.maxResourcePerPage);
        }
        if (isMaxCharPerNoteSet()) {
            sb.append(", ");
            sb.append("maxCharPerNote:");
            sb.append(this.maxCharPerNote);
        }
        if (isMaxResourceSizeSet()) {
            sb.append(", ");
            sb.append("maxResourceSize:");
            sb.append(this.maxResourceSize);
        }
        if (isMaxTagPerNoteSet()) {
            sb.append(", ");
            sb.append("maxTagPerNote:");
            sb.append(this.maxTagPerNote);
        }
        if (isStartTimeSet()) {
            sb.append(", ");
            sb.append("startTime:");
            if (this.startTime == null) {
                sb.append("null");
            } else {
                sb.append(this.startTime);
            }
        }
        if (isEndTimeSet()) {
            sb.append(", ");
            sb.append("endTime:");
            if (this.endTime == null) {
                sb.append("null");
            } else {
                sb.append(this.endTime);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public final String getStartTime() {
        return startTime;
    }

    /**
     * Presence is the non-null state, consistent with setFieldValue(null) and clear, both of which
     * null the field.
     */
    public final boolean isStartTimeSet() {
        return this.startTime != null;
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        FIELD_INDEX_MAP.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    public final String getEndTime() {
        return this.endTime;
    }

    /**
     * Presence is the non-null state. isEqualTo, compareTo and toString use it to decide whether
     * endTime takes part.
     */
    public final boolean isEndTimeSet() {
        return this.endTime != null;
    }

    public static void validateEndTime() {
    }

    public static void validateServiceId() {
    }

    public static void validateStartTime() {
    }
}
