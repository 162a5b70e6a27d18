/*
 * Hands out a new NoteTupleScheme on every getScheme call, passing a zero byte that the scheme's
 * constructor ignores.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NoteTupleSchemeFactory implements SchemeFactory {

  private NoteTupleSchemeFactory() {}

  NoteTupleSchemeFactory(byte unused) {
    this();
  }

  @Override
  public final IScheme getScheme() {
    return new NoteTupleScheme((byte) 0);
  }

}
