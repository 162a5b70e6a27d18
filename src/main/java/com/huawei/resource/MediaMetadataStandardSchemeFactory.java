/*
 * Hands out a new field-tagged scheme for ResourceAttributes on each getScheme call, through the
 * scheme's package-visible constructor.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class MediaMetadataStandardSchemeFactory implements SchemeFactory {
   private MediaMetadataStandardSchemeFactory() {}

   @Override
   public final IScheme getScheme() {
      return new MediaMetadataStandardScheme((byte) 0);
   }

   MediaMetadataStandardSchemeFactory(byte unused) {
      this();
   }
}
