/*
 * Reads and writes a ResourceAttributes struct in Thrift's field-tagged form, where each value is
 * preceded by a header carrying its id and type code. read loops over headers until a stop marker,
 * assigns the fields it recognizes and skips the rest. write emits each set field with its
 * descriptor in id order and ends with the stop marker that read waits for. Both ends call
 * ResourceAttributes.validate(): on the way in after the struct end, and on the way out before
 * anything is written.
 */
package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class MediaMetadataStandardScheme extends StandardScheme {
   private MediaMetadataStandardScheme() {}

   @Override
   public final void read(TProtocol iprot, TBase struct) throws TException {
      ResourceAttributes struct1 = (ResourceAttributes)struct;
      iprot.readStructBegin();

      // Loops until the stop header, and each pass consumes exactly one field including its value,
      // so the stream stays aligned for the next header.
      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // Type code 0 is Thrift's stop marker, which write() emits after the last field.
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            ResourceAttributes.validate();
            return;
         }

         // Each known id is accepted only with its expected type code (10 for i64, 11 for string,
         // 2 for bool); a header with the right id but another type has its value skipped instead
         // of misread.
         switch(schemeField.id) {
         case 1:
            if(schemeField.type == 10) {
               struct1.size = iprot.readI64();
               struct1.setSizeIsSet(true);
               break;
            }

            // Skipping uses the header's type to consume the whole value, nested contents
            // included, so a mismatched field is dropped without desynchronizing the stream.
            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 2:
            if(schemeField.type == 10) {
               struct1.duration = iprot.readI64();
               struct1.setDurationIsSet(true);
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 3:
            if(schemeField.type == 11) {
               struct1.firstFrameUrl = iprot.readString();
               ResourceAttributes.markFirstFrameUrlSet();
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 4:
            if(schemeField.type == 11) {
               struct1.cameraMake = iprot.readString();
               ResourceAttributes.markCameraMakeSet();
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 5:
            if(schemeField.type == 11) {
               struct1.cameraModel = iprot.readString();
               ResourceAttributes.markCameraModelSet();
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 6:
            if(schemeField.type == 11) {
               struct1.recognition = iprot.readString();
               ResourceAttributes.markRecognitionSet();
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 7:
            if(schemeField.type == 11) {
               struct1.latitude = iprot.readString();
               ResourceAttributes.markLatitudeSet();
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 8:
            if(schemeField.type == 11) {
               struct1.longitude = iprot.readString();
               ResourceAttributes.markLongitudeSet();
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 9:
            if(schemeField.type == 11) {
               struct1.altitude = iprot.readString();
               ResourceAttributes.markAltitudeSet();
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         case 10:
            if(schemeField.type == 2) {
               struct1.attachment = iprot.readBool();
               struct1.setAttachmentIsSet(true);
               break;
            }

            TProtocolUtil.skip(iprot, schemeField.type);
            break;
         // Ids this scheme does not know, for example a field 11 from a newer writer, are skipped
         // the same way and leave the struct unchanged.
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }

         // Runs after every field, skipped ones included, to pair with the writer's writeFieldEnd.
         iprot.readFieldEnd();
      }
   }

   @Override
   public final void write(TProtocol oprot, TBase struct) throws TException {
      ResourceAttributes struct1 = (ResourceAttributes)struct;
      // Validation runs before any output, so if it throws, nothing of this struct has been
      // written.
      ResourceAttributes.validate();
      oprot.writeStructBegin(ResourceAttributes.structDesc);
      // Numeric and boolean fields are written only when their set flag is on, because the value
      // alone cannot show absence.
      if(struct1.isSetSize()) {
         oprot.writeFieldBegin(ResourceAttributes.sizeFieldDesc);
         oprot.writeI64(struct1.size);
         oprot.writeFieldEnd();
      }

      if(struct1.isSetDuration()) {
         oprot.writeFieldBegin(ResourceAttributes.durationFieldDesc);
         oprot.writeI64(struct1.duration);
         oprot.writeFieldEnd();
      }

      // String fields need both a non-null value and the set flag; if either is missing the field
      // is omitted, and a reader then leaves it untouched.
      if(struct1.firstFrameUrl != null && struct1.isSetFirstFrameUrl()) {
         oprot.writeFieldBegin(ResourceAttributes.firstFrameUrlFieldDesc);
         oprot.writeString(struct1.firstFrameUrl);
         oprot.writeFieldEnd();
      }

      if(struct1.cameraMake != null && struct1.isSetCameraMake()) {
         oprot.writeFieldBegin(ResourceAttributes.cameraMakeFieldDesc);
         oprot.writeString(struct1.cameraMake);
         oprot.writeFieldEnd();
      }

      if(struct1.cameraModel != null && struct1.isSetCameraModel()) {
         oprot.writeFieldBegin(ResourceAttributes.cameraModelFieldDesc);
         oprot.writeString(struct1.cameraModel);
         oprot.writeFieldEnd();
      }

      if(struct1.recognition != null && struct1.isSetRecognition()) {
         oprot.writeFieldBegin(ResourceAttributes.recognitionFieldDesc);
         oprot.writeString(struct1.recognition);
         oprot.writeFieldEnd();
      }

      if(struct1.latitude != null && struct1.isSetLatitude()) {
         oprot.writeFieldBegin(ResourceAttributes.latitudeFieldDesc);
         oprot.writeString(struct1.latitude);
         oprot.writeFieldEnd();
      }

      if(struct1.longitude != null && struct1.isSetLongitude()) {
         oprot.writeFieldBegin(ResourceAttributes.longitudeFieldDesc);
         oprot.writeString(struct1.longitude);
         oprot.writeFieldEnd();
      }

      if(struct1.altitude != null && struct1.isSetAltitude()) {
         oprot.writeFieldBegin(ResourceAttributes.altitudeFieldDesc);
         oprot.writeString(struct1.altitude);
         oprot.writeFieldEnd();
      }

      if(struct1.isSetAttachment()) {
         oprot.writeFieldBegin(ResourceAttributes.attachmentFieldDesc);
         oprot.writeBool(struct1.attachment);
         oprot.writeFieldEnd();
      }

      // The stop field ends the struct; without it a reader's loop would consume whatever follows
      // as further fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   /**
    * Package-visible way in for the factory; the byte is ignored and the private constructor does
    * the work.
    */
   MediaMetadataStandardScheme(byte unused) {
      this();
   }
}
