/*
 * Holds one record of service limits as a Thrift struct: two string fields and thirteen numeric or
 * boolean fields, with Thrift field ids 1 to 15. A string counts as set when it is non-null. A
 * primitive counts as set through issetBits, where field id N uses bit N−3, and its typed setter
 * stores the value and raises that bit. Generic access by field enum (getFieldValue,
 * setFieldValue, isSet) goes through getFieldIdOrdinals, which turns an enum ordinal into the
 * field id used as the switch case. read and write hand the struct to a scheme chosen from
 * schemeFactories by the protocol's scheme class, while copying, clearing, equality, ordering and
 * toString are done here field by field.
 */
package com.huawei.notes.thrift;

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
 * 服务信息（服务空间大小及各项上限等信息）
 */
@SuppressWarnings({ "rawtypes" })
public class MgwService implements Serializable, Cloneable, TBase {
    // The descriptor carries the wire name "MGWService", which differs in case from the Java class
    // name; toString prints this wire name too.
    static final TStruct STRUCT_DESC = new TStruct("MGWService");
    // Each TField pairs a wire name with a Thrift type code and a field id; 11 is Thrift's STRING
    // type, and the ids here match the switch cases used by getFieldValue, setFieldValue and
    // isSet.
    static final TField SERVICE_ID_FIELD_DESC = new TField("serviceID", (byte) 11, (short) 1);
    static final TField SERVICE_DESCRIPTION_FIELD_DESC = new TField("serviceDescription", (byte) 11, (short) 2);
    // Type code 10 is Thrift's I64, matching the Java long fields totalFlux and dBankSpace.
    static final TField TOTAL_FLUX_FIELD_DESC = new TField("totalFlux", (byte) 10, (short) 3);
    static final TField D_BANK_SPACE_FIELD_DESC = new TField("dBankSpace", (byte) 10, (short) 4);
    // Type code 2 is Thrift's BOOL; supportVersion is the only boolean field.
    static final TField SUPPORT_VERSION_FIELD_DESC = new TField("supportVersion", (byte) 2, (short) 5);
    // Type code 8 is Thrift's I32; every field from id 6 through id 15 uses it and maps to a Java
    // int.
    static final TField MAX_VERSION_FIELD_DESC = new TField("maxVersion", (byte) 8, (short) 6);
    static final TField MAX_NOTEBOOKS_FIELD_DESC = new TField("maxNotebooks", (byte) 8, (short) 7);
    static final TField MAX_SHARED_NOTEBOOKS_FIELD_DESC = new TField("maxSharedNotebooks", (byte) 8, (short) 8);
    static final TField MAX_TAGS_FIELD_DESC = new TField("maxTags", (byte) 8, (short) 9);
    static final TField MAX_PAGE_PER_NOTE_FIELD_DESC = new TField("maxPagePerNote", (byte) 8, (short) 10);
    static final TField MAX_RESOURCE_PER_NOTE_FIELD_DESC = new TField("maxResourcePerNote", (byte) 8, (short) 11);
    static final TField MAX_RESOURCE_PER_PAGE_FIELD_DESC = new TField("maxResourcePerPage", (byte) 8, (short) 12);
    static final TField MAX_CHAR_PER_NOTE_FIELD_DESC = new TField("maxCharPerNote", (byte) 8, (short) 13);
    static final TField MAX_RESOURCE_SIZE_FIELD_DESC = new TField("maxResourceSize", (byte) 8, (short) 14);
    // Field ids run without gaps from 1 to 15, the same numbers getFieldIdOrdinals assigns as
    // switch cases, so adding a field means updating this list, the ordinal table and every switch
    // together.
    static final TField MAX_TAG_PER_NOTE_FIELD_DESC = new TField("maxTagPerNote", (byte) 8, (short) 15);

    // 服务ID
    public String serviceId;
    // 服务描述信息
    public String serviceDescription;
    // 总流量
    public long totalFlux;
    // dBank空间
    public long dBankSpace;
    // 是否支持版本
    public boolean supportVersion;
    // 最大版本数
    public int maxVersion;
    // 最大笔记本数
    public int maxNotebooks;
    // 最大共享笔记本数
    public int maxSharedNotebooks;
    // 最大标签数
    public int maxTags;
    // 最大每个笔记页面数
    public int maxPagePerNote;
    // 最大每个笔记附件数量
    public int maxResourcePerNote;
    // 最大每个页面的附件数量
    public int maxResourcePerPage;
    // 最大每个笔记内容字数
    public int maxCharPerNote;
    // 最大附件大小
    public int maxResourceSize;
    // 最大每个笔记标签数
    public int maxTagPerNote;
    // Keyed by scheme class (StandardScheme or TupleScheme); read and write look up the factory
    // with the protocol's getScheme() result, so a protocol reporting any other scheme class finds
    // no entry here.
    private static final Map schemeFactories = new HashMap();
    // Built once in the static block and exposed read-only; it maps each ServiceInfoField to its
    // name, requirement type and value type.
    public static final Map metaDataMap;
    // One bit per primitive field, 13 in all, at index field id minus 3: totalFlux (id 3) is bit 0
    // and maxTagPerNote (id 15) is bit 12. The two string fields have no bit; their set state is
    // their non-null value.
    private BitSet issetBits = new BitSet(13);
    // Lazily filled by getFieldIdOrdinals and then reused; until the first lookup it is null.
    private static int[] fieldIdOrdinals;

    static {
        // The factories are registered before metadata is built; both must be present before any
        // read or write, which the static initializer guarantees by running when the class loads.
        schemeFactories.put(StandardScheme.class, new ServiceInfoStandardSchemeFactory((byte) 0));
        schemeFactories.put(TupleScheme.class, new ServiceInfoTupleSchemeFactory((byte) 0));
        // An EnumMap keyed by ServiceInfoField keeps entries in enum declaration order.
        EnumMap _tmpMap = new EnumMap(ServiceInfoField.class);
        // Requirement byte 3 is Thrift's DEFAULT requirement, neither REQUIRED nor OPTIONAL, and
        // is used for every field; the value metadata repeats the STRING type code 11 from the
        // field descriptor.
        _tmpMap.put(ServiceInfoField.SERVICE_ID, new FieldMetaData("serviceID", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        _tmpMap.put(ServiceInfoField.SERVICE_DESCRIPTION, new FieldMetaData("serviceDescription", (byte) 3,
                new FieldValueMetaData((byte) 11)));
        // I64 value type, matching TOTAL_FLUX_FIELD_DESC.
        _tmpMap.put(ServiceInfoField.TOTAL_FLUX, new FieldMetaData("totalFlux", (byte) 3, new FieldValueMetaData(
                (byte) 10)));
        _tmpMap.put(ServiceInfoField.D_BANK_SPACE, new FieldMetaData("dBankSpace", (byte) 3, new FieldValueMetaData(
                (byte) 10)));
        // BOOL value type, matching SUPPORT_VERSION_FIELD_DESC.
        _tmpMap.put(ServiceInfoField.SUPPORT_VERSION, new FieldMetaData("supportVersion", (byte) 3,
                new FieldValueMetaData((byte) 2)));
        // From here on every entry uses the I32 value type code 8, matching the int fields.
        _tmpMap.put(ServiceInfoField.MAX_VERSION, new FieldMetaData("maxVersion", (byte) 3, new FieldValueMetaData(
                (byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_NOTEBOOKS, new FieldMetaData("maxNotebooks", (byte) 3, new FieldValueMetaData(
                (byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_SHARED_NOTEBOOKS, new FieldMetaData("maxSharedNotebooks", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_TAGS, new FieldMetaData("maxTags", (byte) 3, new FieldValueMetaData((byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_PAGE_PER_NOTE, new FieldMetaData("maxPagePerNote", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_RESOURCE_PER_NOTE, new FieldMetaData("maxResourcePerNote", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_RESOURCE_PER_PAGE, new FieldMetaData("maxResourcePerPage", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_CHAR_PER_NOTE, new FieldMetaData("maxCharPerNote", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_RESOURCE_SIZE, new FieldMetaData("maxResourceSize", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        _tmpMap.put(ServiceInfoField.MAX_TAG_PER_NOTE, new FieldMetaData("maxTagPerNote", (byte) 3,
                new FieldValueMetaData((byte) 8)));
        // Wrapping in an unmodifiable view stops callers of the public metaDataMap from adding or
        // removing entries.
        metaDataMap = Collections.unmodifiableMap(_tmpMap);
        // Registers the map in Thrift's global struct metadata registry under this class, so
        // generic Thrift code can look up the fields by class.
        FieldMetaData.addStructMetaDataMap(MgwService.class, metaDataMap);
    }

    // A new instance has both strings null, every primitive at zero or false, and all 13 bits
    // clear, so every isSet method returns false.
    public MgwService() {
    }

    // Produces a copy whose set flags and values match other's exactly; other must be non-null.
    public MgwService(MgwService other) {
        // The bits of a freshly built object are already empty, and clearing then OR-ing copies
        // other's bits one for one, so an unset primitive stays unset in the copy.
        issetBits.clear();
        issetBits.or(other.issetBits);
        // The String reference is shared rather than duplicated, which is enough because String is
        // immutable; a null source leaves this field null, the same as the source.
        if (other.isSetServiceId()) {
            this.serviceId = other.serviceId;
        }

        if (other.isSetServiceDescription()) {
            this.serviceDescription = other.serviceDescription;
        }

        // Primitives are copied whether or not they are set; their set state already came across
        // with the bits, so an unset field keeps its stored value but still reads as unset.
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

    @Override
    public TBase deepCopy() {
        // Goes through the copy constructor, so the copy's bits and primitives are independent of
        // this object while the two strings are shared immutable references.
        return new MgwService(this);
    }

    // Returns this so calls can be chained; passing null makes isSetServiceId false, because the
    // string's set state is just its non-null value.
    public final MgwService setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    // No bit is involved: a string field counts as set exactly when it is non-null.
    public final boolean isSetServiceId() {
        return this.serviceId != null;
    }

    public final MgwService setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
        return this;
    }

    public final boolean isSetServiceDescription() {
        return this.serviceDescription != null;
    }

    // Stores the value and then raises bit 0; writing the public field directly skips the bit, so
    // isSetTotalFlux stays false.
    public final MgwService setTotalFlux(long totalFlux) {
        this.totalFlux = totalFlux;
        this.setTotalFluxIsSet(true);
        return this;
    }

    // Reads bit 0, which only setTotalFlux, setTotalFluxIsSet, the copy constructor and clear
    // change.
    public final boolean isSetTotalFlux() {
        return this.issetBits.get(0);
    }

    public final MgwService setDBankSpace(long dBankSpace) {
        this.dBankSpace = dBankSpace;
        this.setDBankSpaceIsSet(true);
        return this;
    }

    // Bit 1 is field id 4 minus 3.
    public final boolean isSetDBankSpace() {
        return this.issetBits.get(1);
    }

    public final MgwService setSupportVersion(boolean supportVersion) {
        this.supportVersion = supportVersion;
        this.setSupportVersionIsSet(true);
        return this;
    }

    // Bit 2 tracks whether supportVersion was given, which a plain false value alone cannot show.
    public final boolean isSetSupportVersion() {
        return this.issetBits.get(2);
    }

    // Same pattern for every int field: store the value, then raise the bit at field id minus 3,
    // here 6 − 3 = 3.
    public final MgwService setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
        this.setMaxVersionIsSet(true);
        return this;
    }

    public final boolean isSetMaxVersion() {
        return this.issetBits.get(3);
    }

    public final MgwService setMaxNotebooks(int maxNotebooks) {
        this.maxNotebooks = maxNotebooks;
        this.setMaxNotebooksIsSet(true);
        return this;
    }

    public final boolean isSetMaxNotebooks() {
        return this.issetBits.get(4);
    }

    public final MgwService setMaxSharedNotebooks(int maxSharedNotebooks) {
        this.maxSharedNotebooks = maxSharedNotebooks;
        this.setMaxSharedNotebooksIsSet(true);
        return this;
    }

    public final boolean isSetMaxSharedNotebooks() {
        return this.issetBits.get(5);
    }

    public final MgwService setMaxTags(int maxTags) {
        this.maxTags = maxTags;
        this.setMaxTagsIsSet(true);
        return this;
    }

    public final boolean isSetMaxTags() {
        return this.issetBits.get(6);
    }

    public final MgwService setMaxPagePerNote(int maxPagePerNote) {
        this.maxPagePerNote = maxPagePerNote;
        this.setMaxPagePerNoteIsSet(true);
        return this;
    }

    // Bit 7 is field id 10 minus 3.
    public final boolean isSetMaxPagePerNote() {
        return this.issetBits.get(7);
    }

    public final MgwService setMaxResourcePerNote(int maxResourcePerNote) {
        this.maxResourcePerNote = maxResourcePerNote;
        this.setMaxResourcePerNoteIsSet(true);
        return this;
    }

    public final boolean isSetMaxResourcePerNote() {
        return this.issetBits.get(8);
    }

    public final MgwService setMaxResourcePerPage(int maxResourcePerPage) {
        this.maxResourcePerPage = maxResourcePerPage;
        this.setMaxResourcePerPageIsSet(true);
        return this;
    }

    public final boolean isSetMaxResourcePerPage() {
        return this.issetBits.get(9);
    }

    public final MgwService setMaxCharPerNote(int maxCharPerNote) {
        this.maxCharPerNote = maxCharPerNote;
        this.setMaxCharPerNoteIsSet(true);
        return this;
    }

    public final boolean isSetMaxCharPerNote() {
        return this.issetBits.get(10);
    }

    public final MgwService setMaxResourceSize(int maxResourceSize) {
        this.maxResourceSize = maxResourceSize;
        this.setMaxResourceSizeIsSet(true);
        return this;
    }

    public final boolean isSetMaxResourceSize() {
        return this.issetBits.get(11);
    }

    public final MgwService setMaxTagPerNote(int maxTagPerNote) {
        this.maxTagPerNote = maxTagPerNote;
        this.setMaxTagPerNoteIsSet(true);
        return this;
    }

    // Bit 12 is the highest of the 13 bits issetBits was sized for.
    public final boolean isSetMaxTagPerNote() {
        return this.issetBits.get(12);
    }

    // Looks up the field id through getFieldIdOrdinals and returns the current value, boxed for
    // primitives, whether or not the field is set: after clear(), MAX_TAGS yields Integer 0 even
    // though isSetMaxTags is false.
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        Object value;
        // The field argument must be a ServiceInfoField; any other TFieldIdEnum makes this cast
        // throw ClassCastException.
        switch (getFieldIdOrdinals()[((ServiceInfoField) field).ordinal()]) {
        case 1:
            value = this.serviceId;
            break;
        case 2:
            value = this.serviceDescription;
            break;
        case 3:
            // Autoboxing turns the long into a Long, so callers cast back to Long and not to
            // Integer.
            value = this.totalFlux;
            break;
        case 4:
            value = this.dBankSpace;
            break;
        case 5:
            value = this.supportVersion;
            break;
        case 6:
            value = this.maxVersion;
            break;
        case 7:
            value = this.maxNotebooks;
            break;
        case 8:
            value = this.maxSharedNotebooks;
            break;
        case 9:
            value = this.maxTags;
            break;
        case 10:
            value = this.maxPagePerNote;
            break;
        case 11:
            value = this.maxResourcePerNote;
            break;
        case 12:
            value = this.maxResourcePerPage;
            break;
        case 13:
            value = this.maxCharPerNote;
            break;
        case 14:
            value = this.maxResourceSize;
            break;
        case 15:
            value = this.maxTagPerNote;
            break;
        // Reached only when the enum's slot in the ordinal table was left at 0.
        default:
            throw new IllegalStateException();
        }

        return value;
    }

    // Sets a field by enum, casting value to the field's boxed type; null unsets the field, and a
    // wrongly typed value throws ClassCastException.
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch (getFieldIdOrdinals()[((ServiceInfoField) field).ordinal()]) {
        case 1:
            // For strings, null both clears the value and unsets the field.
            if (value == null) {
                this.serviceId = null;
            } else {
                this.setServiceId((String) value);
            }
            break;
        case 2:
            if (value == null) {
                this.serviceDescription = null;
            } else {
                this.setServiceDescription((String) value);
            }
            break;
        case 3:
            // For a primitive, null only clears the bit and keeps the stored number: with
            // totalFlux 5, setting null makes isSetTotalFlux false while getFieldValue still
            // returns 5.
            if (value == null) {
                this.issetBits.clear(0);
            } else {
                // Going through the typed setter raises bit 0; the value must be a Long, so
                // passing an Integer throws ClassCastException.
                this.setTotalFlux(((Long) value).longValue());
            }
            break;
        case 4:
            if (value == null) {
                this.issetBits.clear(1);
            } else {
                this.setDBankSpace(((Long) value).longValue());
            }
            break;
        case 5:
            if (value == null) {
                this.issetBits.clear(2);
            } else {
                // The value must be a Boolean; its unboxed value goes through setSupportVersion,
                // which raises bit 2.
                this.setSupportVersion(((Boolean) value).booleanValue());
            }
            break;
        case 6:
            if (value == null) {
                this.issetBits.clear(3);
            } else {
                // Every int field expects an Integer here, unboxed and passed to its typed setter.
                this.setMaxVersion(((Integer) value).intValue());
            }
            break;
        case 7:
            if (value == null) {
                this.issetBits.clear(4);
            } else {
                this.setMaxNotebooks(((Integer) value).intValue());
            }
            break;
        case 8:
            if (value == null) {
                this.issetBits.clear(5);
            } else {
                this.setMaxSharedNotebooks(((Integer) value).intValue());
            }
            break;
        case 9:
            if (value == null) {
                this.issetBits.clear(6);
            } else {
                this.setMaxTags(((Integer) value).intValue());
            }
            break;
        case 10:
            if (value == null) {
                this.issetBits.clear(7);
            } else {
                this.setMaxPagePerNote(((Integer) value).intValue());
            }
            break;
        case 11:
            if (value == null) {
                this.issetBits.clear(8);
            } else {
                this.setMaxResourcePerNote(((Integer) value).intValue());
            }
            break;
        case 12:
            if (value == null) {
                this.issetBits.clear(9);
            } else {
                this.setMaxResourcePerPage(((Integer) value).intValue());
            }
            break;
        case 13:
            if (value == null) {
                this.issetBits.clear(10);
            } else {
                this.setMaxCharPerNote(((Integer) value).intValue());
            }
            break;
        case 14:
            if (value == null) {
                this.issetBits.clear(11);
            } else {
                this.setMaxResourceSize(((Integer) value).intValue());
            }
            break;
        // There is no default branch, so an enum whose slot in the ordinal table is 0 is ignored
        // here without error, unlike getFieldValue and isSet, which throw.
        case 15:
            if (value == null) {
                this.issetBits.clear(12);
            } else {
                this.setMaxTagPerNote(((Integer) value).intValue());
            }
        }

    }

    // Turns a numeric Thrift field id into its enum by delegating to
    // ServiceInfoField.findByThriftId.
    @Override
    public TFieldIdEnum fieldForId(int thriftId) {
        return ServiceInfoField.findByThriftId(thriftId);
    }

    // Reports set state by enum through the same ordinal table as getFieldValue.
    @Override
    public boolean isSet(TFieldIdEnum field) {
        // A null field is rejected up front with IllegalArgumentException, before the cast and
        // ordinal lookup.
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            boolean isset;
            // Each case defers to the matching isSet method, so strings report non-null and
            // primitives report their bit.
            switch (getFieldIdOrdinals()[((ServiceInfoField) field).ordinal()]) {
            case 1:
                isset = this.isSetServiceId();
                break;
            case 2:
                isset = this.isSetServiceDescription();
                break;
            case 3:
                isset = this.isSetTotalFlux();
                break;
            case 4:
                isset = this.isSetDBankSpace();
                break;
            case 5:
                isset = this.isSetSupportVersion();
                break;
            case 6:
                isset = this.isSetMaxVersion();
                break;
            case 7:
                isset = this.isSetMaxNotebooks();
                break;
            case 8:
                isset = this.isSetMaxSharedNotebooks();
                break;
            case 9:
                isset = this.isSetMaxTags();
                break;
            case 10:
                isset = this.isSetMaxPagePerNote();
                break;
            case 11:
                isset = this.isSetMaxResourcePerNote();
                break;
            case 12:
                isset = this.isSetMaxResourcePerPage();
                break;
            case 13:
                isset = this.isSetMaxCharPerNote();
                break;
            case 14:
                isset = this.isSetMaxResourceSize();
                break;
            case 15:
                isset = this.isSetMaxTagPerNote();
                break;
            default:
                throw new IllegalStateException();
            }

            return isset;
        }
    }

    // Any non-MgwService, null included, is unequal; every other comparison goes to isEqualTo.
    @Override
    public boolean equals(Object that) {
        return that != null && that instanceof MgwService ? this.isEqualTo((MgwService) that) : false;
    }

    // Strings must match in presence and content, while primitives are compared by value alone,
    // ignoring the bits: a new instance equals one given setTotalFlux(0), though only one reports
    // totalFlux as set.
    public final boolean isEqualTo(MgwService that) {
        // result stays false on every early return, so each failed check returns false.
        boolean result = false;
        boolean this_present_serviceId;
        boolean that_present_serviceId;
        if (that != null) {
            this_present_serviceId = this.isSetServiceId();
            that_present_serviceId = that.isSetServiceId();
            // Both strings absent counts as a match; the empty statement falls through to the next
            // field.
            if (!this_present_serviceId && !that_present_serviceId) {
                ;
            } else if (this_present_serviceId && that_present_serviceId) {
                if (!this.serviceId.equals(that.serviceId)) {
                    return result;
                }
            } else {
                return result;
            }
            this_present_serviceId = this.isSetServiceDescription();
            that_present_serviceId = that.isSetServiceDescription();
            // The same rule written differently: if only one description is present the objects
            // differ, and if both are present their contents must match.
            if (this_present_serviceId || that_present_serviceId) {
                if (!this_present_serviceId || !that_present_serviceId) {
                    return result;
                }

                if (!this.serviceDescription.equals(that.serviceDescription)) {
                    return result;
                }
            }

            // From here each primitive is compared by value in field-id order, and the first
            // difference returns false.
            if (this.totalFlux != that.totalFlux) {
                return result;
            }

            if (this.dBankSpace != that.dBankSpace) {
                return result;
            }

            if (this.supportVersion != that.supportVersion) {
                return result;
            }

            if (this.maxVersion != that.maxVersion) {
                return result;
            }

            if (this.maxNotebooks != that.maxNotebooks) {
                return result;
            }

            if (this.maxSharedNotebooks != that.maxSharedNotebooks) {
                return result;
            }

            if (this.maxTags != that.maxTags) {
                return result;
            }

            if (this.maxPagePerNote != that.maxPagePerNote) {
                return result;
            }

            if (this.maxResourcePerNote != that.maxResourcePerNote) {
                return result;
            }

            if (this.maxResourcePerPage != that.maxResourcePerPage) {
                return result;
            }

            if (this.maxCharPerNote != that.maxCharPerNote) {
                return result;
            }

            if (this.maxResourceSize != that.maxResourceSize) {
                return result;
            }

            if (this.maxTagPerNote != that.maxTagPerNote) {
                return result;
            }

            // Reached only after all fifteen fields matched.
            result = true;
        }

        // A null that gives false without comparing anything.
        return result;
    }

    // Every instance returns 0, so any two objects isEqualTo accepts always share a hash code.
    @Override
    public int hashCode() {return 0;
    }

    // Orders field by field in id order: for each field an unset value sorts before a set one, and
    // when both are set their values decide; the first nonzero result is returned.
    @Override
    public int compareTo(Object other) {
        // The cast runs first, so any argument that is not an MgwService throws
        // ClassCastException.
        MgwService typedOther = (MgwService) other;
        int lastComparison = 0;
        // Only an exact class match compares fields; a subclass instance falls to the class-name
        // comparison instead.
        if (getClass().equals(typedOther.getClass())) {
            // Boolean false sorts below true, so when this has no serviceId and the other has one,
            // the result is -1 and this sorts first.
            lastComparison = Boolean.valueOf(this.isSetServiceId()).compareTo(Boolean.valueOf(typedOther.isSetServiceId()));
            if (lastComparison == 0) {
                if (this.isSetServiceId()) {
                    // String values compare through their natural compareTo, which is
                    // lexicographic.
                    lastComparison = TBaseHelper.compareTo(this.serviceId, typedOther.serviceId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetServiceDescription()).compareTo(Boolean.valueOf(typedOther.isSetServiceDescription()));
                if (lastComparison == 0) {
                    if (this.isSetServiceDescription()) {
                        lastComparison = TBaseHelper.compareTo(this.serviceDescription, typedOther.serviceDescription);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    // A nonzero flag comparison is not returned here; it skips the nested checks
                    // and reaches the final return, which has the same effect.
                    lastComparison = Boolean.valueOf(this.isSetTotalFlux()).compareTo(Boolean.valueOf(typedOther.isSetTotalFlux()));
                    if (lastComparison == 0) {
                        if (this.isSetTotalFlux()) {
                            // Compared only when both sides are set, because the flag comparison
                            // above already matched.
                            lastComparison = TBaseHelper.compareTo(this.totalFlux, typedOther.totalFlux);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetDBankSpace()).compareTo(Boolean.valueOf(typedOther.isSetDBankSpace()));
                        if (lastComparison == 0) {
                            if (this.isSetDBankSpace()) {
                                lastComparison = TBaseHelper.compareTo(this.dBankSpace, typedOther.dBankSpace);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetSupportVersion()).compareTo(Boolean.valueOf(typedOther.isSetSupportVersion()));
                            if (lastComparison == 0) {
                                if (this.isSetSupportVersion()) {
                                    // Boolean values order false before true.
                                    lastComparison = TBaseHelper.compareTo(this.supportVersion, typedOther.supportVersion);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetMaxVersion()).compareTo(Boolean.valueOf(typedOther.isSetMaxVersion()));
                                if (lastComparison == 0) {
                                    if (this.isSetMaxVersion()) {
                                        lastComparison = TBaseHelper.compareTo(this.maxVersion, typedOther.maxVersion);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetMaxNotebooks()).compareTo(Boolean.valueOf(typedOther.isSetMaxNotebooks()));
                                    if (lastComparison == 0) {
                                        if (this.isSetMaxNotebooks()) {
                                            lastComparison = TBaseHelper.compareTo(this.maxNotebooks, typedOther.maxNotebooks);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = Boolean.valueOf(this.isSetMaxSharedNotebooks()).compareTo(Boolean.valueOf(typedOther.isSetMaxSharedNotebooks()));
                                        if (lastComparison == 0) {
                                            if (this.isSetMaxSharedNotebooks()) {
                                                lastComparison = TBaseHelper.compareTo(this.maxSharedNotebooks, typedOther.maxSharedNotebooks);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            lastComparison = Boolean.valueOf(this.isSetMaxTags()).compareTo(Boolean.valueOf(typedOther.isSetMaxTags()));
                                            if (lastComparison == 0) {
                                                if (this.isSetMaxTags()) {
                                                    lastComparison = TBaseHelper.compareTo(this.maxTags, typedOther.maxTags);
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }

                                                lastComparison = Boolean.valueOf(this.isSetMaxPagePerNote()).compareTo(Boolean.valueOf(typedOther.isSetMaxPagePerNote()));
                                                if (lastComparison == 0) {
                                                    if (this.isSetMaxPagePerNote()) {
                                                        lastComparison = TBaseHelper.compareTo(this.maxPagePerNote, typedOther.maxPagePerNote);
                                                        if (lastComparison != 0) {
                                                            return lastComparison;
                                                        }
                                                    }

                                                    lastComparison = Boolean.valueOf(this.isSetMaxResourcePerNote()).compareTo(Boolean.valueOf(typedOther.isSetMaxResourcePerNote()));
                                                    if (lastComparison == 0) {
                                                        if (this.isSetMaxResourcePerNote()) {
                                                            lastComparison = TBaseHelper.compareTo(this.maxResourcePerNote, typedOther.maxResourcePerNote);
                                                            if (lastComparison != 0) {
                                                                return lastComparison;
                                                            }
                                                        }

                                                        lastComparison = Boolean.valueOf(this.isSetMaxResourcePerPage()).compareTo(Boolean.valueOf(typedOther.isSetMaxResourcePerPage()));
                                                        if (lastComparison == 0) {
                                                            if (this.isSetMaxResourcePerPage()) {
                                                                lastComparison = TBaseHelper.compareTo(this.maxResourcePerPage, typedOther.maxResourcePerPage);
                                                                if (lastComparison != 0) {
                                                                    return lastComparison;
                                                                }
                                                            }

                                                            lastComparison = Boolean.valueOf(this.isSetMaxCharPerNote()).compareTo(Boolean.valueOf(typedOther.isSetMaxCharPerNote()));
                                                            if (lastComparison == 0) {
                                                                if (this.isSetMaxCharPerNote()) {
                                                                    lastComparison = TBaseHelper.compareTo(this.maxCharPerNote, typedOther.maxCharPerNote);
                                                                    if (lastComparison != 0) {
                                                                        return lastComparison;
                                                                    }
                                                                }

                                                                lastComparison = Boolean.valueOf(this.isSetMaxResourceSize()).compareTo(Boolean.valueOf(typedOther.isSetMaxResourceSize()));
                                                                if (lastComparison == 0) {
                                                                    if (this.isSetMaxResourceSize()) {
                                                                        lastComparison = TBaseHelper.compareTo(this.maxResourceSize, typedOther.maxResourceSize);
                                                                        if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                        }
                                                                    }

                                                                    lastComparison = Boolean.valueOf(this.isSetMaxTagPerNote()).compareTo(Boolean.valueOf(typedOther.isSetMaxTagPerNote()));
                                                                    if (lastComparison == 0) {
                                                                        if (this.isSetMaxTagPerNote()) {
                                                                            lastComparison = TBaseHelper.compareTo(this.maxTagPerNote, typedOther.maxTagPerNote);
                                                                            if (lastComparison != 0) {
                                                                                return lastComparison;
                                                                            }
                                                                        }

                                                                        // All fifteen fields tie, so the objects compare as
                                                                        // 0.
                                                                        lastComparison = 0;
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
        } else {
            // Different classes order by fully qualified class name, giving a stable result
            // without touching fields.
            lastComparison = this.getClass().getName().compareTo(typedOther.getClass().getName());
        }

        return lastComparison;
    }

    // Picks the scheme factory that matches the protocol's scheme class and lets that scheme fill
    // this object from iprot.
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    // Serializes through the scheme matching the protocol's scheme class, the same lookup that
    // read uses.
    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    // Prints every field in id order under its wire name; primitives show their stored value even
    // when unset, so a cleared object prints zeros and false.
    @Override
    public String toString() {
        // Starts with the wire name "MGWService" from the struct descriptor, not the Java class
        // name.
        StringBuilder sb = new StringBuilder("MGWService(");
        sb.append("serviceID:");
        // A null string is shown as the literal text null.
        if (this.serviceId == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceId);
        }

        sb.append(", ");
        sb.append("serviceDescription:");
        if (this.serviceDescription == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceDescription);
        }

        sb.append(", ");
        sb.append("totalFlux:");
        // No set check here, unlike the strings, which are checked for null.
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

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setTotalFluxIsSet(boolean value) {
        // Bit 0 is the one isSetTotalFlux reads; passing false leaves totalFlux's stored value
        // untouched.
        this.issetBits.set(0, value);
    }

    // Returns the stored value even when isSetDBankSpace is false, which gives 0 on a new or
    // cleared object.
    public final long getDBankSpace() {
        return this.dBankSpace;
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setDBankSpaceIsSet(boolean value) {
        // Bit 1 is the one isSetDBankSpace reads.
        this.issetBits.set(1, value);
    }

    public static void validate() {
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setSupportVersionIsSet(boolean value) {
        // Bit 2 is the one isSetSupportVersion reads; setting it true without setSupportVersion
        // marks the default false as given.
        this.issetBits.set(2, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxVersionIsSet(boolean value) {
        // Bit 3 belongs to maxVersion, field id 6.
        this.issetBits.set(3, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxNotebooksIsSet(boolean value) {
        this.issetBits.set(4, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxSharedNotebooksIsSet(boolean value) {
        this.issetBits.set(5, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxTagsIsSet(boolean value) {
        this.issetBits.set(6, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxPagePerNoteIsSet(boolean value) {
        // Bit 7 belongs to maxPagePerNote, field id 10.
        this.issetBits.set(7, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxResourcePerNoteIsSet(boolean value) {
        this.issetBits.set(8, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxResourcePerPageIsSet(boolean value) {
        this.issetBits.set(9, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxCharPerNoteIsSet(boolean value) {
        this.issetBits.set(10, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxResourceSizeIsSet(boolean value) {
        this.issetBits.set(11, value);
    }

    // 设置此字段不会影响其他字段的isSet()返回值。
    public final void setMaxTagPerNoteIsSet(boolean value) {
        // Bit 12 belongs to maxTagPerNote, field id 15, and is the last of the 13 bits.
        this.issetBits.set(12, value);
    }

    public static void markServiceIdSet() {
    }

    public static void markServiceDescriptionSet() {
    }

    // Returns the object to the state of a newly built instance: strings null, every bit clear and
    // every primitive at zero or false.
    @Override
    public void clear() {
        // Nulling the strings is their only reset, since their set state is their non-null value.
        this.serviceId = null;
        this.serviceDescription = null;
        // Each bit is cleared next to its value; the two steps are independent, so their order
        // within a pair does not matter.
        this.setTotalFluxIsSet(false);
        this.totalFlux = 0L;
        this.setDBankSpaceIsSet(false);
        this.dBankSpace = 0L;
        this.setSupportVersionIsSet(false);
        this.supportVersion = false;
        this.setMaxVersionIsSet(false);
        this.maxVersion = 0;
        this.setMaxNotebooksIsSet(false);
        this.maxNotebooks = 0;
        this.setMaxSharedNotebooksIsSet(false);
        this.maxSharedNotebooks = 0;
        this.setMaxTagsIsSet(false);
        this.maxTags = 0;
        this.setMaxPagePerNoteIsSet(false);
        this.maxPagePerNote = 0;
        this.setMaxResourcePerNoteIsSet(false);
        this.maxResourcePerNote = 0;
        this.setMaxResourcePerPageIsSet(false);
        this.maxResourcePerPage = 0;
        this.setMaxCharPerNoteIsSet(false);
        this.maxCharPerNote = 0;
        this.setMaxResourceSizeIsSet(false);
        this.maxResourceSize = 0;
        this.setMaxTagPerNoteIsSet(false);
        this.maxTagPerNote = 0;
    }

    // 字段枚举序号到 switch 分支号的映射
    private static int[] getFieldIdOrdinals() {
        // Reading the static once into a local means the null check and the return act on the same
        // array.
        int[] ordinals = fieldIdOrdinals;
        if (ordinals == null) {
            // Sized to the enum's length, with every slot starting at 0, the value the switches
            // treat as unknown.
            ordinals = new int[ServiceInfoField.values().length];

            try {
                // If resolving this constant throws NoSuchFieldError, the error is swallowed and
                // the slot stays 0, so only that field becomes unreachable through the generic
                // methods.
                ordinals[ServiceInfoField.D_BANK_SPACE.ordinal()] = 4;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_CHAR_PER_NOTE.ordinal()] = 13;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_NOTEBOOKS.ordinal()] = 7;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_PAGE_PER_NOTE.ordinal()] = 10;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_RESOURCE_PER_NOTE.ordinal()] = 11;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_RESOURCE_PER_PAGE.ordinal()] = 12;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_RESOURCE_SIZE.ordinal()] = 14;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_SHARED_NOTEBOOKS.ordinal()] = 8;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_TAGS.ordinal()] = 9;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_TAG_PER_NOTE.ordinal()] = 15;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.MAX_VERSION.ordinal()] = 6;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            // SERVICE_DESCRIPTION gets case 2, its Thrift field id, the same number used in
            // SERVICE_DESCRIPTION_FIELD_DESC.
            try {
                ordinals[ServiceInfoField.SERVICE_DESCRIPTION.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.SERVICE_ID.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            try {
                ordinals[ServiceInfoField.SUPPORT_VERSION.ordinal()] = 5;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            // TOTAL_FLUX gets case 3; slots are filled alphabetically by enum name, not by id, so
            // order here has no effect.
            try {
                ordinals[ServiceInfoField.TOTAL_FLUX.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
                ;
            }

            // The table is stored only once fully filled, so a later call that finds it non-null
            // uses a complete table.
            fieldIdOrdinals = ordinals;
        }

        return ordinals;
    }
}
