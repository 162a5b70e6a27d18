/*
 * Supplies a new tuple-form scheme for ResourceAttributes on each getScheme call, using the
 * scheme's package-visible constructor.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class MediaMetadataTupleSchemeFactory implements SchemeFactory {
   private MediaMetadataTupleSchemeFactory() {}

   @Override
   public final IScheme getScheme() {
      return new MediaMetadataTupleScheme((byte) 0);
   }

   MediaMetadataTupleSchemeFactory(byte unused) {
      this();
   }
}
