/*
 * Converts a Service to and from tagged Thrift fields. read pulls field headers until a stop
 * marker, stores each value whose wire type matches its id, and records a set flag for every
 * primitive field. After the loop it insists that all thirteen primitive fields were seen, then
 * calls validate. write calls validate first, then emits the two string fields only when non-null
 * and every primitive field unconditionally, in id order, ending with the stop marker that read
 * waits for. The struct's set flags are the state linking the reading loop to the presence checks.
 */
package com.huawei.resource;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Reads and writes Service as tagged fields, each carrying its id and wire type, so a reader
 * can step over fields it does not recognise.
 */
final class ServiceLimitsStandardScheme extends StandardScheme<Service> {

  /**
   * Fills the caller's struct in place rather than building a new one, and does not reset values
   * that are absent from the stream.
   */
  @Override
  public void read(TProtocol iprot, Service struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    // Fields may arrive in any order because each is dispatched by id. A repeated id simply
    // overwrites the earlier value.
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      // The STOP header is the only exit from the loop; it carries no value, and no readFieldEnd
      // follows it.
      if (schemeField.type == TType.STOP) { 
        break;
      }
      // Each case takes the value only when the wire type matches the declared one; otherwise skip
      // consumes it, so the next readFieldBegin starts at a real header. For example, id 6
      // arriving as a STRING is skipped, maxVersion stays unset, and the check after the loop
      // throws.
      switch (schemeField.id) {
        case 1: // SERVICE_ID
          if (schemeField.type == TType.STRING) {
            struct.serviceId = iprot.readString();
            // String fields get no set flag here. Instead, the static Service hook is called after
            // the value is stored, and write later judges presence by null.
            Service.onServiceIdRead();
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 2: // SERVICE_DESCRIPTION
          if (schemeField.type == TType.STRING) {
            struct.serviceDescription = iprot.readString();
            Service.onServiceDescriptionRead();
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 3: // TOTAL_FLUX
          // Ids 3 and 4 are the only 64-bit values; every id from 6 to 15 is read as I32.
          if (schemeField.type == TType.I64) {
            struct.totalFlux = iprot.readI64();
            // The flag is needed because a primitive cannot hold null, so a zero read from the
            // stream would otherwise look the same as a missing field.
            struct.setTotalFluxSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 4: // D_BANK_SPACE
          if (schemeField.type == TType.I64) {
            struct.dBankSpace = iprot.readI64();
            struct.setDBankSpaceSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 5: // SUPPORT_VERSION
          // supportVersion is the only BOOL field, so a false value counts as present only once
          // its flag is set.
          if (schemeField.type == TType.BOOL) {
            struct.supportVersion = iprot.readBool();
            struct.setSupportVersionSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 6: // MAX_VERSION
          if (schemeField.type == TType.I32) {
            struct.maxVersion = iprot.readI32();
            struct.setMaxVersionSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 7: // MAX_NOTEBOOKS
          if (schemeField.type == TType.I32) {
            struct.maxNotebooks = iprot.readI32();
            struct.setMaxNotebooksSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 8: // MAX_SHARED_NOTEBOOKS
          if (schemeField.type == TType.I32) {
            struct.maxSharedNotebooks = iprot.readI32();
            struct.setMaxSharedNotebooksSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 9: // MAX_TAGS
          if (schemeField.type == TType.I32) {
            struct.maxTags = iprot.readI32();
            struct.setMaxTagsSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 10: // MAX_PAGE_PER_NOTE
          if (schemeField.type == TType.I32) {
            struct.maxPagePerNote = iprot.readI32();
            struct.setMaxPagePerNoteSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 11: // MAX_RESOURCE_PER_NOTE
          if (schemeField.type == TType.I32) {
            struct.maxResourcePerNote = iprot.readI32();
            struct.setMaxResourcePerNoteSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 12: // MAX_RESOURCE_PER_PAGE
          if (schemeField.type == TType.I32) {
            struct.maxResourcePerPage = iprot.readI32();
            struct.setMaxResourcePerPageSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 13: // MAX_CHAR_PER_NOTE
          if (schemeField.type == TType.I32) {
            struct.maxCharPerNote = iprot.readI32();
            struct.setMaxCharPerNoteSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 14: // MAX_RESOURCE_SIZE
          if (schemeField.type == TType.I32) {
            struct.maxResourceSize = iprot.readI32();
            struct.setMaxResourceSizeSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        case 15: // MAX_TAG_PER_NOTE
          if (schemeField.type == TType.I32) {
            struct.maxTagPerNote = iprot.readI32();
            struct.setMaxTagPerNoteSet(true);
          } else { 
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
          } 
          break;
        // Ids outside 1 to 15 are skipped whole instead of failing, so data carrying fields this
        // reader does not know still parses.
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Called for matched and skipped fields alike, which keeps every readFieldBegin paired with
      // an end.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Presence is checked only after the whole struct has been consumed, so the stream is already
    // past it even when one of these throws. The checks run in id order, and the first missing
    // field is the one reported. serviceId and serviceDescription are not required here.
    if (!struct.isTotalFluxSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'totalFlux' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isDBankSpaceSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'dBankSpace' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isSupportVersionSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'supportVersion' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxVersionSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxVersion' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxNotebooksSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxNotebooks' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxSharedNotebooksSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxSharedNotebooks' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxTagsSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxTags' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxPagePerNoteSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxPagePerNote' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxResourcePerNoteSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxResourcePerNote' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxResourcePerPageSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxResourcePerPage' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxCharPerNoteSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxCharPerNote' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxResourceSizeSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxResourceSize' was not found in serialized data! Struct: " + toString());
    }

    if (!struct.isMaxTagPerNoteSet()) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'maxTagPerNote' was not found in serialized data! Struct: " + toString());
    }

    // validate runs last, so it only sees a struct in which every primitive field has been read.
    struct.validate();
  }

  /**
   * Validation happens before anything is written, so a struct that fails it produces no output
   * from this call.
   */
  @Override
  public void write(TProtocol oprot, Service struct) throws TException {
    struct.validate();

    oprot.writeStructBegin(Service.STRUCT_DESC);
    // A null string is left out entirely. The reader then sees no header for id 1 or 2 and keeps
    // that field's prior value.
    if (struct.serviceId != null) {
      oprot.writeFieldBegin(Service.SERVICE_ID_FIELD_DESC);
      oprot.writeString(struct.serviceId);
      oprot.writeFieldEnd();
    }
    if (struct.serviceDescription != null) {
      oprot.writeFieldBegin(Service.SERVICE_DESCRIPTION_FIELD_DESC);
      oprot.writeString(struct.serviceDescription);
      oprot.writeFieldEnd();
    }
    // Primitive fields are written whatever their set flags say. This is what lets read's thirteen
    // presence checks pass on output from this method.
    oprot.writeFieldBegin(Service.TOTAL_FLUX_FIELD_DESC);
    oprot.writeI64(struct.totalFlux);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.D_BANK_SPACE_FIELD_DESC);
    oprot.writeI64(struct.dBankSpace);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.SUPPORT_VERSION_FIELD_DESC);
    oprot.writeBool(struct.supportVersion);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_VERSION_FIELD_DESC);
    oprot.writeI32(struct.maxVersion);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_NOTEBOOKS_FIELD_DESC);
    oprot.writeI32(struct.maxNotebooks);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_SHARED_NOTEBOOKS_FIELD_DESC);
    oprot.writeI32(struct.maxSharedNotebooks);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_TAGS_FIELD_DESC);
    oprot.writeI32(struct.maxTags);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_PAGE_PER_NOTE_FIELD_DESC);
    oprot.writeI32(struct.maxPagePerNote);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_RESOURCE_PER_NOTE_FIELD_DESC);
    oprot.writeI32(struct.maxResourcePerNote);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_RESOURCE_PER_PAGE_FIELD_DESC);
    oprot.writeI32(struct.maxResourcePerPage);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_CHAR_PER_NOTE_FIELD_DESC);
    oprot.writeI32(struct.maxCharPerNote);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_RESOURCE_SIZE_FIELD_DESC);
    oprot.writeI32(struct.maxResourceSize);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Service.MAX_TAG_PER_NOTE_FIELD_DESC);
    oprot.writeI32(struct.maxTagPerNote);
    oprot.writeFieldEnd();
    // The stop marker ends the field list; without it, read would treat whatever follows as
    // another field header.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

} // end class ServiceLimitsStandardScheme
