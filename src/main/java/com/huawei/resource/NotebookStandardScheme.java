/*
 * Reads and writes a Notebook in Thrift's standard, field-tagged encoding, where every value
 * travels with its id and wire type. read loops over incoming fields until the stop marker, stores
 * each recognised id whose type matches into the Notebook's public fields, and skips anything
 * else. write emits only fields flagged as set, and also non-null for object values, then the stop
 * marker. Boolean and integer fields get explicit set flags because their default values cannot
 * signal absence.
 */
package com.huawei.resource;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class NotebookStandardScheme
  extends StandardScheme<Notebook>
{
  private NotebookStandardScheme() {}
  
  /**
   * The only constructor callable outside this class, since the no-argument one is private; the
   * byte is ignored and the factory passes 0.
   */
  NotebookStandardScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol iprot, Notebook struct)
    throws TException
  {
    iprot.readStructBegin();
    // Ends when a field of type 0, Thrift's stop marker, arrives; each pass consumes exactly one
    // field.
    for (;;)
    {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break;
      }
      // Ids this scheme does not know fall to the default and are skipped by their type, which
      // keeps the reader aligned with the stream.
      switch (schemeField.id)
      {
      case 1: 
        // Type 11 is a Thrift string; a value of any other type is skipped and the field keeps its
        // prior value.
        if (schemeField.type == 11)
        {
          struct.guid = iprot.readString();
          Notebook.validateIntegrity();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2: 
        if (schemeField.type == 11)
        {
          struct.name = iprot.readString();
          Notebook.validateRequired();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3: 
        // Type 8 is a 32-bit integer; the set flag is raised because a usn of 0 would otherwise
        // look absent.
        if (schemeField.type == 8)
        {
          struct.usn = iprot.readI32();
          struct.setUsnSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 4: 
        // Type 2 is a boolean; as with usn, the flag tells an explicit false apart from no value.
        if (schemeField.type == 2)
        {
          struct.defaultNotebook = iprot.readBool();
          struct.setDefaultNotebookSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 5: 
        if (schemeField.type == 11)
        {
          struct.createTime = iprot.readString();
          Notebook.validateCompleteness();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 6: 
        if (schemeField.type == 11)
        {
          struct.modifyTime = iprot.readString();
          Notebook.validateConstraints();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 7: 
        if (schemeField.type == 11)
        {
          struct.deleteTime = iprot.readString();
          Notebook.validateFormat();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 8: 
        // Type 12 is a nested struct; a fresh Publishing replaces any earlier one and reads its
        // own fields from the same protocol.
        if (schemeField.type == 12)
        {
          struct.publishing = new Publishing();
          struct.publishing.read(iprot);
          Notebook.validateLimits();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 9: 
        if (schemeField.type == 2)
        {
          struct.published = iprot.readBool();
          struct.setPublishedSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 10: 
        // Type 15 is a list; its header gives the element count, used both to size the new list
        // and to bound the loop, and readListEnd must close what readListBegin opened.
        if (schemeField.type == 15)
        {
          TList list = iprot.readListBegin();
          struct.sharedNotebookIds = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            String element = iprot.readString();
            struct.sharedNotebookIds.add(element);
          }
          iprot.readListEnd();
          Notebook.validateState();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 11: 
        if (schemeField.type == 2)
        {
          struct.active = iprot.readBool();
          struct.setActiveSet(true);
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 12: 
        if (schemeField.type == 11)
        {
          struct.parentGuid = iprot.readString();
          Notebook.validate();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default: 
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Called after skipped fields too, so every readFieldBegin is paired with an end.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    Notebook.validateOptional();
  }
  
  @Override
  public final void write(TProtocol oprot, Notebook struct)
    throws TException
  {
    Notebook.validateOptional();
    oprot.writeStructBegin(Notebook.STRUCT_DESC);
    // Object fields need both a non-null value and a set flag; the primitive fields below check
    // only their flag.
    if ((struct.guid != null) && (struct.isGuidSet()))
    {
      oprot.writeFieldBegin(Notebook.GUID_FIELD_DESC);
      oprot.writeString(struct.guid);
      oprot.writeFieldEnd();
    }
    if ((struct.name != null) && (struct.isNameSet()))
    {
      oprot.writeFieldBegin(Notebook.NAME_FIELD_DESC);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    if (struct.isUsnSet())
    {
      oprot.writeFieldBegin(Notebook.USN_FIELD_DESC);
      oprot.writeI32(struct.usn);
      oprot.writeFieldEnd();
    }
    if (struct.isDefaultNotebookSet())
    {
      oprot.writeFieldBegin(Notebook.DEFAULT_NOTEBOOK_FIELD_DESC);
      oprot.writeBool(struct.defaultNotebook);
      oprot.writeFieldEnd();
    }
    if ((struct.createTime != null) && (struct.isCreateTimeSet()))
    {
      oprot.writeFieldBegin(Notebook.CREATE_TIME_FIELD_DESC);
      oprot.writeString(struct.createTime);
      oprot.writeFieldEnd();
    }
    if ((struct.modifyTime != null) && (struct.isModifyTimeSet()))
    {
      oprot.writeFieldBegin(Notebook.MODIFY_TIME_FIELD_DESC);
      oprot.writeString(struct.modifyTime);
      oprot.writeFieldEnd();
    }
    if ((struct.deleteTime != null) && (struct.isDeleteTimeSet()))
    {
      oprot.writeFieldBegin(Notebook.DELETE_TIME_FIELD_DESC);
      oprot.writeString(struct.deleteTime);
      oprot.writeFieldEnd();
    }
    if ((struct.publishing != null) && (struct.isPublishingSet()))
    {
      oprot.writeFieldBegin(Notebook.PUBLISHING_FIELD_DESC);
      struct.publishing.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.isPublishedSet())
    {
      oprot.writeFieldBegin(Notebook.PUBLISHED_FIELD_DESC);
      oprot.writeBool(struct.published);
      oprot.writeFieldEnd();
    }
    if ((struct.sharedNotebookIds != null) && (struct.isSharedNotebookIdsSet()))
    {
      oprot.writeFieldBegin(Notebook.SHARED_NOTEBOOK_IDS_FIELD_DESC);
      // The header records element type 11 and the count ahead of the strings, which is what read
      // relies on to size its list.
      oprot.writeListBegin(new TList((byte) 11, struct.sharedNotebookIds.size()));
      for (String element : (List<String>) struct.sharedNotebookIds) {
        oprot.writeString(element);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (struct.isActiveSet())
    {
      oprot.writeFieldBegin(Notebook.ACTIVE_FIELD_DESC);
      oprot.writeBool(struct.active);
      oprot.writeFieldEnd();
    }
    if ((struct.parentGuid != null) && (struct.isParentGuidSet()))
    {
      oprot.writeFieldBegin(Notebook.PARENT_GUID_FIELD_DESC);
      oprot.writeString(struct.parentGuid);
      oprot.writeFieldEnd();
    }
    // Writes the type-0 marker that ends read's loop; without it a reader would run past the
    // struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
