/*
 * Decodes and encodes a Page in Thrift's tagged form. read loops over field headers until the stop
 * marker, dispatching on id and checking each wire type before reading a value. write emits each
 * present field in ascending id order and then a stop marker. Resources and attributes are handed
 * to their own read and write, which pick a scheme from the same protocol.
 */
package com.huawei.resource;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes Page in Thrift's tagged form. Each field carries its id and wire type, so
 * fields may arrive in any order and unknown ones can be skipped.
 */
final class PageStandardScheme extends StandardScheme
{
  private PageStandardScheme() {}
  
  PageStandardScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol iprot, TBase base)
    throws TException
  {
    // Any struct other than Page fails here with ClassCastException.
    Page struct = (Page)base;
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the STOP marker; no field data follows it.
      if (schemeField.type == 0) {
        break;
      }
      // A field repeated in the input is read again, and the later value replaces the earlier one.
      switch (schemeField.id)
      {
      case 1: 
        // 11 is Thrift's STRING type; a guid sent with any other type is skipped, and struct.guid
        // keeps whatever value it had.
        if (schemeField.type == 11)
        {
          struct.guid = iprot.readString();
          Page.setGuidIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2: 
        if (schemeField.type == 11)
        {
          struct.noteGuid = iprot.readString();
          Page.setNoteGuidIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3: 
        if (schemeField.type == 11)
        {
          struct.content = iprot.readString();
          Page.setContentIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4: 
        if (schemeField.type == 11)
        {
          struct.contentMD5 = iprot.readString();
          Page.setContentMD5IsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // 15 is LIST; the element type in the list header is not checked, and each element is read
      // as a Resource.
      case 5: 
        if (schemeField.type == 15)
        {
          TList list = iprot.readListBegin();
          // Sized from the wire count; a negative count makes the ArrayList constructor throw
          // IllegalArgumentException, and a count of 0 yields an empty list that is still followed
          // by Page.setResourcesIsSet().
          struct.resources = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            Resource elem = new Resource();
            elem.read(iprot);
            struct.resources.add(elem);
          }
          // Closes the list frame after the last element so the next field header is read from the
          // right place.
          iprot.readListEnd();
          Page.setResourcesIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6: 
        if (schemeField.type == 11)
        {
          struct.createTime = iprot.readString();
          Page.setCreateTimeIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7: 
        if (schemeField.type == 11)
        {
          struct.modifyTime = iprot.readString();
          Page.setModifyTimeIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8: 
        if (schemeField.type == 11)
        {
          struct.deleteTime = iprot.readString();
          Page.setDeleteTimeIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9: 
        // 12 is STRUCT; a fresh PageAttributes reads it, and under a tagged protocol it discards
        // any fields inside.
        if (schemeField.type == 12)
        {
          struct.attributes = new PageAttributes();
          struct.attributes.read(iprot);
          Page.setAttributesIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 10: 
        // 8 is I32; usn and pageNum are primitives with no null, so their presence rests on the
        // setter flag alone.
        if (schemeField.type == 8)
        {
          struct.usn = iprot.readI32();
          struct.setUsnIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 11: 
        // 2 is BOOL.
        if (schemeField.type == 2)
        {
          struct.active = iprot.readBool();
          struct.setActiveIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 12: 
        if (schemeField.type == 8)
        {
          struct.pageNum = iprot.readI32();
          struct.setPageNumIsSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default: 
        // Ids outside 1 to 12 are skipped by their wire type so that input carrying extra fields
        // still parses.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Needed after every field, skipped ones included, to keep the protocol in step for the next
      // header.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Runs only after readStructEnd, once every field has been consumed.
    Page.validate();
  }
  
  @Override
  public final void write(TProtocol oprot, TBase base)
    throws TException
  {
    Page struct = (Page)base;
    Page.validate();
    oprot.writeStructBegin(Page.STRUCT_DESC);
    // Object fields are written only when both non-null and reported set, so a set flag over a
    // null value emits nothing.
    if ((struct.guid != null) && (struct.isSetGuid()))
    {
      oprot.writeFieldBegin(Page.GUID_FIELD_DESC);
      oprot.writeString(struct.guid);
      oprot.writeFieldEnd();
    }
    if ((struct.noteGuid != null) && (struct.isSetNoteGuid()))
    {
      oprot.writeFieldBegin(Page.NOTE_GUID_FIELD_DESC);
      oprot.writeString(struct.noteGuid);
      oprot.writeFieldEnd();
    }
    if ((struct.content != null) && (struct.isSetContent()))
    {
      oprot.writeFieldBegin(Page.CONTENT_FIELD_DESC);
      oprot.writeString(struct.content);
      oprot.writeFieldEnd();
    }
    if ((struct.contentMD5 != null) && (struct.isSetContentMD5()))
    {
      oprot.writeFieldBegin(Page.CONTENT_MD5_FIELD_DESC);
      oprot.writeString(struct.contentMD5);
      oprot.writeFieldEnd();
    }
    if ((struct.resources != null) && (struct.isSetResources()))
    {
      oprot.writeFieldBegin(Page.RESOURCES_FIELD_DESC);
      // The header gives element type 12 (STRUCT) and the count, which tells the reader how many
      // Resource entries follow.
      oprot.writeListBegin(new TList((byte)12, struct.resources.size()));
      for (Resource resource : struct.resources) {
        resource.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if ((struct.createTime != null) && (struct.isSetCreateTime()))
    {
      oprot.writeFieldBegin(Page.CREATE_TIME_FIELD_DESC);
      oprot.writeString(struct.createTime);
      oprot.writeFieldEnd();
    }
    if ((struct.modifyTime != null) && (struct.isSetModifyTime()))
    {
      oprot.writeFieldBegin(Page.MODIFY_TIME_FIELD_DESC);
      oprot.writeString(struct.modifyTime);
      oprot.writeFieldEnd();
    }
    if ((struct.deleteTime != null) && (struct.isSetDeleteTime()))
    {
      oprot.writeFieldBegin(Page.DELETE_TIME_FIELD_DESC);
      oprot.writeString(struct.deleteTime);
      oprot.writeFieldEnd();
    }
    if ((struct.attributes != null) && (struct.isSetAttributes()))
    {
      oprot.writeFieldBegin(Page.ATTRIBUTES_FIELD_DESC);
      struct.attributes.write(oprot);
      oprot.writeFieldEnd();
    }
    // Primitives have no null, so the set flag alone decides: an unset usn is left out even when
    // it holds a value such as 0.
    if (struct.isSetUsn())
    {
      oprot.writeFieldBegin(Page.USN_FIELD_DESC);
      oprot.writeI32(struct.usn);
      oprot.writeFieldEnd();
    }
    if (struct.isActiveSet())
    {
      oprot.writeFieldBegin(Page.ACTIVE_FIELD_DESC);
      oprot.writeBool(struct.active);
      oprot.writeFieldEnd();
    }
    if (struct.isPageNumSet())
    {
      oprot.writeFieldBegin(Page.PAGE_NUM_FIELD_DESC);
      oprot.writeI32(struct.pageNum);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's loop, so it must come after the last field.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
