/*
 * Hands out a new NoteStandardScheme on every getScheme call, passing a zero byte that the
 * scheme's constructor ignores.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NoteStandardSchemeFactory implements SchemeFactory {

  private NoteStandardSchemeFactory() {}

  NoteStandardSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new NoteStandardScheme((byte) 0);
  }

}
