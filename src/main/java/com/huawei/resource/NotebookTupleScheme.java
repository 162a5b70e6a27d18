/*
 * Reads and writes a Notebook in Thrift's compact tuple encoding, which sends no field ids or
 * types. write first emits a 12-bit set of presence flags, bit i standing for field id i+1, then
 * the present values in id order. read takes the same 12 bits and reads the values in that same
 * order. Both sides must agree on bit width and field order, so any change to one method needs the
 * matching change in the other.
 */
package com.huawei.resource;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class NotebookTupleScheme
  extends TupleScheme<Notebook>
{
  private NotebookTupleScheme() {}
  
  NotebookTupleScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void write(TProtocol prot, Notebook struct)
    throws TException
  {
    // The cast throws ClassCastException unless the caller supplied a tuple protocol.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isGuidSet()) {
      optionals.set(0);
    }
    if (struct.isNameSet()) {
      optionals.set(1);
    }
    if (struct.isUsnSet()) {
      optionals.set(2);
    }
    if (struct.isDefaultNotebookSet()) {
      optionals.set(3);
    }
    if (struct.isCreateTimeSet()) {
      optionals.set(4);
    }
    if (struct.isModifyTimeSet()) {
      optionals.set(5);
    }
    if (struct.isDeleteTimeSet()) {
      optionals.set(6);
    }
    if (struct.isPublishingSet()) {
      optionals.set(7);
    }
    if (struct.isPublishedSet()) {
      optionals.set(8);
    }
    if (struct.isSharedNotebookIdsSet()) {
      optionals.set(9);
    }
    if (struct.isActiveSet()) {
      optionals.set(10);
    }
    if (struct.isParentGuidSet()) {
      optionals.set(11);
    }
    // Example: with only guid and usn set, bits 0 and 2 are written, and the values that follow
    // are one string, then one 32-bit integer.
    oprot.writeBitSet(optionals, 12);
    if (struct.isGuidSet()) {
      oprot.writeString(struct.guid);
    }
    if (struct.isNameSet()) {
      oprot.writeString(struct.name);
    }
    if (struct.isUsnSet()) {
      oprot.writeI32(struct.usn);
    }
    if (struct.isDefaultNotebookSet()) {
      oprot.writeBool(struct.defaultNotebook);
    }
    if (struct.isCreateTimeSet()) {
      oprot.writeString(struct.createTime);
    }
    if (struct.isModifyTimeSet()) {
      oprot.writeString(struct.modifyTime);
    }
    if (struct.isDeleteTimeSet()) {
      oprot.writeString(struct.deleteTime);
    }
    if (struct.isPublishingSet()) {
      struct.publishing.write(oprot);
    }
    if (struct.isPublishedSet()) {
      oprot.writeBool(struct.published);
    }
    // Only the count precedes the strings; no element type is sent, so read assumes strings.
    if (struct.isSharedNotebookIdsSet())
    {
      oprot.writeI32(struct.sharedNotebookIds.size());
      for (String element : (List<String>) struct.sharedNotebookIds) {
        oprot.writeString(element);
      }
    }
    if (struct.isActiveSet()) {
      oprot.writeBool(struct.active);
    }
    if (struct.isParentGuidSet()) {
      oprot.writeString(struct.parentGuid);
    }
  }
  
  @Override
  public final void read(TProtocol prot, Notebook struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The width 12 must match the one passed to writeBitSet so that the flag bytes are consumed
    // exactly.
    BitSet incoming = iprot.readBitSet(12);
    if (incoming.get(0))
    {
      struct.guid = iprot.readString();
      Notebook.validateIntegrity();
    }
    if (incoming.get(1))
    {
      struct.name = iprot.readString();
      Notebook.validateRequired();
    }
    if (incoming.get(2))
    {
      // Primitive fields need their set flag raised by hand, as in the standard scheme.
      struct.usn = iprot.readI32();
      struct.setUsnSet(true);
    }
    if (incoming.get(3))
    {
      struct.defaultNotebook = iprot.readBool();
      struct.setDefaultNotebookSet(true);
    }
    if (incoming.get(4))
    {
      struct.createTime = iprot.readString();
      Notebook.validateCompleteness();
    }
    if (incoming.get(5))
    {
      struct.modifyTime = iprot.readString();
      Notebook.validateConstraints();
    }
    if (incoming.get(6))
    {
      struct.deleteTime = iprot.readString();
      Notebook.validateFormat();
    }
    if (incoming.get(7))
    {
      struct.publishing = new Publishing();
      struct.publishing.read(iprot);
      Notebook.validateLimits();
    }
    if (incoming.get(8))
    {
      struct.published = iprot.readBool();
      struct.setPublishedSet(true);
    }
    if (incoming.get(9))
    {
      // The TList only carries the count read from the stream; element type 11 is fixed here
      // because the tuple form does not send it.
      TList list = new TList((byte) 11, iprot.readI32());
      struct.sharedNotebookIds = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++)
      {
        String element = iprot.readString();
        struct.sharedNotebookIds.add(element);
      }
      Notebook.validateState();
    }
    if (incoming.get(10))
    {
      struct.active = iprot.readBool();
      struct.setActiveSet(true);
    }
    if (incoming.get(11))
    {
      struct.parentGuid = iprot.readString();
      Notebook.validate();
    }
  }
}
