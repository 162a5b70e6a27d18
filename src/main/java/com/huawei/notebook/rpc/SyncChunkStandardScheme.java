/*
 * Serializes and deserializes a SyncChunk with Thrift's field-tagged standard encoding. read walks
 * the incoming fields until the stop marker. For each field it dispatches on the id, checks the
 * wire type and fills the matching SyncChunk field, skipping anything unknown or mistyped. write
 * emits fields in ascending id order from 1 to 17 and leaves out optional ones that are absent.
 * Both methods share SyncChunk's field descriptors and is-set flags; read calls validate after
 * decoding and write calls it before encoding.
 */
package com.huawei.notebook.rpc;

import java.util.ArrayList;
import java.util.List;

import com.huawei.resource.ExpungedItem;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.Page;
import com.huawei.resource.Resource;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Holds no fields of its own: all state lives in the SyncChunk and protocol passed to each call,
 * and instances come from SyncChunkStandardSchemeFactory.
 */
final class SyncChunkStandardScheme extends StandardScheme
{
    /**
     * Decodes into the given struct in place and touches only fields present in the stream, so a
     * list absent from the stream keeps whatever value the struct already held. Fields may arrive
     * in any order.
     */
    @Override
    public final void read(TProtocol iprot, TBase struct)
        throws TException
    {
        // Any TBase other than a SyncChunk fails here with ClassCastException before anything is
        // read.
        SyncChunk syncchunk = (SyncChunk)struct;
        // Paired with readStructEnd after the loop so the protocol can track nesting, which
        // matters because nested Note, Page and other structs are read inside this loop.
        iprot.readStructBegin();
        while(true)
        {
            // Each pass consumes one field header; the stop type is the only normal exit, so
            // otherwise the loop ends only by an exception thrown from a read.
            TField schemeField = iprot.readFieldBegin();
            // Thrift type codes: 0 = stop, 8 = i32, 11 = string, 15 = list
            if(schemeField.type == 0)
            {
                break;
            }
            // Within each case the wire type is checked before reading, and a mismatch is skipped
            // rather than failing; for example, field 2 arriving as a string is skipped and
            // chunkHighUsn stays unset.
            switch(schemeField.id)
            {
            case 1:
                if(schemeField.type == 11)
                {
                    syncchunk.currentTime = iprot.readString();
                    // The static hook for a field runs only after the value has been stored and is
                    // not reached when the field is skipped; every list case below follows the
                    // same order.
                    SyncChunk.onCurrentTimeRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 2:
                if(schemeField.type == 8)
                {
                    syncchunk.chunkHighUsn = iprot.readI32();
                    // A primitive cannot signal presence by null, so this flag records that field
                    // 2 arrived; write checks it to decide whether to emit chunkHighUsn.
                    syncchunk.setChunkHighUsnIsSet(true);
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 3:
                if(schemeField.type == 8)
                {
                    syncchunk.updateCount = iprot.readI32();
                    // Raising this flag is what lets the required-field check after the loop pass;
                    // without it the read throws even though the value was decoded.
                    syncchunk.setUpdateCountIsSet(true);
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 4:
                if(schemeField.type == 15)
                {
                    // Only the outer field type is checked here; the element type in the list
                    // header is not compared, so every element is decoded as a Note.
                    TList list = iprot.readListBegin();
                    // The declared count sizes the new list, and the field is replaced rather than
                    // appended to, so if id 4 appears twice only the second list survives. A
                    // negative count makes the ArrayList constructor throw
                    // IllegalArgumentException.
                    syncchunk.notes = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        // Each element decodes itself with its own read, consuming its bytes up to
                        // its own stop marker and leaving the stream at the next element.
                        Note note = new Note();
                        note.read(iprot);
                        syncchunk.notes.add(note);
                    }

                    // Closes the list opened above so protocols that keep nested state stay in
                    // step before the next field header.
                    iprot.readListEnd();
                    SyncChunk.onNotesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 5:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.pages = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        Page page = new Page();
                        page.read(iprot);
                        syncchunk.pages.add(page);
                    }

                    iprot.readListEnd();
                    SyncChunk.onPagesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 6:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.notebooks = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        Notebook notebook = new Notebook();
                        notebook.read(iprot);
                        syncchunk.notebooks.add(notebook);
                    }

                    iprot.readListEnd();
                    SyncChunk.onNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 7:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.tags = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        Tag tag = new Tag();
                        tag.read(iprot);
                        syncchunk.tags.add(tag);
                    }

                    iprot.readListEnd();
                    SyncChunk.onTagsRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 8:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.searches = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        SavedSearch search = new SavedSearch();
                        search.read(iprot);
                        syncchunk.searches.add(search);
                    }

                    iprot.readListEnd();
                    SyncChunk.onSearchesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 9:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    // Resources follow the same pattern as notes: a fresh list sized from the
                    // header, one nested struct read per element.
                    syncchunk.resources = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        Resource resource = new Resource();
                        resource.read(iprot);
                        syncchunk.resources.add(resource);
                    }

                    iprot.readListEnd();
                    SyncChunk.onResourcesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 10:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    // String lists are filled straight from readString with no filtering, so empty
                    // or repeated strings are kept as they arrive; ids 11 to 15 and 17 do the
                    // same.
                    syncchunk.expungedNotes = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        String value = iprot.readString();
                        syncchunk.expungedNotes.add(value);
                    }

                    iprot.readListEnd();
                    SyncChunk.onExpungedNotesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 11:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.expungedResources = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        String value = iprot.readString();
                        syncchunk.expungedResources.add(value);
                    }

                    iprot.readListEnd();
                    SyncChunk.onExpungedResourcesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 12:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.expungedPages = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        String value = iprot.readString();
                        syncchunk.expungedPages.add(value);
                    }

                    iprot.readListEnd();
                    SyncChunk.onExpungedPagesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 13:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.expungedNotebooks = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        String value = iprot.readString();
                        syncchunk.expungedNotebooks.add(value);
                    }

                    iprot.readListEnd();
                    SyncChunk.onExpungedNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 14:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.expungedTags = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        String value = iprot.readString();
                        syncchunk.expungedTags.add(value);
                    }

                    iprot.readListEnd();
                    SyncChunk.onExpungedTagsRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 15:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.expungedSearches = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        String value = iprot.readString();
                        syncchunk.expungedSearches.add(value);
                    }

                    iprot.readListEnd();
                    SyncChunk.onExpungedSearchesRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 16:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.linkedNotebooks = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        // Field 16 is decoded element by element as ExpungedItem structs, the same
                        // type write emits for linkedNotebooks.
                        ExpungedItem item = new ExpungedItem();
                        item.read(iprot);
                        syncchunk.linkedNotebooks.add(item);
                    }

                    iprot.readListEnd();
                    SyncChunk.onLinkedNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            case 17:
                if(schemeField.type == 15)
                {
                    TList list = iprot.readListBegin();
                    syncchunk.expungedLinkedNotebooks = new ArrayList<>(list.size);
                    for(int i = 0; i < list.size; i++)
                    {
                        String value = iprot.readString();
                        syncchunk.expungedLinkedNotebooks.add(value);
                    }

                    iprot.readListEnd();
                    SyncChunk.onExpungedLinkedNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(iprot, schemeField.type);
                break;

            default:
                // Unknown ids are skipped whole, including any nested lists or structs, which
                // keeps the stream aligned on the next field header.
                TProtocolUtil.skip(iprot, schemeField.type);
                break;
            }
            // Runs for every field, matched or skipped, to balance readFieldBegin.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Checked only after the stop marker because fields may arrive in any order; updateCount
        // is the only field read requires. Example: a stream with ids 1, 2 and 4 but no 3 decodes
        // fully and then throws here.
        if(!syncchunk.isUpdateCountSet())
        {
            throw new TProtocolException("Required field 'updateCount' was not found in serialized data! Struct: "
                    + toString());
        }
        // Runs last so that any checks it makes see the fully populated struct.
        syncchunk.validate();
    }

    /**
     * Unlike read, which accepts any order, this always writes fields in ascending id order and
     * ends with a stop marker.
     */
    @Override
    public final void write(TProtocol oprot, TBase struct)
        throws TException
    {
        SyncChunk syncchunk = (SyncChunk)struct;
        // Validating before writeStructBegin means a struct that fails validation throws before
        // any bytes reach the protocol.
        syncchunk.validate();
        oprot.writeStructBegin(SyncChunk.STRUCT_DESC);
        // currentTime is an object field, so being non-null alone decides whether it is sent.
        if(syncchunk.currentTime != null)
        {
            oprot.writeFieldBegin(SyncChunk.CURRENT_TIME_FIELD_DESC);
            oprot.writeString(syncchunk.currentTime);
            oprot.writeFieldEnd();
        }
        // Presence of this primitive comes from its is-set flag, not its value, so a set value of
        // 0 is still written.
        if(syncchunk.isChunkHighUsnSet())
        {
            oprot.writeFieldBegin(SyncChunk.CHUNK_HIGH_USN_FIELD_DESC);
            oprot.writeI32(syncchunk.chunkHighUsn);
            oprot.writeFieldEnd();
        }
        // Written unconditionally, so every encoded chunk carries field 3 and passes read's
        // required-field check.
        oprot.writeFieldBegin(SyncChunk.UPDATE_COUNT_FIELD_DESC);
        oprot.writeI32(syncchunk.updateCount);
        oprot.writeFieldEnd();
        // A list is sent only when it is both non-null and flagged as set. Its header carries
        // element type 12, Thrift's struct type, and the list size, which must equal the number of
        // elements written after it.
        if(syncchunk.notes != null && syncchunk.isNotesSet())
        {
            TList list = new TList((byte)12, syncchunk.notes.size());
            oprot.writeFieldBegin(SyncChunk.NOTES_FIELD_DESC);
            oprot.writeListBegin(list);
            // Each element is cast to Note as the loop runs, so a foreign element fails with
            // ClassCastException after the list header is already written.
            for(Note note : (List<Note>)syncchunk.notes)
            {
                note.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Pages, notebooks, tags, searches and resources use the same null-and-flag rule, each
        // placed so output order follows ids 5 to 9.
        if(syncchunk.pages != null && syncchunk.isPagesSet())
        {
            TList list = new TList((byte)12, syncchunk.pages.size());
            oprot.writeFieldBegin(SyncChunk.PAGES_FIELD_DESC);
            oprot.writeListBegin(list);
            for(Page page : (List<Page>)syncchunk.pages)
            {
                page.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.notebooks != null && syncchunk.isNotebooksSet())
        {
            TList list = new TList((byte)12, syncchunk.notebooks.size());
            oprot.writeFieldBegin(SyncChunk.NOTEBOOKS_FIELD_DESC);
            oprot.writeListBegin(list);
            for(Notebook notebook : (List<Notebook>)syncchunk.notebooks)
            {
                notebook.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.tags != null && syncchunk.isTagsSet())
        {
            TList list = new TList((byte)12, syncchunk.tags.size());
            oprot.writeFieldBegin(SyncChunk.TAGS_FIELD_DESC);
            oprot.writeListBegin(list);
            for(Tag tag : (List<Tag>)syncchunk.tags)
            {
                tag.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.searches != null && syncchunk.isSearchesSet())
        {
            TList list = new TList((byte)12, syncchunk.searches.size());
            oprot.writeFieldBegin(SyncChunk.SEARCHES_FIELD_DESC);
            oprot.writeListBegin(list);
            for(SavedSearch search : (List<SavedSearch>)syncchunk.searches)
            {
                search.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.resources != null && syncchunk.isResourcesSet())
        {
            TList list = new TList((byte)12, syncchunk.resources.size());
            oprot.writeFieldBegin(SyncChunk.RESOURCES_FIELD_DESC);
            oprot.writeListBegin(list);
            for(Resource resource : (List<Resource>)syncchunk.resources)
            {
                resource.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.expungedNotes != null && syncchunk.isExpungedNotesSet())
        {
            // String lists put element type 11 in the header, matching read, which calls
            // readString once per element.
            TList list = new TList((byte)11, syncchunk.expungedNotes.size());
            oprot.writeFieldBegin(SyncChunk.EXPUNGED_NOTES_FIELD_DESC);
            oprot.writeListBegin(list);
            for(String value : (List<String>)syncchunk.expungedNotes)
            {
                oprot.writeString(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.expungedResources != null && syncchunk.isExpungedResourcesSet())
        {
            TList list = new TList((byte)11, syncchunk.expungedResources.size());
            oprot.writeFieldBegin(SyncChunk.EXPUNGED_RESOURCES_FIELD_DESC);
            oprot.writeListBegin(list);
            for(String value : (List<String>)syncchunk.expungedResources)
            {
                oprot.writeString(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.expungedPages != null && syncchunk.isExpungedPagesSet())
        {
            TList list = new TList((byte)11, syncchunk.expungedPages.size());
            oprot.writeFieldBegin(SyncChunk.EXPUNGED_PAGES_FIELD_DESC);
            oprot.writeListBegin(list);
            for(String value : (List<String>)syncchunk.expungedPages)
            {
                oprot.writeString(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.expungedNotebooks != null && syncchunk.isExpungedNotebooksSet())
        {
            TList list = new TList((byte)11, syncchunk.expungedNotebooks.size());
            oprot.writeFieldBegin(SyncChunk.EXPUNGED_NOTEBOOKS_FIELD_DESC);
            oprot.writeListBegin(list);
            for(String value : (List<String>)syncchunk.expungedNotebooks)
            {
                oprot.writeString(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.expungedTags != null && syncchunk.isExpungedTagsSet())
        {
            TList list = new TList((byte)11, syncchunk.expungedTags.size());
            oprot.writeFieldBegin(SyncChunk.EXPUNGED_TAGS_FIELD_DESC);
            oprot.writeListBegin(list);
            for(String value : (List<String>)syncchunk.expungedTags)
            {
                oprot.writeString(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.expungedSearches != null && syncchunk.isExpungedSearchesSet())
        {
            TList list = new TList((byte)11, syncchunk.expungedSearches.size());
            oprot.writeFieldBegin(SyncChunk.EXPUNGED_SEARCHES_FIELD_DESC);
            oprot.writeListBegin(list);
            for(String value : (List<String>)syncchunk.expungedSearches)
            {
                oprot.writeString(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if(syncchunk.linkedNotebooks != null && syncchunk.isLinkedNotebooksSet())
        {
            TList list = new TList((byte)12, syncchunk.linkedNotebooks.size());
            oprot.writeFieldBegin(SyncChunk.LINKED_NOTEBOOKS_FIELD_DESC);
            oprot.writeListBegin(list);
            for(ExpungedItem item : (List<ExpungedItem>)syncchunk.linkedNotebooks)
            {
                item.write(oprot);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Field 17 is the last optional field, so its block must stay just before the stop marker
        // to keep ascending id order.
        if(syncchunk.expungedLinkedNotebooks != null && syncchunk.isExpungedLinkedNotebooksSet())
        {
            TList list = new TList((byte)11, syncchunk.expungedLinkedNotebooks.size());
            oprot.writeFieldBegin(SyncChunk.EXPUNGED_LINKED_NOTEBOOKS_FIELD_DESC);
            oprot.writeListBegin(list);
            for(String value : (List<String>)syncchunk.expungedLinkedNotebooks)
            {
                oprot.writeString(value);
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends read's loop; without it a reader would treat whatever
        // follows as another field header.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Kept private; the package-private byte constructor below is the path the factory uses.
     */
    private SyncChunkStandardScheme()
    {
    }

    /**
     * The byte argument is ignored and only gives this constructor a signature distinct from the
     * private one.
     */
    SyncChunkStandardScheme(byte unused)
    {
        this();
    }
}
