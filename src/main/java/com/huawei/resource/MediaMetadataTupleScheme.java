/*
 * Reads and writes a ResourceAttributes struct in Thrift's compact tuple form, which carries no
 * field headers. write sends a ten-bit presence mask followed by the values of the set fields, and
 * read reads the mask and then exactly those values. The two methods share nothing but this
 * layout, so bit positions and value order must stay identical on both sides.
 */
package com.huawei.resource;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class MediaMetadataTupleScheme extends TupleScheme {
   private MediaMetadataTupleScheme() {}

   @Override
   public final void write(TProtocol prot, TBase struct) throws TException {
      ResourceAttributes struct1 = (ResourceAttributes)struct;
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit n marks the field with Thrift id n+1 as present; for example, with only size and
      // attachment set, bits 0 and 9 are on.
      BitSet optionals = new BitSet();
      if(struct1.isSetSize()) {
         optionals.set(0);
      }

      if(struct1.isSetDuration()) {
         optionals.set(1);
      }

      if(struct1.isSetFirstFrameUrl()) {
         optionals.set(2);
      }

      if(struct1.isSetCameraMake()) {
         optionals.set(3);
      }

      if(struct1.isSetCameraModel()) {
         optionals.set(4);
      }

      if(struct1.isSetRecognition()) {
         optionals.set(5);
      }

      if(struct1.isSetLatitude()) {
         optionals.set(6);
      }

      if(struct1.isSetLongitude()) {
         optionals.set(7);
      }

      if(struct1.isSetAltitude()) {
         optionals.set(8);
      }

      if(struct1.isSetAttachment()) {
         optionals.set(9);
      }

      // The width 10 must equal the width read() passes to readBitSet; otherwise the mask and
      // every later value would be misread.
      oprot.writeBitSet(optionals, 10);
      // Values follow in bit order with no ids or types; for the example above the stream holds
      // the mask, then an i64, then a bool.
      if(struct1.isSetSize()) {
         oprot.writeI64(struct1.size);
      }

      if(struct1.isSetDuration()) {
         oprot.writeI64(struct1.duration);
      }

      if(struct1.isSetFirstFrameUrl()) {
         oprot.writeString(struct1.firstFrameUrl);
      }

      if(struct1.isSetCameraMake()) {
         oprot.writeString(struct1.cameraMake);
      }

      if(struct1.isSetCameraModel()) {
         oprot.writeString(struct1.cameraModel);
      }

      if(struct1.isSetRecognition()) {
         oprot.writeString(struct1.recognition);
      }

      if(struct1.isSetLatitude()) {
         oprot.writeString(struct1.latitude);
      }

      if(struct1.isSetLongitude()) {
         oprot.writeString(struct1.longitude);
      }

      if(struct1.isSetAltitude()) {
         oprot.writeString(struct1.altitude);
      }

      if(struct1.isSetAttachment()) {
         oprot.writeBool(struct1.attachment);
      }

   }

   @Override
   public final void read(TProtocol prot, TBase struct) throws TException {
      ResourceAttributes struct1 = (ResourceAttributes)struct;
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Reads the same ten-bit mask. A clear bit means the field was absent, and its current value
      // and set flag are left as they were.
      BitSet incoming = iprot.readBitSet(10);
      // Each set bit consumes one value of the type write() used for that position, in the same
      // order, since nothing in the stream identifies it.
      if(incoming.get(0)) {
         struct1.size = iprot.readI64();
         struct1.setSizeIsSet(true);
      }

      if(incoming.get(1)) {
         struct1.duration = iprot.readI64();
         struct1.setDurationIsSet(true);
      }

      if(incoming.get(2)) {
         struct1.firstFrameUrl = iprot.readString();
         ResourceAttributes.markFirstFrameUrlSet();
      }

      if(incoming.get(3)) {
         struct1.cameraMake = iprot.readString();
         ResourceAttributes.markCameraMakeSet();
      }

      if(incoming.get(4)) {
         struct1.cameraModel = iprot.readString();
         ResourceAttributes.markCameraModelSet();
      }

      if(incoming.get(5)) {
         struct1.recognition = iprot.readString();
         ResourceAttributes.markRecognitionSet();
      }

      if(incoming.get(6)) {
         struct1.latitude = iprot.readString();
         ResourceAttributes.markLatitudeSet();
      }

      if(incoming.get(7)) {
         struct1.longitude = iprot.readString();
         ResourceAttributes.markLongitudeSet();
      }

      if(incoming.get(8)) {
         struct1.altitude = iprot.readString();
         ResourceAttributes.markAltitudeSet();
      }

      if(incoming.get(9)) {
         struct1.attachment = iprot.readBool();
         struct1.setAttachmentIsSet(true);
      }

   }

   /**
    * Package-visible way in for the factory; the byte is ignored.
    */
   MediaMetadataTupleScheme(byte unused) {
      this();
   }
}
