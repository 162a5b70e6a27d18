/*
 * Serializes and deserializes a SyncChunk with Thrift's tuple encoding, which sends no field ids
 * or types, so writer and reader must agree on the exact order. write first emits currentTime and
 * updateCount unconditionally, then a 15-bit set marking which optional fields are present, then
 * each present field in bit order. Each list goes out as an i32 count followed by its elements.
 * read mirrors that sequence exactly: it allocates a fresh ArrayList for each present list and
 * marks the field as set. SyncChunkTupleSchemeFactory creates a new instance of this scheme on
 * every getScheme call.
 */
package com.huawei.notebook.rpc;

import com.huawei.resource.ExpungedItem;
import com.huawei.resource.Note;
import com.huawei.resource.Notebook;
import com.huawei.resource.Page;
import com.huawei.resource.Resource;
import com.huawei.resource.SavedSearch;
import com.huawei.resource.Tag;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SyncChunkTupleScheme extends TupleScheme
{
  private SyncChunkTupleScheme() {}

  // The byte argument only makes this constructor reachable from the package.
  SyncChunkTupleScheme(byte unused)
  {
    this();
  }

  /**
   * Reads a list's i32 element count and rejects negative values with NEGATIVE_SIZE before any
   * list is allocated. A count of 0 is accepted and yields an empty list.
   */
  private static int readListSize(TTupleProtocol protocol)
    throws TException
  {
    int size = protocol.readI32();
    if (size < 0) {
      throw new TProtocolException(TProtocolException.NEGATIVE_SIZE, "Negative length: " + size);
    }
    return size;
  }

  /**
   * Assigns into the given struct in place. Only the two required fields and the flagged optional
   * fields are assigned, so every other field keeps whatever value it held before the call.
   */
  @Override
  public final void read(TProtocol oprot, TBase struct)
    throws TException
  {
    // Both casts throw ClassCastException if this scheme is paired with another struct type or
    // with a non-tuple protocol.
    SyncChunk this_struct = (SyncChunk)struct;
    TTupleProtocol tupleProtocol = (TTupleProtocol)oprot;
    // The required fields carry no presence bit, so they must be read in the order write emits
    // them: currentTime, then updateCount.
    this_struct.currentTime = tupleProtocol.readString();
    SyncChunk.setCurrentTimeIsSet();
    this_struct.updateCount = tupleProtocol.readI32();
    this_struct.setUpdateCountIsSet(true);
    // Optional fields are flagged in the bit set in field order.
    BitSet incoming = tupleProtocol.readBitSet(15);
    // Bit indices are not Thrift ids: chunkHighUsn (id 2) is bit 0, and ids 4 to 17 map to bits 1
    // to 14, so bit = id - 3 for those. For example, if bits 0 and 7 are set, an i32 chunkHighUsn
    // follows, then an expungedNotes count and its strings.
    if (incoming.get(0)) {
      this_struct.chunkHighUsn = tupleProtocol.readI32();
      this_struct.setChunkHighUsnIsSet(true);
    }
    // Reused only to hold each list's element type and size. The type byte is fixed here, not read
    // from the stream.
    TList list;
    if (incoming.get(1)) {
      // Element type 12 is TType.STRUCT. Each element decodes itself from the same protocol, so
      // every Note must consume exactly its own bytes for the next element to line up.
      list = new TList((byte)12, readListSize(tupleProtocol));
      this_struct.notes = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        Note note = new Note();
        note.read(tupleProtocol);
        this_struct.notes.add(note);
      }
      SyncChunk.setNotesIsSet();
    }
    if (incoming.get(2)) {
      list = new TList((byte)12, readListSize(tupleProtocol));
      this_struct.pages = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        Page page = new Page();
        page.read(tupleProtocol);
        this_struct.pages.add(page);
      }
      SyncChunk.setPagesIsSet();
    }
    if (incoming.get(3)) {
      list = new TList((byte)12, readListSize(tupleProtocol));
      this_struct.notebooks = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        Notebook notebook = new Notebook();
        notebook.read(tupleProtocol);
        this_struct.notebooks.add(notebook);
      }
      SyncChunk.setNotebooksIsSet();
    }
    if (incoming.get(4)) {
      list = new TList((byte)12, readListSize(tupleProtocol));
      this_struct.tags = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        Tag tag = new Tag();
        tag.read(tupleProtocol);
        this_struct.tags.add(tag);
      }
      SyncChunk.setTagsIsSet();
    }
    if (incoming.get(5)) {
      list = new TList((byte)12, readListSize(tupleProtocol));
      this_struct.searches = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        SavedSearch search = new SavedSearch();
        search.read(tupleProtocol);
        this_struct.searches.add(search);
      }
      SyncChunk.setSearchesIsSet();
    }
    if (incoming.get(6)) {
      list = new TList((byte)12, readListSize(tupleProtocol));
      this_struct.resources = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        Resource resource = new Resource();
        resource.read(tupleProtocol);
        this_struct.resources.add(resource);
      }
      SyncChunk.setResourcesIsSet();
    }
    if (incoming.get(7)) {
      // Element type 11 is TType.STRING. This list and the other expunged lists are read with one
      // readString per element.
      list = new TList((byte)11, readListSize(tupleProtocol));
      this_struct.expungedNotes = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        String value = tupleProtocol.readString();
        this_struct.expungedNotes.add(value);
      }
      SyncChunk.setExpungedNotesIsSet();
    }
    if (incoming.get(8)) {
      list = new TList((byte)11, readListSize(tupleProtocol));
      this_struct.expungedResources = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        String value = tupleProtocol.readString();
        this_struct.expungedResources.add(value);
      }
      SyncChunk.setExpungedResourcesIsSet();
    }
    if (incoming.get(9)) {
      list = new TList((byte)11, readListSize(tupleProtocol));
      this_struct.expungedPages = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        String value = tupleProtocol.readString();
        this_struct.expungedPages.add(value);
      }
      SyncChunk.setExpungedPagesIsSet();
    }
    if (incoming.get(10)) {
      list = new TList((byte)11, readListSize(tupleProtocol));
      this_struct.expungedNotebooks = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        String value = tupleProtocol.readString();
        this_struct.expungedNotebooks.add(value);
      }
      SyncChunk.setExpungedNotebooksIsSet();
    }
    if (incoming.get(11)) {
      list = new TList((byte)11, readListSize(tupleProtocol));
      this_struct.expungedTags = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        String value = tupleProtocol.readString();
        this_struct.expungedTags.add(value);
      }
      SyncChunk.setExpungedTagsIsSet();
    }
    if (incoming.get(12)) {
      list = new TList((byte)11, readListSize(tupleProtocol));
      this_struct.expungedSearches = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        String value = tupleProtocol.readString();
        this_struct.expungedSearches.add(value);
      }
      SyncChunk.setExpungedSearchesIsSet();
    }
    // Elements of this list are decoded as ExpungedItem structs, the same type write serializes
    // for it.
    if (incoming.get(13)) {
      list = new TList((byte)12, readListSize(tupleProtocol));
      this_struct.linkedNotebooks = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        ExpungedItem linkedNotebook = new ExpungedItem();
        linkedNotebook.read(tupleProtocol);
        this_struct.linkedNotebooks.add(linkedNotebook);
      }
      SyncChunk.setLinkedNotebooksIsSet();
    }
    // Bit 14 is the last of the 15 bits read above. Adding an optional field means widening both
    // readBitSet and writeBitSet.
    if (incoming.get(14)) {
      list = new TList((byte)11, readListSize(tupleProtocol));
      this_struct.expungedLinkedNotebooks = new ArrayList();
      for (int i = 0; i < list.size; i++)
      {
        String value = tupleProtocol.readString();
        this_struct.expungedLinkedNotebooks.add(value);
      }
      SyncChunk.setExpungedLinkedNotebooksIsSet();
    }
  }
    
  /**
   * Reads the chunk without modifying it. The stream layout matches what read expects, field for
   * field.
   */
  @Override
  public final void write(TProtocol protocol, TBase struct)
    throws TException
  {
    SyncChunk chunk = (SyncChunk)struct;
    TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
    // Required fields go first, with no presence flag.
    tupleProtocol.writeString(chunk.currentTime);
    tupleProtocol.writeI32(chunk.updateCount);
    // Each bit records one isSet check, in the same order the payloads are written below.
    BitSet optionals = new BitSet();
    if (chunk.isChunkHighUsnSet()) optionals.set(0);
    if (chunk.isNotesSet()) optionals.set(1);
    if (chunk.isPagesSet()) optionals.set(2);
    if (chunk.isNotebooksSet()) optionals.set(3);
    if (chunk.isTagsSet()) optionals.set(4);
    if (chunk.isSearchesSet()) optionals.set(5);
    if (chunk.isResourcesSet()) optionals.set(6);
    if (chunk.isExpungedNotesSet()) optionals.set(7);
    if (chunk.isExpungedResourcesSet()) optionals.set(8);
    if (chunk.isExpungedPagesSet()) optionals.set(9);
    if (chunk.isExpungedNotebooksSet()) optionals.set(10);
    if (chunk.isExpungedTagsSet()) optionals.set(11);
    if (chunk.isExpungedSearchesSet()) optionals.set(12);
    if (chunk.isLinkedNotebooksSet()) optionals.set(13);
    if (chunk.isExpungedLinkedNotebooksSet()) optionals.set(14);
    // The width 15 must equal the width passed to readBitSet, or the reader misplaces every later
    // field.
    tupleProtocol.writeBitSet(optionals, 15);
    // The isSet checks are repeated so payloads follow in bit order. Writing a field whose bit is
    // clear would shift everything after it.
    if (chunk.isChunkHighUsnSet()) {
      tupleProtocol.writeI32(chunk.chunkHighUsn);
    }
    if (chunk.isNotesSet())
    {
      // A set but empty list writes a count of 0 and reads back as an empty ArrayList. An unset
      // list writes nothing, and its bit stays clear.
      tupleProtocol.writeI32(chunk.notes.size());
      for (Note note : (List<Note>)chunk.notes)
      {
        note.write(tupleProtocol);
      }
    }
    if (chunk.isPagesSet())
    {
      tupleProtocol.writeI32(chunk.pages.size());
      for (Page page : (List<Page>)chunk.pages)
      {
        page.write(tupleProtocol);
      }
    }
    if (chunk.isNotebooksSet())
    {
      tupleProtocol.writeI32(chunk.notebooks.size());
      for (Notebook notebook : (List<Notebook>)chunk.notebooks)
      {
        notebook.write(tupleProtocol);
      }
    }
    if (chunk.isTagsSet())
    {
      tupleProtocol.writeI32(chunk.tags.size());
      for (Tag tag : (List<Tag>)chunk.tags)
      {
        tag.write(tupleProtocol);
      }
    }
    if (chunk.isSearchesSet())
    {
      tupleProtocol.writeI32(chunk.searches.size());
      for (SavedSearch search : (List<SavedSearch>)chunk.searches)
      {
        search.write(tupleProtocol);
      }
    }
    if (chunk.isResourcesSet())
    {
      tupleProtocol.writeI32(chunk.resources.size());
      for (Resource resource : (List<Resource>)chunk.resources)
      {
        resource.write(tupleProtocol);
      }
    }
    // String lists write one writeString per element after the count.
    if (chunk.isExpungedNotesSet())
    {
      tupleProtocol.writeI32(chunk.expungedNotes.size());
      for (String value : (List<String>)chunk.expungedNotes)
      {
        tupleProtocol.writeString(value);
      }
    }
    if (chunk.isExpungedResourcesSet())
    {
      tupleProtocol.writeI32(chunk.expungedResources.size());
      for (String value : (List<String>)chunk.expungedResources)
      {
        tupleProtocol.writeString(value);
      }
    }
    if (chunk.isExpungedPagesSet())
    {
      tupleProtocol.writeI32(chunk.expungedPages.size());
      for (String value : (List<String>)chunk.expungedPages)
      {
        tupleProtocol.writeString(value);
      }
    }
    if (chunk.isExpungedNotebooksSet())
    {
      tupleProtocol.writeI32(chunk.expungedNotebooks.size());
      for (String value : (List<String>)chunk.expungedNotebooks)
      {
        tupleProtocol.writeString(value);
      }
    }
    if (chunk.isExpungedTagsSet())
    {
      tupleProtocol.writeI32(chunk.expungedTags.size());
      for (String value : (List<String>)chunk.expungedTags)
      {
        tupleProtocol.writeString(value);
      }
    }
    if (chunk.isExpungedSearchesSet())
    {
      tupleProtocol.writeI32(chunk.expungedSearches.size());
      for (String value : (List<String>)chunk.expungedSearches)
      {
        tupleProtocol.writeString(value);
      }
    }
    if (chunk.isLinkedNotebooksSet())
    {
      tupleProtocol.writeI32(chunk.linkedNotebooks.size());
      // Written as ExpungedItem structs, the type read rebuilds for this field.
      for (ExpungedItem linkedNotebook : (List<ExpungedItem>)chunk.linkedNotebooks)
      {
        linkedNotebook.write(tupleProtocol);
      }
    }
    // Last optional field, bit 14.
    if (chunk.isExpungedLinkedNotebooksSet())
    {
      tupleProtocol.writeI32(chunk.expungedLinkedNotebooks.size());
      for (String value : (List<String>)chunk.expungedLinkedNotebooks)
      {
        tupleProtocol.writeString(value);
      }
    }
  }
}
