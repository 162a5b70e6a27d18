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
 * Field-tagged encoding of SyncChunk. Every field carries its id and type, so a reader can step
 * over fields it does not expect.
 */
final class SyncChunkStandardScheme extends StandardScheme
{
    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        SyncChunk syncchunk = (SyncChunk)tbase;
        // Fields are accepted in whatever order they arrive, until the stop field.
        tprotocol.readStructBegin();
        while(true)
        {
            TField tfield = tprotocol.readFieldBegin();
            // Thrift type codes: 0 = stop, 8 = i32, 11 = string, 15 = list
            if(tfield.type == 0)
            {
                break;
            }
            // Each known id is taken only with its expected type. A mismatched type is skipped
            // rather than rejected, which leaves that field unset. Unknown ids fall to default and
            // are skipped the same way.
            switch(tfield.id)
            {
            case 1:
                if(tfield.type == 11)
                {
                    syncchunk.currentTime = tprotocol.readString();
                    SyncChunk.onCurrentTimeRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 2:
                // chunkHighUsn is a primitive int, so only the explicit set flag tells a received
                // 0 apart from an absent field.
                if(tfield.type == 8)
                {
                    syncchunk.chunkHighUsn = tprotocol.readI32();
                    syncchunk.setChunkHighUsnIsSet(true);
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 3:
                // updateCount is required, and the set flag raised here is what the check after
                // the loop tests.
                if(tfield.type == 8)
                {
                    syncchunk.updateCount = tprotocol.readI32();
                    syncchunk.setUpdateCountIsSet(true);
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 4:
                if(tfield.type == 15)
                {
                    // The list is presized from the count on the wire. For example, a count of 3
                    // reads exactly three Note structs. A count of 0 gives an empty, non-null list
                    // that still counts as read. If the same id arrives twice, the later list
                    // replaces the earlier one.
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.notes = new ArrayList<>(tlist.size);
                    for(int i = 0; i < tlist.size; i++)
                    {
                        Note note = new Note();
                        note.read(tprotocol);
                        syncchunk.notes.add(note);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onNotesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 5:
                // Same sizing, empty-list and replacement rules as the notes list.
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.pages = new ArrayList<>(tlist.size);
                    for(int j = 0; j < tlist.size; j++)
                    {
                        Page page = new Page();
                        page.read(tprotocol);
                        syncchunk.pages.add(page);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onPagesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 6:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.notebooks = new ArrayList<>(tlist.size);
                    for(int k = 0; k < tlist.size; k++)
                    {
                        Notebook notebook = new Notebook();
                        notebook.read(tprotocol);
                        syncchunk.notebooks.add(notebook);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 7:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.tags = new ArrayList<>(tlist.size);
                    for(int l = 0; l < tlist.size; l++)
                    {
                        Tag tag = new Tag();
                        tag.read(tprotocol);
                        syncchunk.tags.add(tag);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onTagsRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 8:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.searches = new ArrayList<>(tlist.size);
                    for(int i1 = 0; i1 < tlist.size; i1++)
                    {
                        SavedSearch savedsearch = new SavedSearch();
                        savedsearch.read(tprotocol);
                        syncchunk.searches.add(savedsearch);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onSearchesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 9:
                if(tfield.type == 15)
                {
                    TList tlist1 = tprotocol.readListBegin();
                    syncchunk.resources = new ArrayList<>(tlist1.size);
                    for(int j1 = 0; j1 < tlist1.size; j1++)
                    {
                        Resource resource = new Resource();
                        resource.read(tprotocol);
                        syncchunk.resources.add(resource);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onResourcesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 10:
                // String elements are read bare, with no struct wrapper. The sizing and
                // replacement rules match the struct lists above.
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.expungedNotes = new ArrayList<>(tlist.size);
                    for(int k1 = 0; k1 < tlist.size; k1++)
                    {
                        String s = tprotocol.readString();
                        syncchunk.expungedNotes.add(s);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onExpungedNotesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 11:
                if(tfield.type == 15)
                {
                    TList tlist2 = tprotocol.readListBegin();
                    syncchunk.expungedResources = new ArrayList<>(tlist2.size);
                    for(int k1 = 0; k1 < tlist2.size; k1++)
                    {
                        String s1 = tprotocol.readString();
                        syncchunk.expungedResources.add(s1);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onExpungedResourcesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 12:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.expungedPages = new ArrayList<>(tlist.size);
                    for(int l1 = 0; l1 < tlist.size; l1++)
                    {
                        String s2 = tprotocol.readString();
                        syncchunk.expungedPages.add(s2);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onExpungedPagesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 13:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.expungedNotebooks = new ArrayList<>(tlist.size);
                    for(int i2 = 0; i2 < tlist.size; i2++)
                    {
                        String s3 = tprotocol.readString();
                        syncchunk.expungedNotebooks.add(s3);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onExpungedNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 14:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.expungedTags = new ArrayList<>(tlist.size);
                    for(int j2 = 0; j2 < tlist.size; j2++)
                    {
                        String s5 = tprotocol.readString();
                        syncchunk.expungedTags.add(s5);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onExpungedTagsRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 15:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.expungedSearches = new ArrayList<>(tlist.size);
                    for(int k2 = 0; k2 < tlist.size; k2++)
                    {
                        String s7 = tprotocol.readString();
                        syncchunk.expungedSearches.add(s7);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onExpungedSearchesRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 16:
                // Elements of this field are ExpungedItem structs, and the write side uses the
                // same type.
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.linkedNotebooks = new ArrayList<>(tlist.size);
                    for(int l2 = 0; l2 < tlist.size; l2++)
                    {
                        ExpungedItem expungeditem = new ExpungedItem();
                        expungeditem.read(tprotocol);
                        syncchunk.linkedNotebooks.add(expungeditem);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onLinkedNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 17:
                if(tfield.type == 15)
                {
                    TList tlist = tprotocol.readListBegin();
                    syncchunk.expungedLinkedNotebooks = new ArrayList<>(tlist.size);
                    for(int i3 = 0; i3 < tlist.size; i3++)
                    {
                        String s9 = tprotocol.readString();
                        syncchunk.expungedLinkedNotebooks.add(s9);
                    }

                    tprotocol.readListEnd();
                    SyncChunk.onExpungedLinkedNotebooksRead();
                    break;
                }
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            default:
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;
            }
            // Runs for every non-stop field, whether it was read or skipped, pairing each
            // readFieldBegin.
            tprotocol.readFieldEnd();
        }
        tprotocol.readStructEnd();
        // Only updateCount is required. A struct without it is rejected even if every other field
        // arrived. The check comes after readStructEnd, so the whole struct has already been
        // consumed from the stream.
        if(!syncchunk.isUpdateCountSet())
        {
            throw new TProtocolException("Required field 'updateCount' was not found in serialized data! Struct: "
                    + toString());
        }
        // Further validation runs last, on the fully populated object.
        syncchunk.validate();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        SyncChunk syncchunk = (SyncChunk)tbase;
        // Validation runs before any bytes go out, so if it throws, nothing of this struct has
        // been written.
        syncchunk.validate();
        tprotocol.writeStructBegin(SyncChunk.STRUCT_DESC);
        // currentTime is gated on null alone, while the list fields below also need their set
        // flag.
        if(syncchunk.currentTime != null)
        {
            tprotocol.writeFieldBegin(SyncChunk.CURRENT_TIME_FIELD_DESC);
            tprotocol.writeString(syncchunk.currentTime);
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.isChunkHighUsnSet())
        {
            tprotocol.writeFieldBegin(SyncChunk.CHUNK_HIGH_USN_FIELD_DESC);
            tprotocol.writeI32(syncchunk.chunkHighUsn);
            tprotocol.writeFieldEnd();
        }
        // Written unconditionally because the reader throws when this field is missing.
        tprotocol.writeFieldBegin(SyncChunk.UPDATE_COUNT_FIELD_DESC);
        tprotocol.writeI32(syncchunk.updateCount);
        tprotocol.writeFieldEnd();
        // A list goes out only when it is both non-null and marked set. An empty list that is set
        // is still written, with a count of 0, and reads back as present.
        if(syncchunk.notes != null && syncchunk.isNotesSet())
        {
            // Element type 12 marks struct elements. The count written here must equal the number
            // of elements that follow, or the reader loses its place.
            TList _list = new TList((byte)12, syncchunk.notes.size());
            tprotocol.writeFieldBegin(SyncChunk.NOTES_FIELD_DESC);
            tprotocol.writeListBegin(_list);
            for(Note note : (List<Note>)syncchunk.notes)
            {
                note.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.pages != null && syncchunk.isPagesSet())
        {
            TList _list1 = new TList((byte)12, syncchunk.pages.size());
            tprotocol.writeFieldBegin(SyncChunk.PAGES_FIELD_DESC);
            tprotocol.writeListBegin(_list1);
            for(Page page : (List<Page>)syncchunk.pages)
            {
                page.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.notebooks != null && syncchunk.isNotebooksSet())
        {
            TList _list2 = new TList((byte)12, syncchunk.notebooks.size());
            tprotocol.writeFieldBegin(SyncChunk.NOTEBOOKS_FIELD_DESC);
            tprotocol.writeListBegin(_list2);
            for(Notebook notebook : (List<Notebook>)syncchunk.notebooks)
            {
                notebook.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.tags != null && syncchunk.isTagsSet())
        {
            TList _list3 = new TList((byte)12, syncchunk.tags.size());
            tprotocol.writeFieldBegin(SyncChunk.TAGS_FIELD_DESC);
            tprotocol.writeListBegin(_list3);
            for(Tag tag : (List<Tag>)syncchunk.tags)
            {
                tag.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.searches != null && syncchunk.isSearchesSet())
        {
            TList _list4 = new TList((byte)12, syncchunk.searches.size());
            tprotocol.writeFieldBegin(SyncChunk.SEARCHES_FIELD_DESC);
            tprotocol.writeListBegin(_list4);
            for(SavedSearch savedsearch : (List<SavedSearch>)syncchunk.searches)
            {
                savedsearch.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.resources != null && syncchunk.isResourcesSet())
        {
            TList _list5 = new TList((byte)12, syncchunk.resources.size());
            tprotocol.writeFieldBegin(SyncChunk.RESOURCES_FIELD_DESC);
            tprotocol.writeListBegin(_list5);
            for(Resource resource : (List<Resource>)syncchunk.resources)
            {
                resource.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.expungedNotes != null && syncchunk.isExpungedNotesSet())
        {
            // Element type 11 marks string elements, each written bare with no per-element
            // framing.
            TList _list6 = new TList((byte)11, syncchunk.expungedNotes.size());
            tprotocol.writeFieldBegin(SyncChunk.EXPUNGED_NOTES_FIELD_DESC);
            tprotocol.writeListBegin(_list6);
            for(String s : (List<String>)syncchunk.expungedNotes)
            {
                tprotocol.writeString(s);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.expungedResources != null && syncchunk.isExpungedResourcesSet())
        {
            TList _list7 = new TList((byte)11, syncchunk.expungedResources.size());
            tprotocol.writeFieldBegin(SyncChunk.EXPUNGED_RESOURCES_FIELD_DESC);
            tprotocol.writeListBegin(_list7);
            for(String s1 : (List<String>)syncchunk.expungedResources)
            {
                tprotocol.writeString(s1);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.expungedPages != null && syncchunk.isExpungedPagesSet())
        {
            TList _list8 = new TList((byte)11, syncchunk.expungedPages.size());
            tprotocol.writeFieldBegin(SyncChunk.EXPUNGED_PAGES_FIELD_DESC);
            tprotocol.writeListBegin(_list8);
            for(String s2 : (List<String>)syncchunk.expungedPages)
            {
                tprotocol.writeString(s2);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.expungedNotebooks != null && syncchunk.isExpungedNotebooksSet())
        {
            TList _list9 = new TList((byte)11, syncchunk.expungedNotebooks.size());
            tprotocol.writeFieldBegin(SyncChunk.EXPUNGED_NOTEBOOKS_FIELD_DESC);
            tprotocol.writeListBegin(_list9);
            for(String s3 : (List<String>)syncchunk.expungedNotebooks)
            {
                tprotocol.writeString(s3);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.expungedTags != null && syncchunk.isExpungedTagsSet())
        {
            TList _list10 = new TList((byte)11, syncchunk.expungedTags.size());
            tprotocol.writeFieldBegin(SyncChunk.EXPUNGED_TAGS_FIELD_DESC);
            tprotocol.writeListBegin(_list10);
            for(String s4 : (List<String>)syncchunk.expungedTags)
            {
                tprotocol.writeString(s4);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.expungedSearches != null && syncchunk.isExpungedSearchesSet())
        {
            TList _list11 = new TList((byte)11, syncchunk.expungedSearches.size());
            tprotocol.writeFieldBegin(SyncChunk.EXPUNGED_SEARCHES_FIELD_DESC);
            tprotocol.writeListBegin(_list11);
            for(String s5 : (List<String>)syncchunk.expungedSearches)
            {
                tprotocol.writeString(s5);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.linkedNotebooks != null && syncchunk.isLinkedNotebooksSet())
        {
            // This list holds ExpungedItem structs, hence the struct element type.
            TList _list12 = new TList((byte)12, syncchunk.linkedNotebooks.size());
            tprotocol.writeFieldBegin(SyncChunk.LINKED_NOTEBOOKS_FIELD_DESC);
            tprotocol.writeListBegin(_list12);
            for(ExpungedItem expungeditem : (List<ExpungedItem>)syncchunk.linkedNotebooks)
            {
                expungeditem.write(tprotocol);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        if(syncchunk.expungedLinkedNotebooks != null && syncchunk.isExpungedLinkedNotebooksSet())
        {
            TList _list13 = new TList((byte)11, syncchunk.expungedLinkedNotebooks.size());
            tprotocol.writeFieldBegin(SyncChunk.EXPUNGED_LINKED_NOTEBOOKS_FIELD_DESC);
            tprotocol.writeListBegin(_list13);
            for(String s6 : (List<String>)syncchunk.expungedLinkedNotebooks)
            {
                tprotocol.writeString(s6);
            }

            tprotocol.writeListEnd();
            tprotocol.writeFieldEnd();
        }
        // The stop field is what ends the reader's loop. Without it, the reader would treat the
        // following bytes as more fields.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    private SyncChunkStandardScheme()
    {
    }

    SyncChunkStandardScheme(byte byte0)
    {
        this();
    }
}
