/*
 * Holds one notebook record as a Thrift struct with twelve optional fields, and handles its
 * serialization, copying, equality, ordering and generic field access. Object-valued fields count
 * as present when non-null. The four primitive fields (usn, defaultNotebook, published, active)
 * keep their presence in a bit vector, which their setters and the matching *Set(boolean) methods
 * update. read and write pick a scheme from a static map keyed by the protocol's scheme class. The
 * static field descriptors and the metadata map give each field its Thrift id and wire type.
 * Equality, comparison and toString all check presence before looking at a value, so an unset
 * primitive's leftover value never affects them.
 */
package com.huawei.resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements the raw TBase interface, so compareTo takes an Object and casts it; passing anything
 * but a Notebook throws ClassCastException.
 */
public class Notebook implements Serializable, Cloneable, TBase
{
    static final TStruct STRUCT_DESC = new TStruct("Notebook");
    
    /**
     * Each descriptor pairs a field name with its Thrift wire type and field id. The type bytes
     * are Thrift TType codes: 11 for string, 8 for 32-bit int, 2 for bool, 12 for struct and 15
     * for list. Changing an id or a type changes the serialized form of the struct.
     */
    static final TField GUID_FIELD_DESC = new TField("guid", (byte) 11, (short) 1);
    static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
    static final TField USN_FIELD_DESC = new TField("usn", (byte) 8, (short) 3);
    static final TField DEFAULT_NOTEBOOK_FIELD_DESC =
        new TField("defaultNotebook", (byte) 2, (short) 4);
    static final TField CREATE_TIME_FIELD_DESC =
        new TField("createTime", (byte) 11, (short) 5);
    static final TField MODIFY_TIME_FIELD_DESC =
        new TField("modifyTime", (byte) 11, (short) 6);
    static final TField DELETE_TIME_FIELD_DESC =
        new TField("deleteTime", (byte) 11, (short) 7);
    static final TField PUBLISHING_FIELD_DESC =
        new TField("publishing", (byte) 12, (short) 8);
    static final TField PUBLISHED_FIELD_DESC = new TField("published", (byte) 2, (short) 9);
    static final TField SHARED_NOTEBOOK_IDS_FIELD_DESC =
        new TField("sharedNotebookIds", (byte) 15, (short) 10);
    static final TField ACTIVE_FIELD_DESC = new TField("active", (byte) 2, (short) 11);
    static final TField PARENT_GUID_FIELD_DESC =
        new TField("parentGuid", (byte) 11, (short) 12);
    
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to the factory that serializes this type
     * with it. It is filled in the static block and only read afterwards, by read and write.
     */
    private static final Map schemes = new HashMap();
    
    /**
     * String fields are present exactly when non-null, and their setters do not touch the bit
     * vector; setting one to null makes it unset.
     */
    public String guid; // optional
    
    public String name; // optional
    
    /**
     * Primitive fields cannot be null, so their presence lives in __isset_bit_vector. A value of 0
     * or false may therefore be either unset or explicitly set.
     */
    public int usn; // optional
    
    public boolean defaultNotebook; // optional
    
    public String createTime; // optional
    
    public String modifyTime; // optional
    
    public String deleteTime; // optional
    
    public Publishing publishing; // optional
    
    public boolean published; // optional
    
    /**
     * Holds String elements. With the raw List type, element types are checked only by the cast in
     * the copy constructor.
     */
    public List sharedNotebookIds; // optional
    
    public boolean active; // optional
    
    public String parentGuid; // optional
    
    /**
     * Returns the same constant for every instance. This stays consistent with equals whatever
     * fields are set, since equal objects must share a hash code.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }
    
    // isset id assignments
    private static final int __USN_ISSET_ID = 0;
    
    /**
     * Bit positions in __isset_bit_vector, one per primitive field, numbered 0 to 3 starting from
     * __USN_ISSET_ID.
     */
    private static final int __DEFAULTNOTEBOOK_ISSET_ID = 1;
    
    private static final int __PUBLISHED_ISSET_ID = 2;
    
    private static final int __ACTIVE_ISSET_ID = 3;
    
    /**
     * Four bits, one per primitive field; a cleared bit means unset. The copy constructor clears
     * this and then ORs in the source's bits, so a copy starts with exactly the source's flags.
     */
    private BitSet __isset_bit_vector = new BitSet(4);
    
    /**
     * Unmodifiable map from each NotebookField to its metadata. Because it is static final, it is
     * assigned exactly once, in the static block below.
     */
    public static final Map metaDataMap;
    
    /**
     * Delegates to isEqualTo after a type check, so null or any object that is not a Notebook
     * gives false.
     */
    @Override
    public boolean equals(Object that)
    {
        if (that == null)
        {
            return false;
        }
        if (that instanceof Notebook)
        {
            return this.isEqualTo((Notebook) that);
        }
        return false;
    }
    
    /**
     * Runs once when the class loads. It registers the two scheme factories, then builds the field
     * metadata in an EnumMap, whose iteration follows NotebookField's declaration order.
     */
    static
    {
        schemes.put(StandardScheme.class, new NotebookStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class, new NotebookTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(NotebookField.class);
        // The second FieldMetaData argument, 2, is Thrift's optional requirement type, matching
        // the optional marks on every field. The inner value metadata repeats the wire type used
        // in the field descriptors.
        tmpMap.put(NotebookField.GUID, new FieldMetaData("guid", (byte) 2, new FieldValueMetaData(
            (byte) 11)));
        tmpMap.put(NotebookField.NAME, new FieldMetaData("name", (byte) 2, new FieldValueMetaData(
            (byte) 11)));
        tmpMap.put(NotebookField.USN, new FieldMetaData("usn", (byte) 2, new FieldValueMetaData(
            (byte) 8)));
        tmpMap.put(NotebookField.DEFAULT_NOTEBOOK, new FieldMetaData("defaultNotebook", (byte) 2,
            new FieldValueMetaData((byte) 2)));
        // The extra Timestamp string records a typedef name only; on the wire the value is still a
        // plain string of type 11, like the other two time fields.
        tmpMap.put(NotebookField.CREATE_TIME, new FieldMetaData("createTime", (byte) 2,
            new FieldValueMetaData((byte) 11, "Timestamp")));
        tmpMap.put(NotebookField.MODIFY_TIME, new FieldMetaData("modifyTime", (byte) 2,
            new FieldValueMetaData((byte) 11, "Timestamp")));
        tmpMap.put(NotebookField.DELETE_TIME, new FieldMetaData("deleteTime", (byte) 2,
            new FieldValueMetaData((byte) 11, "Timestamp")));
        // StructMetaData links the nested Publishing class, so metadata consumers can descend into
        // that struct's own fields.
        tmpMap.put(NotebookField.PUBLISHING, new FieldMetaData("publishing", (byte) 2,
            new StructMetaData((byte) 12, Publishing.class)));
        tmpMap.put(NotebookField.PUBLISHED, new FieldMetaData("published", (byte) 2,
            new FieldValueMetaData((byte) 2)));
        tmpMap.put(NotebookField.SHARED_NOTEBOOK_IDS, new FieldMetaData("sharedNotebookIds",
            (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11))));
        tmpMap.put(NotebookField.ACTIVE, new FieldMetaData("active", (byte) 2,
            new FieldValueMetaData((byte) 2)));
        tmpMap.put(NotebookField.PARENT_GUID, new FieldMetaData("parentGuid", (byte) 2,
            new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's global metadata registry, so it can be looked up by class
        // as well as through this field.
        FieldMetaData.addStructMetaDataMap(Notebook.class, metaDataMap);
    }
    
    /**
     * Leaves every field unset: object fields are null and all four presence bits are clear.
     */
    public Notebook()
    {
    }
    
    /**
     * Deep-copies another notebook. Strings are shared because they are immutable, publishing is
     * rebuilt through Publishing's copy constructor, and the id list is copied into a fresh
     * ArrayList. Later changes to the source's list or nested struct therefore do not reach the
     * copy. A null argument throws NullPointerException on the first access.
     */
    public Notebook(Notebook other)
    {
        // Clearing first makes the OR below yield exactly the source's presence flags, not a union
        // with anything left over.
        __isset_bit_vector.clear();
        __isset_bit_vector.or(other.__isset_bit_vector);
        if (other.isGuidSet())
        {
            this.guid = other.guid;
        }
        if (other.isNameSet())
        {
            this.name = other.name;
        }
        // Primitive values are copied unconditionally; whether they count as present is already
        // decided by the copied bits.
        this.usn = other.usn;
        this.defaultNotebook = other.defaultNotebook;
        if (other.isCreateTimeSet())
        {
            this.createTime = other.createTime;
        }
        if (other.isModifyTimeSet())
        {
            this.modifyTime = other.modifyTime;
        }
        if (other.isDeleteTimeSet())
        {
            this.deleteTime = other.deleteTime;
        }
        if (other.isPublishingSet())
        {
            this.publishing = new Publishing(other.publishing);
        }
        this.published = other.published;
        if (other.isSharedNotebookIdsSet())
        {
            // Each element is cast to String, so a list holding another type throws
            // ClassCastException here. Null elements are kept as they are.
            List newSharedNotebookIds = new ArrayList();
            for (Iterator it = other.sharedNotebookIds.iterator(); it.hasNext();)
            {
                String other_element = (String) it.next();
                newSharedNotebookIds.add(other_element);
            }
            this.sharedNotebookIds = newSharedNotebookIds;
        }
        this.active = other.active;
        if (other.isParentGuidSet())
        {
            this.parentGuid = other.parentGuid;
        }
    }
    
    public static void validate()
    {
    }
    
    public static void validateOptional()
    {
    }
    
    public static void validateIntegrity()
    {
    }
    
    public static void validateRequired()
    {
    }
    
    public static void validateCompleteness()
    {
    }
    
    public static void validateConstraints()
    {
    }
    
    public static void validateFormat()
    {
    }
    
    public static void validateLimits()
    {
    }
    
    public static void validateState()
    {
    }
    
    /**
     * All twelve fields in the order of their Thrift ids, 1 through 12.
     */
    private NotebookField[] fieldList = { NotebookField.GUID, NotebookField.NAME,
            NotebookField.USN, NotebookField.DEFAULT_NOTEBOOK, NotebookField.CREATE_TIME,
            NotebookField.MODIFY_TIME, NotebookField.DELETE_TIME, NotebookField.PUBLISHING,
            NotebookField.PUBLISHED, NotebookField.SHARED_NOTEBOOK_IDS, NotebookField.ACTIVE,
            NotebookField.PARENT_GUID };
    
    /**
     * Compares field by field in id order. A field must be present in both or in neither, and its
     * values are compared only when both have it. For example, two notebooks with usn unset but
     * stored usn values 5 and 0 are equal. A notebook with guid "a" and one with guid unset are
     * not equal. A null argument gives false.
     */
    public boolean isEqualTo(Notebook that)
    {
        if (that == null)
        {
            return false;
        }
        
        boolean this_present_guid = true && isGuidSet();
        boolean that_present_guid = true && that.isGuidSet();
        // Entered only if either side has the field. The next check rejects a mismatch in
        // presence, which also ensures this.guid is non-null before equals is called on it.
        if (this_present_guid || that_present_guid)
        {
            if (!(this_present_guid && that_present_guid))
            {
                return false;
            }
            if (!this.guid.equals(that.guid))
            {
                return false;
            }
        }
        
        boolean this_present_name = true && isNameSet();
        boolean that_present_name = true && that.isNameSet();
        if (this_present_name || that_present_name)
        {
            if (!(this_present_name && that_present_name))
            {
                return false;
            }
            if (!this.name.equals(that.name))
            {
                return false;
            }
        }
        
        // usn presence comes from the bit vector, not from the value, so an explicit 0 is
        // different from an unset usn.
        boolean this_present_usn = true && isUsnSet();
        boolean that_present_usn = true && that.isUsnSet();
        if (this_present_usn || that_present_usn)
        {
            if (!(this_present_usn && that_present_usn))
            {
                return false;
            }
            if (this.usn != that.usn)
            {
                return false;
            }
        }
        
        boolean this_present_defaultNotebook = true && isDefaultNotebookSet();
        boolean that_present_defaultNotebook = true && that.isDefaultNotebookSet();
        if (this_present_defaultNotebook || that_present_defaultNotebook)
        {
            if (!(this_present_defaultNotebook && that_present_defaultNotebook))
            {
                return false;
            }
            if (this.defaultNotebook != that.defaultNotebook)
            {
                return false;
            }
        }
        
        boolean this_present_createTime = true && isCreateTimeSet();
        boolean that_present_createTime = true && that.isCreateTimeSet();
        if (this_present_createTime || that_present_createTime)
        {
            if (!(this_present_createTime && that_present_createTime))
            {
                return false;
            }
            if (!this.createTime.equals(that.createTime))
            {
                return false;
            }
        }
        
        boolean this_present_modifyTime = true && isModifyTimeSet();
        boolean that_present_modifyTime = true && that.isModifyTimeSet();
        if (this_present_modifyTime || that_present_modifyTime)
        {
            if (!(this_present_modifyTime && that_present_modifyTime))
            {
                return false;
            }
            if (!this.modifyTime.equals(that.modifyTime))
            {
                return false;
            }
        }
        
        boolean this_present_deleteTime = true && isDeleteTimeSet();
        boolean that_present_deleteTime = true && that.isDeleteTimeSet();
        if (this_present_deleteTime || that_present_deleteTime)
        {
            if (!(this_present_deleteTime && that_present_deleteTime))
            {
                return false;
            }
            if (!this.deleteTime.equals(that.deleteTime))
            {
                return false;
            }
        }
        
        boolean this_present_publishing = true && isPublishingSet();
        boolean that_present_publishing = true && that.isPublishingSet();
        if (this_present_publishing || that_present_publishing)
        {
            if (!(this_present_publishing && that_present_publishing))
            {
                return false;
            }
            // Both sides are non-null here, because presence for publishing means non-null. The
            // comparison is delegated to Publishing's own isEqualTo.
            if (!this.publishing.isEqualTo(that.publishing))
            {
                return false;
            }
        }
        
        boolean this_present_published = true && isPublishedSet();
        boolean that_present_published = true && that.isPublishedSet();
        if (this_present_published || that_present_published)
        {
            if (!(this_present_published && that_present_published))
            {
                return false;
            }
            if (this.published != that.published)
            {
                return false;
            }
        }
        
        boolean this_present_sharedNotebookIds = true && isSharedNotebookIdsSet();
        boolean that_present_sharedNotebookIds = true && that.isSharedNotebookIdsSet();
        if (this_present_sharedNotebookIds || that_present_sharedNotebookIds)
        {
            if (!(this_present_sharedNotebookIds && that_present_sharedNotebookIds))
            {
                return false;
            }
            // List.equals compares size and elements in order, so the same ids in a different
            // order are unequal.
            if (!this.sharedNotebookIds.equals(that.sharedNotebookIds))
            {
                return false;
            }
        }
        
        boolean this_present_active = true && isActiveSet();
        boolean that_present_active = true && that.isActiveSet();
        if (this_present_active || that_present_active)
        {
            if (!(this_present_active && that_present_active))
            {
                return false;
            }
            if (this.active != that.active)
            {
                return false;
            }
        }
        
        boolean this_present_parentGuid = true && isParentGuidSet();
        boolean that_present_parentGuid = true && that.isParentGuidSet();
        if (this_present_parentGuid || that_present_parentGuid)
        {
            if (!(this_present_parentGuid && that_present_parentGuid))
            {
                return false;
            }
            if (!this.parentGuid.equals(that.parentGuid))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Looks up the factory for the protocol's scheme class and lets that scheme fill this object.
     * If the protocol reports a scheme class not in the map, the lookup yields null and the call
     * throws NullPointerException.
     */
    @Override
    public void read(TProtocol iprot)
        throws TException
    {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }
    
    /**
     * Stores the value and marks it present. Even setUsn(0) then makes usn count in equals,
     * compareTo and toString. Returns this so that calls can be chained.
     */
    public final Notebook setUsn(int usn)
    {
        this.usn = usn;
        this.setUsnSet(true);
        return this;
    }
    
    /**
     * Presence of guid is simply its non-null state, so setGuid(null) makes it unset, and there is
     * no bit to update.
     */
    public final Notebook setGuid(String GUID)
    {
        this.guid = GUID;
        return this;
    }
    
    public final String getGuid()
    {
        return this.guid;
    }
    
    /**
     * Changes only the presence bit; the stored usn is left as it is. Passing false hides the
     * value from equals, compareTo and toString without zeroing it.
     */
    public final void setUsnSet(boolean __set_value)
    {
        this.__isset_bit_vector.set(__USN_ISSET_ID, __set_value);
    }
    
    public final Notebook setName(String name)
    {
        this.name = name;
        return this;
    }
    
    /**
     * Like setUsn, this stores the value and sets its presence bit, so an explicit false is
     * distinguishable from unset.
     */
    public final Notebook setDefaultNotebook(boolean defaultNotebook)
    {
        this.defaultNotebook = defaultNotebook;
        this.setDefaultNotebookSet(true);
        return this;
    }
    
    public final boolean isGuidSet()
    {
        return this.guid != null;
    }
    
    public final Notebook setCreateTime(String createTime)
    {
        this.createTime = createTime;
        return this;
    }
    
    public final void setDefaultNotebookSet(boolean __set_value)
    {
        this.__isset_bit_vector.set(__DEFAULTNOTEBOOK_ISSET_ID, __set_value);
    }
    
    public final Notebook setModifyTime(String modifyTime)
    {
        this.modifyTime = modifyTime;
        return this;
    }
    
    /**
     * Mirror of read: the protocol's scheme class selects the factory whose scheme writes this
     * object. An unregistered scheme class fails the same way as in read.
     */
    @Override
    public void write(TProtocol oprot)
        throws TException
    {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }
    
    public final String getName()
    {
        return this.name;
    }
    
    public final void setPublishedSet(boolean __set_value)
    {
        this.__isset_bit_vector.set(__PUBLISHED_ISSET_ID, __set_value);
    }
    
    @Override
    public TFieldIdEnum fieldForId(int fieldId)
    {
        return NotebookField.findByThriftId(fieldId);
    }
    
    public final Notebook setParentGuid(String parentGuid)
    {
        this.parentGuid = parentGuid;
        return this;
    }
    
    /**
     * Stores the value and marks it present through setActiveSet, then returns this for chaining.
     */
    public final Notebook setActive(boolean active)
    {
        this.active = active;
        this.setActiveSet(true);
        return this;
    }
    
    public final boolean isNameSet()
    {
        return this.name != null;
    }
    
    public final void setActiveSet(boolean __set_value)
    {
        this.__isset_bit_vector.set(__ACTIVE_ISSET_ID, __set_value);
    }
    
    public final int getUsn()
    {
        return this.usn;
    }
    
    public final boolean isUsnSet()
    {
        return this.__isset_bit_vector.get(__USN_ISSET_ID);
    }
    
    public final boolean getDefaultNotebook()
    {
        return this.defaultNotebook;
    }
    
    /**
     * Dispatches to the matching per-field presence check. A null field is rejected with
     * IllegalArgumentException, and a TFieldIdEnum that is not a NotebookField fails the cast with
     * ClassCastException. The trailing throw is reached only by a constant the switch does not
     * list.
     */
    @Override
    public boolean isSet(TFieldIdEnum field)
    {
        NotebookField notebookField = (NotebookField) field;
        if (notebookField == null)
        {
            throw new IllegalArgumentException();
        }
        
        switch (notebookField)
        {
            case GUID:
                return isGuidSet();
            case NAME:
                return isNameSet();
            case USN:
                return isUsnSet();
            case DEFAULT_NOTEBOOK:
                return isDefaultNotebookSet();
            case CREATE_TIME:
                return isCreateTimeSet();
            case MODIFY_TIME:
                return isModifyTimeSet();
            case DELETE_TIME:
                return isDeleteTimeSet();
            case PUBLISHING:
                return isPublishingSet();
            case PUBLISHED:
                return isPublishedSet();
            case SHARED_NOTEBOOK_IDS:
                return isSharedNotebookIdsSet();
            case ACTIVE:
                return isActiveSet();
            case PARENT_GUID:
                return isParentGuidSet();
        }
        throw new IllegalStateException();
    }
    
    public final boolean isDefaultNotebookSet()
    {
        return this.__isset_bit_vector.get(__DEFAULTNOTEBOOK_ISSET_ID);
    }
    
    public final String getCreateTime()
    {
        return this.createTime;
    }
    
    public final boolean isCreateTimeSet()
    {
        return this.createTime != null;
    }
    
    public final String getModifyTime()
    {
        return this.modifyTime;
    }
    
    public final boolean isModifyTimeSet()
    {
        return this.modifyTime != null;
    }
    
    public final boolean isDeleteTimeSet()
    {
        return this.deleteTime != null;
    }
    
    public final Publishing getPublishing()
    {
        return this.publishing;
    }
    
    public final boolean isPublishingSet()
    {
        return this.publishing != null;
    }
    
    /**
     * Orders field by field in id order. For each field, an unset one sorts before a set one, and
     * values are compared only when both are set. For example, comparing a notebook with guid
     * unset to one whose guid is "x" gives Boolean false compareTo true, a negative result, so the
     * first sorts earlier. The first difference decides, and 0 means every field matched in both
     * presence and value.
     */
    @Override
    public int compareTo(Object obj)
    {
        Notebook other = (Notebook) obj;
        
        // Instances of different runtime classes, such as a subclass and this class, are ordered
        // by class name instead of by their fields.
        if (!this.getClass().equals(other.getClass()))
        {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        
        int lastComparison = 0;
        
        lastComparison = Boolean.valueOf(isGuidSet()).compareTo(
            Boolean.valueOf(other.isGuidSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isGuidSet())
        {
            lastComparison = TBaseHelper.compareTo(this.guid, other.guid);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isNameSet()).compareTo(
            Boolean.valueOf(other.isNameSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isNameSet())
        {
            lastComparison = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isUsnSet()).compareTo(
            Boolean.valueOf(other.isUsnSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isUsnSet())
        {
            // TBaseHelper compares the two ints numerically; the presence check above guarantees
            // that both were explicitly set.
            lastComparison = TBaseHelper.compareTo(this.usn, other.usn);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isDefaultNotebookSet()).compareTo(
            Boolean.valueOf(other.isDefaultNotebookSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isDefaultNotebookSet())
        {
            // For booleans, false sorts before true, so a notebook with defaultNotebook false
            // comes before one with true.
            lastComparison = TBaseHelper.compareTo(this.defaultNotebook, other.defaultNotebook);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isCreateTimeSet()).compareTo(
            Boolean.valueOf(other.isCreateTimeSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isCreateTimeSet())
        {
            lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isModifyTimeSet()).compareTo(
            Boolean.valueOf(other.isModifyTimeSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isModifyTimeSet())
        {
            lastComparison = TBaseHelper.compareTo(this.modifyTime, other.modifyTime);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isDeleteTimeSet()).compareTo(
            Boolean.valueOf(other.isDeleteTimeSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isDeleteTimeSet())
        {
            lastComparison = TBaseHelper.compareTo(this.deleteTime, other.deleteTime);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isPublishingSet()).compareTo(
            Boolean.valueOf(other.isPublishingSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isPublishingSet())
        {
            // Delegates to TBaseHelper's comparison for Comparable values, so the order of two
            // publishing structs is decided by Publishing's own compareTo.
            lastComparison = TBaseHelper.compareTo(this.publishing, other.publishing);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isPublishedSet()).compareTo(
            Boolean.valueOf(other.isPublishedSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isPublishedSet())
        {
            lastComparison = TBaseHelper.compareTo(this.published, other.published);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSharedNotebookIdsSet()).compareTo(
            Boolean.valueOf(other.isSharedNotebookIdsSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSharedNotebookIdsSet())
        {
            lastComparison = TBaseHelper.compareTo(this.sharedNotebookIds,
                other.sharedNotebookIds);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isActiveSet()).compareTo(
            Boolean.valueOf(other.isActiveSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isActiveSet())
        {
            lastComparison = TBaseHelper.compareTo(this.active, other.active);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isParentGuidSet()).compareTo(
            Boolean.valueOf(other.isParentGuidSet()));
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isParentGuidSet())
        {
            lastComparison = TBaseHelper.compareTo(this.parentGuid, other.parentGuid);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        return 0;
    }
    
    /**
     * Returns the object to the state left by the no-argument constructor. Object fields become
     * null, presence bits are cleared and primitive values are zeroed, so a reused instance
     * carries nothing over from earlier data.
     */
    @Override
    public void clear()
    {
        this.guid = null;
        this.name = null;
        this.setUsnSet(false);
        this.usn = 0;
        this.setDefaultNotebookSet(false);
        this.defaultNotebook = false;
        this.createTime = null;
        this.modifyTime = null;
        this.deleteTime = null;
        this.publishing = null;
        this.setPublishedSet(false);
        this.published = false;
        this.sharedNotebookIds = null;
        this.setActiveSet(false);
        this.active = false;
        this.parentGuid = null;
    }
    
    /**
     * Goes through the copy constructor, so the result owns its own id list and its own Publishing
     * copy.
     */
    @Override
    public TBase deepCopy()
    {
        return new Notebook(this);
    }
    
    public final boolean isSharedNotebookIdsSet()
    {
        return this.sharedNotebookIds != null;
    }
    
    public final boolean isPublished()
    {
        return this.published;
    }
    
    public final boolean isPublishedSet()
    {
        return this.__isset_bit_vector.get(__PUBLISHED_ISSET_ID);
    }
    
    /**
     * Returns the raw value even when the field is unset. Primitives come back boxed, so an unset
     * usn reads as an Integer holding whatever value was last stored, 0 by default. A null field
     * makes the enum switch throw NullPointerException.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field)
    {
        NotebookField notebookField = (NotebookField) field;
        switch (notebookField)
        {
            case GUID:
                return this.getGuid();
            case NAME:
                return this.getName();
            case USN:
                return this.getUsn();
            case DEFAULT_NOTEBOOK:
                return this.getDefaultNotebook();
            case CREATE_TIME:
                return this.getCreateTime();
            case MODIFY_TIME:
                return this.getModifyTime();
            case DELETE_TIME:
                return this.deleteTime;
            case PUBLISHING:
                return this.getPublishing();
            case PUBLISHED:
                return this.isPublished();
            case SHARED_NOTEBOOK_IDS:
                // Returns the stored list itself rather than a copy, so changes made through it
                // affect this notebook.
                return this.sharedNotebookIds;
            case ACTIVE:
                return this.isActive();
            case PARENT_GUID:
                return this.getParentGuid();
        }
        throw new IllegalStateException();
    }
    
    public final boolean isActive()
    {
        return this.active;
    }
    
    /**
     * Generic setter: null clears the field's presence, and any other value is cast to the field's
     * type, so a value of the wrong type throws ClassCastException. For primitives, null only
     * clears the bit and leaves the old value in place; equals, compareTo and toString then ignore
     * it because they check the bit first.
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value)
    {
        NotebookField notebookField = (NotebookField) field;
        switch (notebookField)
        {
            case GUID:
                if (value == null)
                {
                    this.guid = null;
                }
                else
                {
                    this.guid = (String) value;
                }
                return;
            case NAME:
                if (value == null)
                {
                    this.name = null;
                }
                else
                {
                    this.name = (String) value;
                }
                return;
            case USN:
                if (value == null)
                {
                    this.setUsnSet(false);
                }
                else
                {
                    // Unboxing through setUsn sets both the value and the presence bit; a
                    // non-Integer value fails the cast.
                    this.setUsn(((Integer) value).intValue());
                }
                return;
            case DEFAULT_NOTEBOOK:
                if (value == null)
                {
                    this.setDefaultNotebookSet(false);
                }
                else
                {
                    this.setDefaultNotebook(((Boolean) value).booleanValue());
                }
                return;
            case CREATE_TIME:
                if (value == null)
                {
                    this.createTime = null;
                }
                else
                {
                    this.createTime = (String) value;
                }
                return;
            case MODIFY_TIME:
                if (value == null)
                {
                    this.modifyTime = null;
                }
                else
                {
                    this.modifyTime = (String) value;
                }
                return;
            case DELETE_TIME:
                if (value == null)
                {
                    this.deleteTime = null;
                }
                else
                {
                    this.deleteTime = (String) value;
                }
                return;
            case PUBLISHING:
                if (value == null)
                {
                    this.publishing = null;
                }
                else
                {
                    this.publishing = (Publishing) value;
                }
                return;
            case PUBLISHED:
                if (value == null)
                {
                    this.setPublishedSet(false);
                }
                else
                {
                    // Sets the value and the bit directly, with the same effect as the setters
                    // used for usn and active.
                    this.published = ((Boolean) value).booleanValue();
                    this.setPublishedSet(true);
                }
                return;
            case SHARED_NOTEBOOK_IDS:
                if (value == null)
                {
                    this.sharedNotebookIds = null;
                }
                else
                {
                    // Stores the caller's list without copying it, so later changes to that list
                    // show up in this notebook.
                    this.sharedNotebookIds = (List) value;
                }
                return;
            case ACTIVE:
                if (value == null)
                {
                    this.setActiveSet(false);
                }
                else
                {
                    this.setActive(((Boolean) value).booleanValue());
                }
                return;
            case PARENT_GUID:
                if (value == null)
                {
                    this.parentGuid = null;
                }
                else
                {
                    this.parentGuid = (String) value;
                }
                return;
        }
    }
    
    /**
     * Lists only the present fields, as name:value pairs in id order separated by ", ", with first
     * tracking whether a separator is needed. For example, a notebook with only name "Work" and
     * usn 3 set prints Notebook(name:Work, usn:3), and an empty one prints Notebook().
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("Notebook(");
        boolean first = true;
        
        if (isGuidSet())
        {
            sb.append("guid:");
            if (this.guid == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append(this.guid);
            }
            first = false;
        }
        if (isNameSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("name:");
            if (this.name == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append(this.name);
            }
            first = false;
        }
        if (isUsnSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("usn:");
            // The value is printed only when its bit is set, so an unset usn never appears, even
            // when it holds a non-zero leftover value.
            sb.append(this.usn);
            first = false;
        }
        if (isDefaultNotebookSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("defaultNotebook:");
            sb.append(this.defaultNotebook);
            first = false;
        }
        if (isCreateTimeSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("createTime:");
            if (this.createTime == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append(this.createTime);
            }
            first = false;
        }
        if (isModifyTimeSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("modifyTime:");
            if (this.modifyTime == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append(this.modifyTime);
            }
            first = false;
        }
        if (isDeleteTimeSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("deleteTime:");
            if (this.deleteTime == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append(this.deleteTime);
            }
            first = false;
        }
        if (isPublishingSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("publishing:");
            if (this.publishing == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append(this.publishing);
            }
            first = false;
        }
        if (isPublishedSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("published:");
            sb.append(this.published);
            first = false;
        }
        if (isSharedNotebookIdsSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("sharedNotebookIds:");
            if (this.sharedNotebookIds == null)
            {
                sb.append("null");
            }
            else
            {
                // Uses the list's own toString, which prints the elements in brackets in list
                // order.
                sb.append(this.sharedNotebookIds);
            }
            first = false;
        }
        if (isActiveSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("active:");
            sb.append(this.active);
            first = false;
        }
        // This is the last field, so first does not need to be updated after it.
        if (isParentGuidSet())
        {
            if (!first)
            {
                sb.append(", ");
            }
            sb.append("parentGuid:");
            if (this.parentGuid == null)
            {
                sb.append("null");
            }
            else
            {
                sb.append(this.parentGuid);
            }
        }
        sb.append(")");
        return sb.toString();
    }
    
    public final boolean isActiveSet()
    {
        // Reads bit 3; the bit is set by setActive or setActiveSet(true) and cleared by clear or
        // setActiveSet(false).
        return this.__isset_bit_vector.get(__ACTIVE_ISSET_ID);
    }
    
    public final String getParentGuid()
    {
        return this.parentGuid;
    }
    
    /**
     * Presence means non-null, as for every object field of this struct.
     */
    public final boolean isParentGuidSet()
    {
        return this.parentGuid != null;
    }
}
