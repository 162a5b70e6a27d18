/*
 * Holds one batch of sync results as a Thrift struct: a required timestamp string and update
 * count, an optional high update sequence number, seven optional lists of changed objects (Note,
 * Page, Notebook, Tag, SavedSearch, Resource and ExpungedItem), and seven optional lists of
 * strings typed as Guid for removed ones. Presence of the string and list fields is tracked by
 * being non-null, while the two int fields use bits 0 and 1 of a BitSet. These presence checks
 * drive the copy constructor, equals, compareTo and toString. Wire input and output go through
 * read and write, which pick a serializer by the protocol's scheme class from a map filled in the
 * static block. That block also publishes per-field metadata to Thrift's global registry, and the
 * generic TBase accessors setFieldValue, getFieldValue and isSet switch on SyncChunkField to reach
 * the same fields.
 */
package com.huawei.notebook.rpc;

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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * The fields are public and can be assigned directly, but for the two int fields a direct
 * assignment does not mark them present; after writing chunkHighUsn by hand,
 * setChunkHighUsnIsSet(true) is needed before isChunkHighUsnSet, equals, compareTo and toString
 * treat it as present.
 */
public class SyncChunk implements Serializable, Cloneable, TBase {
    /**
     * Struct descriptor handed to the protocol when this struct is written; its name is the one
     * peers see on the wire.
     */
    static final TStruct STRUCT_DESC = new TStruct("SyncChunk");
    /**
     * Each field descriptor pairs the wire name with a Thrift type code (11 string, 8 i32, 15
     * list) and a field id from 1 to 17; readers match fields by id, so changing an id breaks
     * compatibility with peers that use the existing numbering.
     */
    static final TField CURRENT_TIME_FIELD_DESC = new TField("currentTime", (byte) 11, (short) 1);
    static final TField CHUNK_HIGH_USN_FIELD_DESC = new TField("chunkHighUsn", (byte) 8, (short) 2);
    static final TField UPDATE_COUNT_FIELD_DESC = new TField("updateCount", (byte) 8, (short) 3);
    static final TField NOTES_FIELD_DESC = new TField("notes", (byte) 15, (short) 4);
    static final TField PAGES_FIELD_DESC = new TField("pages", (byte) 15, (short) 5);
    static final TField NOTEBOOKS_FIELD_DESC = new TField("notebooks", (byte) 15, (short) 6);
    static final TField TAGS_FIELD_DESC = new TField("tags", (byte) 15, (short) 7);
    static final TField SEARCHES_FIELD_DESC = new TField("searches", (byte) 15, (short) 8);
    static final TField RESOURCES_FIELD_DESC = new TField("resources", (byte) 15, (short) 9);
    static final TField EXPUNGED_NOTES_FIELD_DESC = new TField("expungedNotes", (byte) 15, (short) 10);
    static final TField EXPUNGED_RESOURCES_FIELD_DESC = new TField("expungedResources", (byte) 15, (short) 11);
    static final TField EXPUNGED_PAGES_FIELD_DESC = new TField("expungedPages", (byte) 15, (short) 12);
    static final TField EXPUNGED_NOTEBOOKS_FIELD_DESC = new TField("expungedNotebooks", (byte) 15, (short) 13);
    static final TField EXPUNGED_TAGS_FIELD_DESC = new TField("expungedTags", (byte) 15, (short) 14);
    static final TField EXPUNGED_SEARCHES_FIELD_DESC = new TField("expungedSearches", (byte) 15, (short) 15);
    static final TField LINKED_NOTEBOOKS_FIELD_DESC = new TField("linkedNotebooks", (byte) 15, (short) 16);
    static final TField EXPUNGED_LINKED_NOTEBOOKS_FIELD_DESC = new TField("expungedLinkedNotebooks", (byte) 15, (short) 17);
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to the factory that serializes this
     * struct; the initializer here runs before the static block below because static initializers
     * run in textual order, so the puts there find a live map.
     */
    private static final Map SCHEME_FACTORY_MAP = new HashMap();
    /**
     * Required timestamp string; null means absent, and validate rejects a struct whose
     * currentTime is null.
     */
    public String currentTime;
    /**
     * Optional int whose presence lives in bit 0 of SET_FIELDS_BITS, because an int cannot be
     * null; a value of 0 is therefore distinct from absent.
     */
    public int chunkHighUsn;
    /**
     * Int whose presence lives in bit 1 of SET_FIELDS_BITS; isEqualTo compares it without looking
     * at that bit, while compareTo and isSet do consult the bit.
     */
    public int updateCount;
    /**
     * For every list field, null means absent and an empty list means present with no elements;
     * the two cases compare unequal in isEqualTo and sort differently in compareTo.
     */
    public List notes;
    public List pages;
    public List notebooks;
    public List tags;
    public List searches;
    public List resources;
    /**
     * The expunged lists hold strings typed as Guid in the metadata; the copy constructor shares
     * these strings rather than rebuilding them.
     */
    public List expungedNotes;
    public List expungedResources;
    public List expungedPages;
    public List expungedNotebooks;
    public List expungedTags;
    public List expungedSearches;
    /**
     * Holds ExpungedItem structs, which the copy constructor and the metadata both treat as struct
     * elements, unlike the string lists around it.
     */
    public List linkedNotebooks;
    public List expungedLinkedNotebooks;
    /**
     * Unmodifiable field-to-metadata map built once in the static block; callers cannot add or
     * replace entries.
     */
    public static final Map FIELD_META_DATA_MAP;
    /**
     * Bit 0 marks chunkHighUsn present and bit 1 marks updateCount present; the constructor
     * argument 2 is only a size hint, and both bits start cleared, so a new instance has neither
     * int set.
     */
    private BitSet SET_FIELDS_BITS = new BitSet(2);
    /**
     * Lists the fifteen fields whose metadata requirement is optional, which is every field except
     * currentTime and updateCount.
     */
    private SyncChunkField[] OPTIONAL_FIELDS = {SyncChunkField.CHUNK_HIGH_USN, SyncChunkField.NOTES, SyncChunkField.PAGES, SyncChunkField.NOTEBOOKS, SyncChunkField.TAGS, SyncChunkField.SEARCHES, SyncChunkField.RESOURCES, SyncChunkField.EXPUNGED_NOTES, SyncChunkField.EXPUNGED_RESOURCES, SyncChunkField.EXPUNGED_PAGES, SyncChunkField.EXPUNGED_NOTEBOOKS, SyncChunkField.EXPUNGED_TAGS, SyncChunkField.EXPUNGED_SEARCHES, SyncChunkField.LINKED_NOTEBOOKS, SyncChunkField.EXPUNGED_LINKED_NOTEBOOKS};

    /**
     * True only after setChunkHighUsnIsSet(true) or setFieldValue with a non-null value;
     * construction, clear and a null setFieldValue leave or make it false.
     */
    public final boolean isChunkHighUsnSet() {
        return this.SET_FIELDS_BITS.get(0);
    }

    /**
     * Reads bit 1, the presence flag for updateCount, which clear resets and the copy constructor
     * copies from the source.
     */
    public final boolean isUpdateCountSet() {
        return this.SET_FIELDS_BITS.get(1);
    }

    /**
     * Private because the string's own nullness already serves as the flag; used by the copy
     * constructor, isSet, equals and compareTo.
     */
    private boolean isCurrentTimeSet() {
        return this.currentTime != null;
    }

    public final boolean isNotesSet() {
        return this.notes != null;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * struct; null when notes are absent.
     */
    public final List getNotes() {
        return this.notes;
    }

    public final boolean isPagesSet() {
        return this.pages != null;
    }

    public final boolean isNotebooksSet() {
        return this.notebooks != null;
    }

    /**
     * Returns the stored list by reference, or null when absent, the same as the other list
     * getters.
     */
    public final List getNotebooks() {
        return this.notebooks;
    }

    public final boolean isTagsSet() {
        return this.tags != null;
    }

    public final List getTags() {
        return this.tags;
    }

    public final boolean isSearchesSet() {
        return this.searches != null;
    }

    public final List getSearches() {
        return this.searches;
    }

    public final boolean isResourcesSet() {
        return this.resources != null;
    }

    public final boolean isExpungedNotesSet() {
        return this.expungedNotes != null;
    }

    public final List getExpungedNotes() {
        return this.expungedNotes;
    }

    public final boolean isExpungedResourcesSet() {
        return this.expungedResources != null;
    }

    public final boolean isExpungedPagesSet() {
        return this.expungedPages != null;
    }

    public final boolean isExpungedNotebooksSet() {
        return this.expungedNotebooks != null;
    }

    public final List getExpungedNotebooks() {
        return this.expungedNotebooks;
    }

    public final boolean isExpungedTagsSet() {
        return this.expungedTags != null;
    }

    public final List getExpungedTags() {
        return this.expungedTags;
    }

    public final boolean isExpungedSearchesSet() {
        return this.expungedSearches != null;
    }

    public final List getExpungedSearches() {
        return this.expungedSearches;
    }

    public final boolean isLinkedNotebooksSet() {
        return this.linkedNotebooks != null;
    }

    public final boolean isExpungedLinkedNotebooksSet() {
        return this.expungedLinkedNotebooks != null;
    }

    /**
     * Leaves every field absent: currentTime and all lists null, both presence bits clear and both
     * ints 0, so validate fails until currentTime is assigned.
     */
    public SyncChunk() {
    }

    /**
     * Deep copy. Struct list elements are rebuilt through their own copy constructors, so the copy
     * shares no Note, Page, Notebook, Tag, SavedSearch, Resource or ExpungedItem with the source.
     * String elements and currentTime are shared as-is, since Java strings are immutable. Absent
     * lists stay null rather than becoming empty.
     */
    public SyncChunk(SyncChunk other) {
        // Clearing first and then OR-ing in the source bits makes this instance's presence flags
        // an exact copy of the source's, bit for bit.
        this.SET_FIELDS_BITS.clear();
        this.SET_FIELDS_BITS.or(other.SET_FIELDS_BITS);
        // An absent currentTime stays null here, keeping the copy's presence identical to the
        // source's.
        if (other.isCurrentTimeSet()) {
            this.currentTime = other.currentTime;
        }
        // Both ints are copied whether or not their bits are set, so an unset value that was
        // nonzero still carries over; presence comes from the bits copied above.
        this.chunkHighUsn = other.chunkHighUsn;
        this.updateCount = other.updateCount;
        // Each present list gets a fresh ArrayList, so adding to or removing from the copy's list
        // never changes the source's list, and absent lists stay null.
        if (other.isNotesSet()) {
            List __this__notes = new ArrayList();
            Iterator iterator = other.notes.iterator();
            while (iterator.hasNext()) {
                // The cast throws ClassCastException if the source list holds anything other than
                // Note, so a list filled with the wrong type fails here rather than at write time.
                com.huawei.resource.Note other_element = (com.huawei.resource.Note) iterator.next();
                // Each element is rebuilt through its own copy constructor, so how deep the copy
                // reaches inside a Note depends on that constructor.
                __this__notes.add(new com.huawei.resource.Note(other_element));
            }
            this.notes = __this__notes;
        }
        if (other.isPagesSet()) {
            List __this__pages = new ArrayList();
            Iterator iterator = other.pages.iterator();
            while (iterator.hasNext()) {
                com.huawei.resource.Page other_element = (com.huawei.resource.Page) iterator.next();
                __this__pages.add(new com.huawei.resource.Page(other_element));
            }
            this.pages = __this__pages;
        }
        if (other.isNotebooksSet()) {
            List __this__notebooks = new ArrayList();
            Iterator iterator = other.notebooks.iterator();
            while (iterator.hasNext()) {
                com.huawei.resource.Notebook other_element = (com.huawei.resource.Notebook) iterator.next();
                __this__notebooks.add(new com.huawei.resource.Notebook(other_element));
            }
            this.notebooks = __this__notebooks;
        }
        if (other.isTagsSet()) {
            List __this__tags = new ArrayList();
            Iterator iterator = other.tags.iterator();
            while (iterator.hasNext()) {
                com.huawei.resource.Tag other_element = (com.huawei.resource.Tag) iterator.next();
                __this__tags.add(new com.huawei.resource.Tag(other_element));
            }
            this.tags = __this__tags;
        }
        if (other.isSearchesSet()) {
            List __this__searches = new ArrayList();
            Iterator iterator = other.searches.iterator();
            while (iterator.hasNext()) {
                com.huawei.resource.SavedSearch other_element = (com.huawei.resource.SavedSearch) iterator.next();
                __this__searches.add(new com.huawei.resource.SavedSearch(other_element));
            }
            this.searches = __this__searches;
        }
        if (other.isResourcesSet()) {
            List __this__resources = new ArrayList();
            Iterator iterator = other.resources.iterator();
            while (iterator.hasNext()) {
                com.huawei.resource.Resource other_element = (com.huawei.resource.Resource) iterator.next();
                __this__resources.add(new com.huawei.resource.Resource(other_element));
            }
            this.resources = __this__resources;
        }
        if (other.isExpungedNotesSet()) {
            List __this__expungedNotes = new ArrayList();
            Iterator iterator = other.expungedNotes.iterator();
            while (iterator.hasNext()) {
                // The string is added as-is; the list is new, but its elements are shared with the
                // source.
                String other_element = (String) iterator.next();
                __this__expungedNotes.add(other_element);
            }
            this.expungedNotes = __this__expungedNotes;
        }
        if (other.isExpungedResourcesSet()) {
            List __this__expungedResources = new ArrayList();
            Iterator iterator = other.expungedResources.iterator();
            while (iterator.hasNext()) {
                String other_element = (String) iterator.next();
                __this__expungedResources.add(other_element);
            }
            this.expungedResources = __this__expungedResources;
        }
        if (other.isExpungedPagesSet()) {
            List __this__expungedPages = new ArrayList();
            Iterator iterator = other.expungedPages.iterator();
            while (iterator.hasNext()) {
                String other_element = (String) iterator.next();
                __this__expungedPages.add(other_element);
            }
            this.expungedPages = __this__expungedPages;
        }
        if (other.isExpungedNotebooksSet()) {
            List __this__expungedNotebooks = new ArrayList();
            Iterator iterator = other.expungedNotebooks.iterator();
            while (iterator.hasNext()) {
                String other_element = (String) iterator.next();
                __this__expungedNotebooks.add(other_element);
            }
            this.expungedNotebooks = __this__expungedNotebooks;
        }
        if (other.isExpungedTagsSet()) {
            List __this__expungedTags = new ArrayList();
            Iterator iterator = other.expungedTags.iterator();
            while (iterator.hasNext()) {
                String other_element = (String) iterator.next();
                __this__expungedTags.add(other_element);
            }
            this.expungedTags = __this__expungedTags;
        }
        if (other.isExpungedSearchesSet()) {
            List __this__expungedSearches = new ArrayList();
            Iterator iterator = other.expungedSearches.iterator();
            while (iterator.hasNext()) {
                String other_element = (String) iterator.next();
                __this__expungedSearches.add(other_element);
            }
            this.expungedSearches = __this__expungedSearches;
        }
        if (other.isLinkedNotebooksSet()) {
            List __this__linkedNotebooks = new ArrayList();
            Iterator iterator = other.linkedNotebooks.iterator();
            while (iterator.hasNext()) {
                // Elements of linkedNotebooks are ExpungedItem structs, so they are rebuilt
                // through ExpungedItem's copy constructor rather than shared.
                com.huawei.resource.ExpungedItem other_element = (com.huawei.resource.ExpungedItem) iterator.next();
                __this__linkedNotebooks.add(new com.huawei.resource.ExpungedItem(other_element));
            }
            this.linkedNotebooks = __this__linkedNotebooks;
        }
        if (other.isExpungedLinkedNotebooksSet()) {
            List __this__expungedLinkedNotebooks = new ArrayList();
            Iterator iterator = other.expungedLinkedNotebooks.iterator();
            while (iterator.hasNext()) {
                String other_element = (String) iterator.next();
                __this__expungedLinkedNotebooks.add(other_element);
            }
            this.expungedLinkedNotebooks = __this__expungedLinkedNotebooks;
        }
    }

    /**
     * Satisfies TBase by delegating to the copy constructor, so it has the same per-field copy
     * rules.
     */
    @Override
    public TBase deepCopy() {
        return new SyncChunk(this);
    }

    /**
     * Returns the struct to the state of a fresh instance, so validate fails afterwards until
     * currentTime is set again.
     */
    @Override
    public void clear() {
        this.currentTime = null;
        // The presence bit is cleared as well as the value being zeroed, so isChunkHighUsnSet is
        // false afterwards rather than reporting a present 0.
        setChunkHighUsnIsSet(false);
        this.chunkHighUsn = 0;
        setUpdateCountIsSet(false);
        this.updateCount = 0;
        this.notes = null;
        this.pages = null;
        this.notebooks = null;
        this.tags = null;
        this.searches = null;
        this.resources = null;
        this.expungedNotes = null;
        this.expungedResources = null;
        this.expungedPages = null;
        this.expungedNotebooks = null;
        this.expungedTags = null;
        this.expungedSearches = null;
        this.linkedNotebooks = null;
        this.expungedLinkedNotebooks = null;
    }

    /**
     * Returns 0 when the field is absent, so callers needing to tell 0 from absent must check
     * isChunkHighUsnSet first.
     */
    public final int getChunkHighUsn() {
        return this.chunkHighUsn;
    }

    /**
     * Returns null rather than an empty iterator when expungedNotes is absent, so callers must
     * null-check; a present empty list yields an iterator with no elements.
     */
    public final Iterator expungedNotesIterator() {
        if (this.expungedNotes == null) {
            return null;
        }
        return this.expungedNotes.iterator();
    }

    /**
     * Same null-when-absent rule as expungedNotesIterator, applied to expungedResources.
     */
    public final Iterator expungedResourcesIterator() {
        if (this.expungedResources == null) {
            return null;
        }
        return this.expungedResources.iterator();
    }

    public final Iterator expungedPagesIterator() {
        if (this.expungedPages == null) {
            return null;
        }
        return this.expungedPages.iterator();
    }

    public final Iterator expungedNotebooksIterator() {
        if (this.expungedNotebooks == null) {
            return null;
        }
        return this.expungedNotebooks.iterator();
    }

    public final Iterator expungedTagsIterator() {
        if (this.expungedTags == null) {
            return null;
        }
        return this.expungedTags.iterator();
    }

    public final Iterator expungedSearchesIterator() {
        if (this.expungedSearches == null) {
            return null;
        }
        return this.expungedSearches.iterator();
    }

    /**
     * Maps a wire field id to its SyncChunkField constant by delegating to
     * SyncChunkField.findByThriftId.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return SyncChunkField.findByThriftId(fieldId);
    }

    /**
     * Generic setter keyed by field constant; a null field throws NullPointerException when the
     * switch unboxes it, and a null value marks the field absent.
     */
    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        switch ((SyncChunkField) field) {
            case CURRENT_TIME:
                if (value == null) {
                    this.currentTime = null;
                    return;
                } else {
                    this.currentTime = (String) value;
                    return;
                }
            // A null value clears only the presence bit and leaves the stored int unchanged, so
            // getChunkHighUsn may still return the old number while isChunkHighUsnSet is false.
            case CHUNK_HIGH_USN:
                if (value == null) {
                    this.SET_FIELDS_BITS.clear(0);
                    return;
                } else {
                    // Casts to Integer, so passing a value of another boxed type throws
                    // ClassCastException; the bit is set after the value is stored.
                    this.chunkHighUsn = ((Integer) value).intValue();
                    setChunkHighUsnIsSet(true);
                    return;
                }
            case UPDATE_COUNT:
                if (value == null) {
                    this.SET_FIELDS_BITS.clear(1);
                    return;
                } else {
                    this.updateCount = ((Integer) value).intValue();
                    setUpdateCountIsSet(true);
                    return;
                }
            // List values are stored by reference, not copied, so later changes to the caller's
            // list show through this struct.
            case NOTES:
                if (value == null) {
                    this.notes = null;
                    return;
                } else {
                    this.notes = (List) value;
                    return;
                }
            case PAGES:
                if (value == null) {
                    this.pages = null;
                    return;
                } else {
                    this.pages = (List) value;
                    return;
                }
            case NOTEBOOKS:
                if (value == null) {
                    this.notebooks = null;
                    return;
                } else {
                    this.notebooks = (List) value;
                    return;
                }
            case TAGS:
                if (value == null) {
                    this.tags = null;
                    return;
                } else {
                    this.tags = (List) value;
                    return;
                }
            case SEARCHES:
                if (value == null) {
                    this.searches = null;
                    return;
                } else {
                    this.searches = (List) value;
                    return;
                }
            case RESOURCES:
                if (value == null) {
                    this.resources = null;
                    return;
                } else {
                    this.resources = (List) value;
                    return;
                }
            case EXPUNGED_NOTES:
                if (value == null) {
                    this.expungedNotes = null;
                    return;
                } else {
                    this.expungedNotes = (List) value;
                    return;
                }
            case EXPUNGED_RESOURCES:
                if (value == null) {
                    this.expungedResources = null;
                    return;
                } else {
                    this.expungedResources = (List) value;
                    return;
                }
            case EXPUNGED_PAGES:
                if (value == null) {
                    this.expungedPages = null;
                    return;
                } else {
                    this.expungedPages = (List) value;
                    return;
                }
            case EXPUNGED_NOTEBOOKS:
                if (value == null) {
                    this.expungedNotebooks = null;
                    return;
                } else {
                    this.expungedNotebooks = (List) value;
                    return;
                }
            case EXPUNGED_TAGS:
                if (value == null) {
                    this.expungedTags = null;
                    return;
                } else {
                    this.expungedTags = (List) value;
                    return;
                }
            case EXPUNGED_SEARCHES:
                if (value == null) {
                    this.expungedSearches = null;
                    return;
                } else {
                    this.expungedSearches = (List) value;
                    return;
                }
            case LINKED_NOTEBOOKS:
                if (value == null) {
                    this.linkedNotebooks = null;
                    return;
                } else {
                    this.linkedNotebooks = (List) value;
                    return;
                }
            case EXPUNGED_LINKED_NOTEBOOKS:
                if (value == null) {
                    this.expungedLinkedNotebooks = null;
                    return;
                } else {
                    this.expungedLinkedNotebooks = (List) value;
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Generic getter keyed by field constant; ints come back boxed and lists come back as the
     * stored objects, with null for absent lists or currentTime.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        switch ((SyncChunkField) field) {
            case CURRENT_TIME:
                return this.currentTime;
            case CHUNK_HIGH_USN:
                // Boxes the int even when the field is absent, so this returns 0 rather than null
                // for an unset chunkHighUsn; use isSet to tell the cases apart.
                return Integer.valueOf(getChunkHighUsn());
            case UPDATE_COUNT:
                return Integer.valueOf(this.updateCount);
            case NOTES:
                return getNotes();
            case PAGES:
                return this.pages;
            case NOTEBOOKS:
                return getNotebooks();
            case TAGS:
                return getTags();
            case SEARCHES:
                return getSearches();
            case RESOURCES:
                return this.resources;
            case EXPUNGED_NOTES:
                return getExpungedNotes();
            case EXPUNGED_RESOURCES:
                return this.expungedResources;
            case EXPUNGED_PAGES:
                return this.expungedPages;
            case EXPUNGED_NOTEBOOKS:
                return getExpungedNotebooks();
            case EXPUNGED_TAGS:
                return getExpungedTags();
            case EXPUNGED_SEARCHES:
                return getExpungedSearches();
            case LINKED_NOTEBOOKS:
                return this.linkedNotebooks;
            case EXPUNGED_LINKED_NOTEBOOKS:
                return this.expungedLinkedNotebooks;
            default:
                // Reached only by a SyncChunkField constant not listed above; a null field throws
                // NullPointerException from the switch before this point.
                throw new IllegalStateException();
        }
    }

    /**
     * Generic presence check; reports the same results as the individual isXSet methods, so ints
     * follow their bits and everything else follows non-null.
     */
    @Override
    public boolean isSet(TFieldIdEnum field) {
        SyncChunkField syncChunkField = (SyncChunkField) field;
        // Null is rejected up front with IllegalArgumentException, which gives a clearer error
        // than the NullPointerException the switch would raise.
        if (syncChunkField == null) {
            throw new IllegalArgumentException();
        }
        switch (syncChunkField) {
            case CURRENT_TIME:
                return isCurrentTimeSet();
            case CHUNK_HIGH_USN:
                return isChunkHighUsnSet();
            case UPDATE_COUNT:
                return isUpdateCountSet();
            case NOTES:
                return isNotesSet();
            case PAGES:
                return isPagesSet();
            case NOTEBOOKS:
                return isNotebooksSet();
            case TAGS:
                return isTagsSet();
            case SEARCHES:
                return isSearchesSet();
            case RESOURCES:
                return isResourcesSet();
            case EXPUNGED_NOTES:
                return isExpungedNotesSet();
            case EXPUNGED_RESOURCES:
                return isExpungedResourcesSet();
            case EXPUNGED_PAGES:
                return isExpungedPagesSet();
            case EXPUNGED_NOTEBOOKS:
                return isExpungedNotebooksSet();
            case EXPUNGED_TAGS:
                return isExpungedTagsSet();
            case EXPUNGED_SEARCHES:
                return isExpungedSearchesSet();
            case LINKED_NOTEBOOKS:
                return isLinkedNotebooksSet();
            case EXPUNGED_LINKED_NOTEBOOKS:
                return isExpungedLinkedNotebooksSet();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The instanceof test already fails for null, so the null check only short-circuits; all
     * comparison logic lives in isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof SyncChunk)) {
            return false;
        }
        return isEqualTo((SyncChunk) that);
    }

    /**
     * Compares field by field, returning false at the first difference; for each optional field,
     * both absent counts as equal, exactly one present counts as unequal, and both present
     * compares the values.
     */
    public final boolean isEqualTo(SyncChunk that) {
        if (that == null) {
            return false;
        }
        boolean this_present_currentTime = isCurrentTimeSet();
        boolean that_present_currentTime = that.isCurrentTimeSet();
        // With currentTime null on one side and set on the other, the inner test sees a missing
        // side and returns false; with both null, neither branch runs and comparison moves on.
        if (this_present_currentTime || that_present_currentTime) {
            if (!this_present_currentTime || !that_present_currentTime || !this.currentTime.equals(that.currentTime)) {
                return false;
            }
        }
        boolean this_present_chunkHighUsn = isChunkHighUsnSet();
        boolean that_present_chunkHighUsn = that.isChunkHighUsnSet();
        // The stored ints are compared only when both sides have bit 0 set, so two structs with
        // chunkHighUsn absent are equal even if the leftover ints differ.
        if ((this_present_chunkHighUsn || that_present_chunkHighUsn) && (!this_present_chunkHighUsn || !that_present_chunkHighUsn || this.chunkHighUsn != that.chunkHighUsn)) {
            return false;
        }
        // updateCount is required, so it is compared without a presence check
        if (this.updateCount != that.updateCount) {
            return false;
        }
        boolean this_present_notes = isNotesSet();
        boolean that_present_notes = that.isNotesSet();
        // List equality uses List.equals and so depends on each element's equals; for example,
        // notes as an empty list on one side and null on the other returns false because only one
        // side is present.
        if ((this_present_notes || that_present_notes) && (!this_present_notes || !that_present_notes || !this.notes.equals(that.notes))) {
            return false;
        }
        boolean this_present_pages = isPagesSet();
        boolean that_present_pages = that.isPagesSet();
        if ((this_present_pages || that_present_pages) && (!this_present_pages || !that_present_pages || !this.pages.equals(that.pages))) {
            return false;
        }
        boolean this_present_notebooks = isNotebooksSet();
        boolean that_present_notebooks = that.isNotebooksSet();
        if ((this_present_notebooks || that_present_notebooks) && (!this_present_notebooks || !that_present_notebooks || !this.notebooks.equals(that.notebooks))) {
            return false;
        }
        boolean this_present_tags = isTagsSet();
        boolean that_present_tags = that.isTagsSet();
        if ((this_present_tags || that_present_tags) && (!this_present_tags || !that_present_tags || !this.tags.equals(that.tags))) {
            return false;
        }
        boolean this_present_searches = isSearchesSet();
        boolean that_present_searches = that.isSearchesSet();
        if ((this_present_searches || that_present_searches) && (!this_present_searches || !that_present_searches || !this.searches.equals(that.searches))) {
            return false;
        }
        boolean this_present_resources = isResourcesSet();
        boolean that_present_resources = that.isResourcesSet();
        if ((this_present_resources || that_present_resources) && (!this_present_resources || !that_present_resources || !this.resources.equals(that.resources))) {
            return false;
        }
        boolean this_present_expungedNotes = isExpungedNotesSet();
        boolean that_present_expungedNotes = that.isExpungedNotesSet();
        if ((this_present_expungedNotes || that_present_expungedNotes) && (!this_present_expungedNotes || !that_present_expungedNotes || !this.expungedNotes.equals(that.expungedNotes))) {
            return false;
        }
        boolean this_present_expungedResources = isExpungedResourcesSet();
        boolean that_present_expungedResources = that.isExpungedResourcesSet();
        if ((this_present_expungedResources || that_present_expungedResources) && (!this_present_expungedResources || !that_present_expungedResources || !this.expungedResources.equals(that.expungedResources))) {
            return false;
        }
        boolean this_present_expungedPages = isExpungedPagesSet();
        boolean that_present_expungedPages = that.isExpungedPagesSet();
        if ((this_present_expungedPages || that_present_expungedPages) && (!this_present_expungedPages || !that_present_expungedPages || !this.expungedPages.equals(that.expungedPages))) {
            return false;
        }
        boolean this_present_expungedNotebooks = isExpungedNotebooksSet();
        boolean that_present_expungedNotebooks = that.isExpungedNotebooksSet();
        if ((this_present_expungedNotebooks || that_present_expungedNotebooks) && (!this_present_expungedNotebooks || !that_present_expungedNotebooks || !this.expungedNotebooks.equals(that.expungedNotebooks))) {
            return false;
        }
        boolean this_present_expungedTags = isExpungedTagsSet();
        boolean that_present_expungedTags = that.isExpungedTagsSet();
        if ((this_present_expungedTags || that_present_expungedTags) && (!this_present_expungedTags || !that_present_expungedTags || !this.expungedTags.equals(that.expungedTags))) {
            return false;
        }
        boolean this_present_expungedSearches = isExpungedSearchesSet();
        boolean that_present_expungedSearches = that.isExpungedSearchesSet();
        if ((this_present_expungedSearches || that_present_expungedSearches) && (!this_present_expungedSearches || !that_present_expungedSearches || !this.expungedSearches.equals(that.expungedSearches))) {
            return false;
        }
        boolean this_present_linkedNotebooks = isLinkedNotebooksSet();
        boolean that_present_linkedNotebooks = that.isLinkedNotebooksSet();
        if ((this_present_linkedNotebooks || that_present_linkedNotebooks) && (!this_present_linkedNotebooks || !that_present_linkedNotebooks || !this.linkedNotebooks.equals(that.linkedNotebooks))) {
            return false;
        }
        boolean this_present_expungedLinkedNotebooks = isExpungedLinkedNotebooksSet();
        boolean that_present_expungedLinkedNotebooks = that.isExpungedLinkedNotebooksSet();
        if ((this_present_expungedLinkedNotebooks || that_present_expungedLinkedNotebooks) && (!this_present_expungedLinkedNotebooks || !that_present_expungedLinkedNotebooks || !this.expungedLinkedNotebooks.equals(that.expungedLinkedNotebooks))) {
            return false;
        }
        return true;
    }

    /**
     * Every instance returns 0, so equal structs always share a hash code, and hash-based
     * collections place all SyncChunk keys in the same bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders structs field by field in id order; for each field, presence is compared first and
     * then the value if both are present, and the first nonzero result is returned.
     */
    @Override
    public int compareTo(Object other) {
        // A non-SyncChunk argument throws ClassCastException here, so the class-name comparison
        // below only separates SyncChunk from its subclasses.
        SyncChunk typedOther = (SyncChunk) other;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        // Boolean ordering puts false before true, so an absent field sorts first: this with
        // currentTime null against other with it set gives FALSE.compareTo(TRUE), which is -1.
        int lastComparison = Boolean.valueOf(isCurrentTimeSet()).compareTo(Boolean.valueOf(typedOther.isCurrentTimeSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when this side is present, which after the line above also
        // means the other side is present; a nonzero result ends the comparison.
        if (isCurrentTimeSet() && (lastComparison = TBaseHelper.compareTo(this.currentTime, typedOther.currentTime)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isChunkHighUsnSet()).compareTo(Boolean.valueOf(typedOther.isChunkHighUsnSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isChunkHighUsnSet() && (lastComparison = TBaseHelper.compareTo(this.chunkHighUsn, typedOther.chunkHighUsn)) != 0) {
            return lastComparison;
        }
        // Unlike isEqualTo, this comparison consults the updateCount presence bit, so two structs
        // with equal updateCount but different bits compare nonzero here while still being equal.
        lastComparison = Boolean.valueOf(isUpdateCountSet()).compareTo(Boolean.valueOf(typedOther.isUpdateCountSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isUpdateCountSet() && (lastComparison = TBaseHelper.compareTo(this.updateCount, typedOther.updateCount)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isNotesSet()).compareTo(Boolean.valueOf(typedOther.isNotesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // TBaseHelper compares lists by size first and then element by element, so a two-element
        // notes list sorts before a three-element one without the elements being looked at.
        if (isNotesSet() && (lastComparison = TBaseHelper.compareTo(this.notes, typedOther.notes)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isPagesSet()).compareTo(Boolean.valueOf(typedOther.isPagesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isPagesSet() && (lastComparison = TBaseHelper.compareTo(this.pages, typedOther.pages)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isNotebooksSet()).compareTo(Boolean.valueOf(typedOther.isNotebooksSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isNotebooksSet() && (lastComparison = TBaseHelper.compareTo(this.notebooks, typedOther.notebooks)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isTagsSet()).compareTo(Boolean.valueOf(typedOther.isTagsSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isTagsSet() && (lastComparison = TBaseHelper.compareTo(this.tags, typedOther.tags)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSearchesSet()).compareTo(Boolean.valueOf(typedOther.isSearchesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSearchesSet() && (lastComparison = TBaseHelper.compareTo(this.searches, typedOther.searches)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isResourcesSet()).compareTo(Boolean.valueOf(typedOther.isResourcesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isResourcesSet() && (lastComparison = TBaseHelper.compareTo(this.resources, typedOther.resources)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isExpungedNotesSet()).compareTo(Boolean.valueOf(typedOther.isExpungedNotesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isExpungedNotesSet() && (lastComparison = TBaseHelper.compareTo(this.expungedNotes, typedOther.expungedNotes)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isExpungedResourcesSet()).compareTo(Boolean.valueOf(typedOther.isExpungedResourcesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isExpungedResourcesSet() && (lastComparison = TBaseHelper.compareTo(this.expungedResources, typedOther.expungedResources)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isExpungedPagesSet()).compareTo(Boolean.valueOf(typedOther.isExpungedPagesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isExpungedPagesSet() && (lastComparison = TBaseHelper.compareTo(this.expungedPages, typedOther.expungedPages)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isExpungedNotebooksSet()).compareTo(Boolean.valueOf(typedOther.isExpungedNotebooksSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isExpungedNotebooksSet() && (lastComparison = TBaseHelper.compareTo(this.expungedNotebooks, typedOther.expungedNotebooks)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isExpungedTagsSet()).compareTo(Boolean.valueOf(typedOther.isExpungedTagsSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isExpungedTagsSet() && (lastComparison = TBaseHelper.compareTo(this.expungedTags, typedOther.expungedTags)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isExpungedSearchesSet()).compareTo(Boolean.valueOf(typedOther.isExpungedSearchesSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isExpungedSearchesSet() && (lastComparison = TBaseHelper.compareTo(this.expungedSearches, typedOther.expungedSearches)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isLinkedNotebooksSet()).compareTo(Boolean.valueOf(typedOther.isLinkedNotebooksSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isLinkedNotebooksSet() && (lastComparison = TBaseHelper.compareTo(this.linkedNotebooks, typedOther.linkedNotebooks)) != 0) {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isExpungedLinkedNotebooksSet()).compareTo(Boolean.valueOf(typedOther.isExpungedLinkedNotebooksSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isExpungedLinkedNotebooksSet() && (lastComparison = TBaseHelper.compareTo(this.expungedLinkedNotebooks, typedOther.expungedLinkedNotebooks)) != 0) {
            return lastComparison;
        }
        return 0;
    }

    /**
     * Picks the factory registered for the protocol's scheme class and lets its scheme fill this
     * struct; a scheme class with no entry in SCHEME_FACTORY_MAP makes the lookup return null.
     */
    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORY_MAP.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Mirrors read: the protocol's scheme class selects the factory, and that scheme writes this
     * struct's present fields to the protocol.
     */
    @Override
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEME_FACTORY_MAP.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Always prints currentTime (as null when absent) and updateCount, but prints chunkHighUsn
     * only when bit 0 is set and each list only when non-null; a fresh instance yields
     * SyncChunk(currentTime:null, updateCount:0).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SyncChunk(");
        sb.append("currentTime:");
        if (this.currentTime == null) {
            sb.append("null");
        } else {
            sb.append(this.currentTime);
        }
        if (isChunkHighUsnSet()) {
            sb.append(", ");
            sb.append("chunkHighUsn:");
            sb.append(this.chunkHighUsn);
        }
        sb.append(", ");
        sb.append("updateCount:");
        sb.append(this.updateCount);
        if (isNotesSet()) {
            sb.append(", ");
            sb.append("notes:");
            // isNotesSet already guarantees notes is non-null here, so only the else branch runs;
            // the same holds for each list block below.
            if (this.notes == null) {
                sb.append("null");
            } else {
                sb.append(this.notes);
            }
        }
        if (isPagesSet()) {
            sb.append(", ");
            sb.append("pages:");
            if (this.pages == null) {
                sb.append("null");
            } else {
                sb.append(this.pages);
            }
        }
        if (isNotebooksSet()) {
            sb.append(", ");
            sb.append("notebooks:");
            if (this.notebooks == null) {
                sb.append("null");
            } else {
                sb.append(this.notebooks);
            }
        }
        if (isTagsSet()) {
            sb.append(", ");
            sb.append("tags:");
            if (this.tags == null) {
                sb.append("null");
            } else {
                sb.append(this.tags);
            }
        }
        if (isSearchesSet()) {
            sb.append(", ");
            sb.append("searches:");
            if (this.searches == null) {
                sb.append("null");
            } else {
                sb.append(this.searches);
            }
        }
        if (isResourcesSet()) {
            sb.append(", ");
            sb.append("resources:");
            if (this.resources == null) {
                sb.append("null");
            } else {
                sb.append(this.resources);
            }
        }
        if (isExpungedNotesSet()) {
            sb.append(", ");
            sb.append("expungedNotes:");
            if (this.expungedNotes == null) {
                sb.append("null");
            } else {
                sb.append(this.expungedNotes);
            }
        }
        if (isExpungedResourcesSet()) {
            sb.append(", ");
            sb.append("expungedResources:");
            if (this.expungedResources == null) {
                sb.append("null");
            } else {
                sb.append(this.expungedResources);
            }
        }
        if (isExpungedPagesSet()) {
            sb.append(", ");
            sb.append("expungedPages:");
            if (this.expungedPages == null) {
                sb.append("null");
            } else {
                sb.append(this.expungedPages);
            }
        }
        if (isExpungedNotebooksSet()) {
            sb.append(", ");
            sb.append("expungedNotebooks:");
            if (this.expungedNotebooks == null) {
                sb.append("null");
            } else {
                sb.append(this.expungedNotebooks);
            }
        }
        if (isExpungedTagsSet()) {
            sb.append(", ");
            sb.append("expungedTags:");
            if (this.expungedTags == null) {
                sb.append("null");
            } else {
                sb.append(this.expungedTags);
            }
        }
        if (isExpungedSearchesSet()) {
            sb.append(", ");
            sb.append("expungedSearches:");
            if (this.expungedSearches == null) {
                sb.append("null");
            } else {
                sb.append(this.expungedSearches);
            }
        }
        if (isLinkedNotebooksSet()) {
            sb.append(", ");
            sb.append("linkedNotebooks:");
            if (this.linkedNotebooks == null) {
                sb.append("null");
            } else {
                sb.append(this.linkedNotebooks);
            }
        }
        if (isExpungedLinkedNotebooksSet()) {
            sb.append(", ");
            sb.append("expungedLinkedNotebooks:");
            if (this.expungedLinkedNotebooks == null) {
                sb.append("null");
            } else {
                sb.append(this.expungedLinkedNotebooks);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only that currentTime is present; it does not look at the updateCount bit, so a
     * struct with no updateCount set still passes.
     */
    public final void validate() throws TProtocolException {
        if (this.currentTime == null) {
            // The message embeds toString, so it lists every present field, which helps locate the
            // struct that failed.
            throw new TProtocolException("Required field 'currentTime' was not present! Struct: " + toString());
        }
    }

    static {
        // Registers one factory per scheme class so read and write can dispatch on
        // iprot.getScheme() and oprot.getScheme(); these puts must run before any read or write.
        SCHEME_FACTORY_MAP.put(StandardScheme.class, new SyncChunkStandardSchemeFactory((byte) 0));
        SCHEME_FACTORY_MAP.put(TupleScheme.class, new SyncChunkTupleSchemeFactory((byte) 0));
        // EnumMap keeps entries in SyncChunkField declaration order, which gives metadata
        // consumers a fixed field order.
        Map tmpMap = new EnumMap(SyncChunkField.class);
        // The second argument is Thrift's requirement code, 1 for required and 2 for optional, so
        // currentTime and updateCount are marked required; the string typedef name Timestamp is
        // recorded alongside type code 11.
        tmpMap.put(SyncChunkField.CURRENT_TIME, new FieldMetaData("currentTime", (byte) 1, new FieldValueMetaData((byte) 11, "Timestamp")));
        tmpMap.put(SyncChunkField.CHUNK_HIGH_USN, new FieldMetaData("chunkHighUsn", (byte) 2, new FieldValueMetaData((byte) 8)));
        tmpMap.put(SyncChunkField.UPDATE_COUNT, new FieldMetaData("updateCount", (byte) 1, new FieldValueMetaData((byte) 8)));
        // A list of structs is described as type 15 wrapping a StructMetaData of type 12 with the
        // element class, which reflective tools use to build elements.
        tmpMap.put(SyncChunkField.NOTES, new FieldMetaData("notes", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.huawei.resource.Note.class))));
        tmpMap.put(SyncChunkField.PAGES, new FieldMetaData("pages", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.huawei.resource.Page.class))));
        tmpMap.put(SyncChunkField.NOTEBOOKS, new FieldMetaData("notebooks", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.huawei.resource.Notebook.class))));
        tmpMap.put(SyncChunkField.TAGS, new FieldMetaData("tags", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.huawei.resource.Tag.class))));
        tmpMap.put(SyncChunkField.SEARCHES, new FieldMetaData("searches", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.huawei.resource.SavedSearch.class))));
        tmpMap.put(SyncChunkField.RESOURCES, new FieldMetaData("resources", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.huawei.resource.Resource.class))));
        // Expunged lists are described as lists of type 11 strings carrying the typedef name Guid.
        tmpMap.put(SyncChunkField.EXPUNGED_NOTES, new FieldMetaData("expungedNotes", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, "Guid"))));
        tmpMap.put(SyncChunkField.EXPUNGED_RESOURCES, new FieldMetaData("expungedResources", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, "Guid"))));
        tmpMap.put(SyncChunkField.EXPUNGED_PAGES, new FieldMetaData("expungedPages", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, "Guid"))));
        tmpMap.put(SyncChunkField.EXPUNGED_NOTEBOOKS, new FieldMetaData("expungedNotebooks", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, "Guid"))));
        tmpMap.put(SyncChunkField.EXPUNGED_TAGS, new FieldMetaData("expungedTags", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, "Guid"))));
        tmpMap.put(SyncChunkField.EXPUNGED_SEARCHES, new FieldMetaData("expungedSearches", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, "Guid"))));
        tmpMap.put(SyncChunkField.LINKED_NOTEBOOKS, new FieldMetaData("linkedNotebooks", (byte) 2, new ListMetaData((byte) 15, new StructMetaData((byte) 12, com.huawei.resource.ExpungedItem.class))));
        tmpMap.put(SyncChunkField.EXPUNGED_LINKED_NOTEBOOKS, new FieldMetaData("expungedLinkedNotebooks", (byte) 2, new ListMetaData((byte) 15, new FieldValueMetaData((byte) 11, "Guid"))));
        // Wrapped as unmodifiable before publication, so neither this class nor callers can alter
        // the metadata after the static block finishes.
        FIELD_META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
        // Publishes the metadata under SyncChunk.class in Thrift's shared registry, where it can
        // be looked up by struct class.
        FieldMetaData.addStructMetaDataMap(SyncChunk.class, FIELD_META_DATA_MAP);
    }

    /**
     * Has no effect: currentTime's presence is its non-null value, so there is no bit to set, and
     * being static it cannot touch any instance.
     */
    public static void setCurrentTimeIsSet() {
    }

    /**
     * Writes bit 0 directly, so passing true marks chunkHighUsn present whatever the stored int
     * is, including a leftover value from before a null setFieldValue.
     */
    public final void setChunkHighUsnIsSet(boolean value) {
        this.SET_FIELDS_BITS.set(0, value);
    }

    /**
     * Writes bit 1, the presence flag for updateCount; setFieldValue calls this with true after
     * storing a non-null value.
     */
    public final void setUpdateCountIsSet(boolean value) {
        this.SET_FIELDS_BITS.set(1, value);
    }

    /**
     * Has no effect; each list's presence comes from the list being non-null, so marking a list
     * present means assigning it, and the empty static setters below behave the same way.
     */
    public static void setNotesIsSet() {
    }

    public static void setPagesIsSet() {
    }

    public static void setNotebooksIsSet() {
    }

    public static void setTagsIsSet() {
    }

    public static void setSearchesIsSet() {
    }

    public static void setResourcesIsSet() {
    }

    public static void setExpungedNotesIsSet() {
    }

    public static void setExpungedResourcesIsSet() {
    }

    public static void setExpungedPagesIsSet() {
    }

    public static void setExpungedNotebooksIsSet() {
    }

    public static void setExpungedTagsIsSet() {
    }

    public static void setExpungedSearchesIsSet() {
    }

    public static void setLinkedNotebooksIsSet() {
    }

    public static void setExpungedLinkedNotebooksIsSet() {
    }

    /**
     * Empty static hook with no effect; this and the other on...Read methods below change no state
     * when called.
     */
    public static void onCurrentTimeRead() {
    }

    public static void onExpungedLinkedNotebooksRead() {
    }

    public static void onExpungedNotebooksRead() {
    }

    public static void onExpungedNotesRead() {
    }

    public static void onExpungedPagesRead() {
    }

    public static void onExpungedResourcesRead() {
    }

    public static void onExpungedSearchesRead() {
    }

    public static void onExpungedTagsRead() {
    }

    public static void onLinkedNotebooksRead() {
    }

    public static void onNotebooksRead() {
    }

    public static void onNotesRead() {
    }

    public static void onPagesRead() {
    }

    public static void onResourcesRead() {
    }

    public static void onSearchesRead() {
    }

    public static void onTagsRead() {
    }
}
