/*
 * Reads and writes a note struct in Thrift's field-tagged form, where every value travels with a
 * header giving its field id and wire type. Reading loops over headers until the stop marker,
 * stores each recognised value in the matching Note field, calls that field's set marker, and runs
 * Note.validate once the struct is closed. Writing calls Note.validate first, then emits the
 * fields in id order 1 to 17, followed by a stop marker. Nested pages, tags, resources and
 * attributes use their own read and write methods, so this scheme handles only the outer struct.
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

final class NoteStandardScheme extends StandardScheme {

  /**
   * The no-argument constructor is private, so instances come only through the byte-taking
   * constructor that the factory calls.
   */
  private NoteStandardScheme() {}

  // Used by the scheme factory; the argument is ignored.
  NoteStandardScheme(byte unused) {
    this();
  }

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException {
    // The cast assumes the caller passes a Note; any other TBase fails here with a
    // ClassCastException before the stream is touched.
    Note note = (Note) struct;
    iprot.readStructBegin();
    while (true) {
      // Each pass consumes one field header; the STOP type marks the end of the struct and leaves
      // the loop.
      TField field = iprot.readFieldBegin();
      if (field.type == TType.STOP) break;

      // Dispatch is on the numeric id only. The id must also arrive with the expected wire type,
      // otherwise the value is skipped and the field stays unassigned.
      switch (field.id) {
        case 1:
          if (field.type == TType.STRING) {
            note.guid = iprot.readString();
            Note.markGuidSet();
          } else {
            // Skipping consumes the whole mismatched value, nested containers included, so the
            // next readFieldBegin starts at a header again.
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 2:
          if (field.type == TType.STRING) {
            note.bookGuid = iprot.readString();
            Note.markBookGuidSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 3:
          if (field.type == TType.STRING) {
            note.title = iprot.readString();
            Note.markTitleSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 4:
          if (field.type == TType.STRING) {
            note.summary = iprot.readString();
            Note.markSummarySet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 5:
          if (field.type == TType.I32) {
            note.type = iprot.readI32();
            // Primitive fields such as this one record presence through an instance setter, unlike
            // the object fields above, which call a static marker on Note.
            note.setTypeSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 6:
          if (field.type == TType.LIST) {
            {
              // The list header gives the element count, and the ArrayList is sized from it up
              // front; a negative count would make its constructor throw IllegalArgumentException.
              TList list = iprot.readListBegin();
              note.pages = new ArrayList<Page>(list.size);
              Page page;
              for (int i = 0; i < list.size; ++i) {
                page = new Page();
                // Each element parses its own nested struct from the same protocol, so the stream
                // has moved past it before the next iteration.
                page.read(iprot);
                note.pages.add(page);
              }
              iprot.readListEnd();
            }
            Note.markPagesSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 7:
          if (field.type == TType.STRUCT) {
            // A fresh NoteAttributes replaces any earlier value, so if field id 7 is repeated,
            // only the last struct read is kept.
            note.attributes = new NoteAttributes();
            note.attributes.read(iprot);
            Note.markAttributesSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 8:
          if (field.type == TType.STRING) {
            note.createTime = iprot.readString();
            Note.markCreateTimeSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 9:
          if (field.type == TType.STRING) {
            note.modifyTime = iprot.readString();
            Note.markModifyTimeSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 10:
          if (field.type == TType.STRING) {
            note.deleteTime = iprot.readString();
            Note.markDeleteTimeSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 11:
          if (field.type == TType.BOOL) {
            // A bool must arrive as TType.BOOL; any other wire type under id 11 is skipped, and
            // active keeps its previous value.
            note.active = iprot.readBool();
            note.setActiveSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 12:
          if (field.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              note.tags = new ArrayList<Tag>(list.size);
              Tag tag;
              for (int i = 0; i < list.size; ++i) {
                tag = new Tag();
                tag.read(iprot);
                note.tags.add(tag);
              }
              iprot.readListEnd();
            }
            Note.markTagsSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 13:
          if (field.type == TType.I32) {
            note.usn = iprot.readI32();
            note.setUsnSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 14:
          if (field.type == TType.STRING) {
            note.content = iprot.readString();
            Note.markContentSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 15:
          if (field.type == TType.STRING) {
            note.contentMD5 = iprot.readString();
            Note.markContentMD5Set();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 16:
          if (field.type == TType.LIST) {
            {
              TList list = iprot.readListBegin();
              note.resources = new ArrayList<Resource>(list.size);
              Resource resource;
              for (int i = 0; i < list.size; ++i) {
                resource = new Resource();
                resource.read(iprot);
                note.resources.add(resource);
              }
              iprot.readListEnd();
            }
            Note.markResourcesSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        case 17:
          if (field.type == TType.STRING) {
            note.password = iprot.readString();
            Note.markPasswordSet();
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;

        // Ids outside 1 to 17 are consumed and dropped, so a peer that sends extra fields does not
        // break parsing.
        default:
          TProtocolUtil.skip(iprot, field.type);
      }
      // Closes every field, whether handled or skipped, which keeps the protocol's nesting
      // balanced.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Validation runs only after the struct end is read, so it sees every field the stream
    // supplied, in whatever order they arrived.
    Note.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    Note note = (Note) struct;
    // Validation comes before writeStructBegin, so if it throws, nothing of this struct has been
    // written.
    Note.validate();
    oprot.writeStructBegin(Note.STRUCT_DESC);
    // An object field is written only when it is non-null and its set flag is true; for example, a
    // title flagged set but null is left out.
    if (note.guid != null) {
      if (note.isGuidSet()) {
        oprot.writeFieldBegin(Note.GUID_FIELD_DESC);
        oprot.writeString(note.guid);
        oprot.writeFieldEnd();
      }
    }
    if (note.bookGuid != null) {
      if (note.isBookGuidSet()) {
        oprot.writeFieldBegin(Note.BOOK_GUID_FIELD_DESC);
        oprot.writeString(note.bookGuid);
        oprot.writeFieldEnd();
      }
    }
    if (note.title != null) {
      if (note.isTitleSet()) {
        oprot.writeFieldBegin(Note.TITLE_FIELD_DESC);
        oprot.writeString(note.title);
        oprot.writeFieldEnd();
      }
    }
    if (note.summary != null) {
      if (note.isSummarySet()) {
        oprot.writeFieldBegin(Note.SUMMARY_FIELD_DESC);
        oprot.writeString(note.summary);
        oprot.writeFieldEnd();
      }
    }
    // Primitive fields have no null state, so the set flag alone decides whether they are written.
    if (note.isTypeSet()) {
      oprot.writeFieldBegin(Note.TYPE_FIELD_DESC);
      oprot.writeI32(note.type);
      oprot.writeFieldEnd();
    }
    if (note.pages != null) {
      if (note.isPagesSet()) {
        oprot.writeFieldBegin(Note.PAGES_FIELD_DESC);
        {
          // The list header records the element type as STRUCT and the current size, which the
          // reader uses to size its ArrayList and bound its loop.
          oprot.writeListBegin(new TList(TType.STRUCT, note.pages.size()));
          for (Page page : (List<Page>) note.pages) {
            page.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    if (note.attributes != null) {
      if (note.isAttributesSet()) {
        oprot.writeFieldBegin(Note.ATTRIBUTES_FIELD_DESC);
        note.attributes.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (note.createTime != null) {
      if (note.isCreateTimeSet()) {
        oprot.writeFieldBegin(Note.CREATE_TIME_FIELD_DESC);
        oprot.writeString(note.createTime);
        oprot.writeFieldEnd();
      }
    }
    if (note.modifyTime != null) {
      if (note.isModifyTimeSet()) {
        oprot.writeFieldBegin(Note.MODIFY_TIME_FIELD_DESC);
        oprot.writeString(note.modifyTime);
        oprot.writeFieldEnd();
      }
    }
    if (note.deleteTime != null) {
      if (note.isDeleteTimeSet()) {
        oprot.writeFieldBegin(Note.DELETE_TIME_FIELD_DESC);
        oprot.writeString(note.deleteTime);
        oprot.writeFieldEnd();
      }
    }
    if (note.isActiveSet()) {
      oprot.writeFieldBegin(Note.ACTIVE_FIELD_DESC);
      oprot.writeBool(note.active);
      oprot.writeFieldEnd();
    }
    if (note.tags != null) {
      if (note.isTagsSet()) {
        oprot.writeFieldBegin(Note.TAGS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, note.tags.size()));
          for (Tag tag : (List<Tag>) note.tags) {
            tag.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    if (note.isUsnSet()) {
      oprot.writeFieldBegin(Note.USN_FIELD_DESC);
      oprot.writeI32(note.usn);
      oprot.writeFieldEnd();
    }
    if (note.content != null) {
      if (note.isContentSet()) {
        oprot.writeFieldBegin(Note.CONTENT_FIELD_DESC);
        oprot.writeString(note.content);
        oprot.writeFieldEnd();
      }
    }
    if (note.contentMD5 != null) {
      if (note.isContentMD5Set()) {
        oprot.writeFieldBegin(Note.CONTENT_MD5_FIELD_DESC);
        oprot.writeString(note.contentMD5);
        oprot.writeFieldEnd();
      }
    }
    if (note.resources != null) {
      if (note.isResourcesSet()) {
        oprot.writeFieldBegin(Note.RESOURCES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, note.resources.size()));
          for (Resource resource : (List<Resource>) note.resources) {
            resource.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
    }
    if (note.password != null) {
      if (note.isPasswordSet()) {
        oprot.writeFieldBegin(Note.PASSWORD_FIELD_DESC);
        oprot.writeString(note.password);
        oprot.writeFieldEnd();
      }
    }
    // The stop marker is what ends the reader's loop; without it, a reader would treat the
    // following bytes as another field header.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
