/*
 * Enumerates the ten metadata fields with their Thrift field ids and wire names, so serializers
 * can map a numeric id or a name back to a constant. findByThriftId resolves ids through a switch,
 * and the static block fills a name-keyed map once every constant exists.
 */
package com.huawei.resource;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MediaMetadataField implements TFieldIdEnum {
   SIZE((short)1, "size"),
   DURATION((short)2, "duration"),
   FIRST_FRAME_URL((short)3, "firstFrameUrl"),
   CAMERA_MAKE((short)4, "cameraMake"),
   CAMERA_MODEL((short)5, "cameraModel"),
   RECOGNITION((short)6, "recognition"),
   LATITUDE((short)7, "latitude"),
   LONGITUDE((short)8, "longitude"),
   ALTITUDE((short)9, "altitude"),
   ATTACHMENT((short)10, "attachment");

   /**
    * Keyed by each constant's wire name and filled by the static block below. That block must stay
    * after this initializer so the map already exists when the block runs.
    */
   private static final Map fieldNameMap = new HashMap();
   private final short thriftFieldId;
   private final String fieldName;

   /**
    * Ids outside 1..10 return null instead of throwing, which leaves callers to treat them as
    * unknown fields.
    */
   public static MediaMetadataField findByThriftId(int id) {
      switch(id) {
      case 1:
         return SIZE;
      case 2:
         return DURATION;
      case 3:
         return FIRST_FRAME_URL;
      case 4:
         return CAMERA_MAKE;
      case 5:
         return CAMERA_MODEL;
      case 6:
         return RECOGNITION;
      case 7:
         return LATITUDE;
      case 8:
         return LONGITUDE;
      case 9:
         return ALTITUDE;
      case 10:
         return ATTACHMENT;
      default:
         return null;
      }
   }

   static {
      Iterator iterator = EnumSet.allOf(MediaMetadataField.class).iterator();

      while(iterator.hasNext()) {
         MediaMetadataField field = (MediaMetadataField)iterator.next();
         fieldNameMap.put(field.getFieldName(), field);
      }

   }

   private MediaMetadataField(short thriftFieldId, String fieldName) {
      this.thriftFieldId = thriftFieldId;
      this.fieldName = fieldName;
   }

   @Override
   public final short getThriftFieldId() {
      return this.thriftFieldId;
   }

   @Override
   public final String getFieldName() {
      return this.fieldName;
   }
}
