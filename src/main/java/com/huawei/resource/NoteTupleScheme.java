/*
 * Reads and writes a note struct in Thrift's compact tuple form, which carries no field headers.
 * Writing first emits a 17-bit presence set, where bit n stands for field id n+1, then writes the
 * value of each set field in id order. Reading consumes the same bit set and reads the values back
 * in exactly that order. Because nothing on the wire names a field, both methods must keep the
 * same bit numbering and the same order, and lists travel as a bare i32 count followed by their
 * elements.
 */
package com.huawei.resource;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

final class NoteTupleScheme extends TupleScheme {

  private NoteTupleScheme() {}

  // Used by the scheme factory; the argument is ignored.
  NoteTupleScheme(byte unused) {
    this();
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    Note note = (Note) struct;
    // Only a TTupleProtocol provides the bit-set calls used here; any other protocol fails this
    // cast with a ClassCastException.
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // The width 17 must equal the width passed to writeBitSet, or the bits and the values after
    // them would be misread.
    BitSet bitSet = iprot.readBitSet(17);
    // Bit 0 pairs with guid, id 1; each later bit follows the same offset, so bit 16 is password,
    // id 17.
    if (bitSet.get(0)) {
      note.guid = iprot.readString();
      Note.markGuidSet();
    }
    if (bitSet.get(1)) {
      note.bookGuid = iprot.readString();
      Note.markBookGuidSet();
    }
    if (bitSet.get(2)) {
      note.title = iprot.readString();
      Note.markTitleSet();
    }
    if (bitSet.get(3)) {
      note.summary = iprot.readString();
      Note.markSummarySet();
    }
    if (bitSet.get(4)) {
      note.type = iprot.readI32();
      note.setTypeSet(true);
    }
    if (bitSet.get(5)) {
      {
        // Only the count is on the wire; the element type STRUCT is supplied locally to build the
        // TList.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        note.pages = new ArrayList<Page>(list.size);
        Page page;
        for (int i = 0; i < list.size; ++i) {
          page = new Page();
          page.read(iprot);
          note.pages.add(page);
        }
      }
      Note.markPagesSet();
    }
    if (bitSet.get(6)) {
      // Unlike the field-tagged form, there is no type check here: whatever follows is parsed as
      // NoteAttributes because the bit said it is present.
      note.attributes = new NoteAttributes();
      note.attributes.read(iprot);
      Note.markAttributesSet();
    }
    if (bitSet.get(7)) {
      note.createTime = iprot.readString();
      Note.markCreateTimeSet();
    }
    if (bitSet.get(8)) {
      note.modifyTime = iprot.readString();
      Note.markModifyTimeSet();
    }
    if (bitSet.get(9)) {
      note.deleteTime = iprot.readString();
      Note.markDeleteTimeSet();
    }
    if (bitSet.get(10)) {
      note.active = iprot.readBool();
      note.setActiveSet(true);
    }
    if (bitSet.get(11)) {
      {
        TList list = new TList(TType.STRUCT, iprot.readI32());
        note.tags = new ArrayList<Tag>(list.size);
        Tag tag;
        for (int i = 0; i < list.size; ++i) {
          tag = new Tag();
          tag.read(iprot);
          note.tags.add(tag);
        }
      }
      Note.markTagsSet();
    }
    if (bitSet.get(12)) {
      note.usn = iprot.readI32();
      note.setUsnSet(true);
    }
    if (bitSet.get(13)) {
      note.content = iprot.readString();
      Note.markContentSet();
    }
    if (bitSet.get(14)) {
      note.contentMD5 = iprot.readString();
      Note.markContentMD5Set();
    }
    if (bitSet.get(15)) {
      {
        TList list = new TList(TType.STRUCT, iprot.readI32());
        note.resources = new ArrayList<Resource>(list.size);
        Resource resource;
        for (int i = 0; i < list.size; ++i) {
          resource = new Resource();
          resource.read(iprot);
          note.resources.add(resource);
        }
      }
      Note.markResourcesSet();
    }
    if (bitSet.get(16)) {
      note.password = iprot.readString();
      Note.markPasswordSet();
    }
  }

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    Note note = (Note) struct;
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // Presence is taken from the set flags alone. For example, with only guid and usn set, bits 0
    // and 12 are on, and the output is the bit set, then the guid string, then the usn int.
    BitSet bitSet = new BitSet();
    if (note.isGuidSet()) {
      bitSet.set(0);
    }
    if (note.isBookGuidSet()) {
      bitSet.set(1);
    }
    if (note.isTitleSet()) {
      bitSet.set(2);
    }
    if (note.isSummarySet()) {
      bitSet.set(3);
    }
    if (note.isTypeSet()) {
      bitSet.set(4);
    }
    if (note.isPagesSet()) {
      bitSet.set(5);
    }
    if (note.isAttributesSet()) {
      bitSet.set(6);
    }
    if (note.isCreateTimeSet()) {
      bitSet.set(7);
    }
    if (note.isModifyTimeSet()) {
      bitSet.set(8);
    }
    if (note.isDeleteTimeSet()) {
      bitSet.set(9);
    }
    if (note.isActiveSet()) {
      bitSet.set(10);
    }
    if (note.isTagsSet()) {
      bitSet.set(11);
    }
    if (note.isUsnSet()) {
      bitSet.set(12);
    }
    if (note.isContentSet()) {
      bitSet.set(13);
    }
    if (note.isContentMD5Set()) {
      bitSet.set(14);
    }
    if (note.isResourcesSet()) {
      bitSet.set(15);
    }
    if (note.isPasswordSet()) {
      bitSet.set(16);
    }
    // The bit set is written before any value, so the reader knows which values follow before it
    // reads them.
    oprot.writeBitSet(bitSet, 17);
    // Values follow in the same id order as the bits above; reordering these blocks without
    // changing read would shift every later value.
    if (note.isGuidSet()) {
      oprot.writeString(note.guid);
    }
    if (note.isBookGuidSet()) {
      oprot.writeString(note.bookGuid);
    }
    if (note.isTitleSet()) {
      oprot.writeString(note.title);
    }
    if (note.isSummarySet()) {
      oprot.writeString(note.summary);
    }
    if (note.isTypeSet()) {
      oprot.writeI32(note.type);
    }
    if (note.isPagesSet()) {
      {
        // The size prefix is all the reader gets to bound its loop; no list header or end marker
        // is written.
        oprot.writeI32(note.pages.size());
        for (Page page : (List<Page>) note.pages) {
          page.write(oprot);
        }
      }
    }
    if (note.isAttributesSet()) {
      note.attributes.write(oprot);
    }
    if (note.isCreateTimeSet()) {
      oprot.writeString(note.createTime);
    }
    if (note.isModifyTimeSet()) {
      oprot.writeString(note.modifyTime);
    }
    if (note.isDeleteTimeSet()) {
      oprot.writeString(note.deleteTime);
    }
    if (note.isActiveSet()) {
      oprot.writeBool(note.active);
    }
    if (note.isTagsSet()) {
      {
        oprot.writeI32(note.tags.size());
        for (Tag tag : (List<Tag>) note.tags) {
          tag.write(oprot);
        }
      }
    }
    if (note.isUsnSet()) {
      oprot.writeI32(note.usn);
    }
    if (note.isContentSet()) {
      oprot.writeString(note.content);
    }
    if (note.isContentMD5Set()) {
      oprot.writeString(note.contentMD5);
    }
    if (note.isResourcesSet()) {
      {
        oprot.writeI32(note.resources.size());
        for (Resource resource : (List<Resource>) note.resources) {
          resource.write(oprot);
        }
      }
    }
    if (note.isPasswordSet()) {
      oprot.writeString(note.password);
    }
  }

}
