/*
 * Encodes a Page in Thrift's tuple form, which carries no field ids or types. write sends a 12-bit
 * presence set, then the values of present fields in ascending id order, and read takes the set
 * back and reads exactly those values in the same order. Writer and reader must agree on field
 * count, order and types, since nothing on the wire lets either side skip or check a value.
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
import org.apache.thrift.scheme.TupleScheme;

final class PageTupleScheme extends TupleScheme
{
  private PageTupleScheme() {}
  
  PageTupleScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol prot, TBase base)
    throws TException
  {
    Page struct = (Page)base;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Bit n of the set marks field n + 1 as present
    BitSet in = iprot.readBitSet(12);
    // For example, with only guid and usn set, bits 0 and 9 are on, and the data that follows is
    // guid's string and then usn's i32.
    if (in.get(0))
    {
      struct.guid = iprot.readString();
      Page.setGuidIsSet();
    }
    if (in.get(1))
    {
      struct.noteGuid = iprot.readString();
      Page.setNoteGuidIsSet();
    }
    if (in.get(2))
    {
      struct.content = iprot.readString();
      Page.setContentIsSet();
    }
    if (in.get(3))
    {
      struct.contentMD5 = iprot.readString();
      Page.setContentMD5IsSet();
    }
    if (in.get(4))
    {
      // No list header here: a bare i32 count is read and wrapped in a TList only to hold the
      // size, with STRUCT assumed as element type.
      TList list = new TList((byte)12, iprot.readI32());
      // A negative count makes the ArrayList constructor throw IllegalArgumentException.
      struct.resources = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++)
      {
        Resource elem = new Resource();
        elem.read(iprot);
        struct.resources.add(elem);
      }
      Page.setResourcesIsSet();
    }
    if (in.get(5))
    {
      struct.createTime = iprot.readString();
      Page.setCreateTimeIsSet();
    }
    if (in.get(6))
    {
      struct.modifyTime = iprot.readString();
      Page.setModifyTimeIsSet();
    }
    if (in.get(7))
    {
      struct.deleteTime = iprot.readString();
      Page.setDeleteTimeIsSet();
    }
    if (in.get(8))
    {
      struct.attributes = new PageAttributes();
      // Since the protocol is a TTupleProtocol, PageAttributes.read picks its tuple scheme, which
      // reads nothing, so no bytes are consumed here.
      struct.attributes.read(iprot);
      Page.setAttributesIsSet();
    }
    if (in.get(9))
    {
      struct.usn = iprot.readI32();
      struct.setUsnIsSet(true);
    }
    if (in.get(10))
    {
      struct.active = iprot.readBool();
      struct.setActiveIsSet(true);
    }
    if (in.get(11))
    {
      struct.pageNum = iprot.readI32();
      struct.setPageNumIsSet(true);
    }
  }
  
  @Override
  public final void write(TProtocol prot, TBase base)
    throws TException
  {
    Page struct = (Page)base;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Each bit sits at id minus one, as read expects; a Page with nothing set writes a set with no
    // bit on and no values.
    BitSet optionals = new BitSet();
    if (struct.isSetGuid()) {
      optionals.set(0);
    }
    if (struct.isSetNoteGuid()) {
      optionals.set(1);
    }
    if (struct.isSetContent()) {
      optionals.set(2);
    }
    if (struct.isSetContentMD5()) {
      optionals.set(3);
    }
    if (struct.isSetResources()) {
      optionals.set(4);
    }
    if (struct.isSetCreateTime()) {
      optionals.set(5);
    }
    if (struct.isSetModifyTime()) {
      optionals.set(6);
    }
    if (struct.isSetDeleteTime()) {
      optionals.set(7);
    }
    if (struct.isSetAttributes()) {
      optionals.set(8);
    }
    if (struct.isSetUsn()) {
      optionals.set(9);
    }
    if (struct.isActiveSet()) {
      optionals.set(10);
    }
    if (struct.isPageNumSet()) {
      optionals.set(11);
    }
    // The width 12 must match readBitSet(12) in read, or the bits and values fall out of step.
    oprot.writeBitSet(optionals, 12);
    // Values follow in the same order and under the same checks as the bits, so each value lines
    // up with its bit when read.
    if (struct.isSetGuid()) {
      oprot.writeString(struct.guid);
    }
    if (struct.isSetNoteGuid()) {
      oprot.writeString(struct.noteGuid);
    }
    if (struct.isSetContent()) {
      oprot.writeString(struct.content);
    }
    if (struct.isSetContentMD5()) {
      oprot.writeString(struct.contentMD5);
    }
    if (struct.isSetResources())
    {
      // A bare count and then each Resource, matching the plain i32 count that read expects.
      oprot.writeI32(struct.resources.size());
      for (Resource resource : struct.resources) {
        resource.write(oprot);
      }
    }
    if (struct.isSetCreateTime()) {
      oprot.writeString(struct.createTime);
    }
    if (struct.isSetModifyTime()) {
      oprot.writeString(struct.modifyTime);
    }
    if (struct.isSetDeleteTime()) {
      oprot.writeString(struct.deleteTime);
    }
    if (struct.isSetAttributes()) {
      // Under a tuple protocol this writes nothing, matching read.
      struct.attributes.write(oprot);
    }
    if (struct.isSetUsn()) {
      oprot.writeI32(struct.usn);
    }
    if (struct.isActiveSet()) {
      oprot.writeBool(struct.active);
    }
    if (struct.isPageNumSet()) {
      oprot.writeI32(struct.pageNum);
    }
  }
}
