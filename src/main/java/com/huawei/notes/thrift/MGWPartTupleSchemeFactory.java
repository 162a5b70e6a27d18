/*
 * Supplies MGWPart's tuple scheme, creating a new MGWPartTupleScheme on each getScheme call.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class MGWPartTupleSchemeFactory implements SchemeFactory {
  private MGWPartTupleSchemeFactory() {
  }

  MGWPartTupleSchemeFactory(byte unused) {
    this();
  }

  public final IScheme getScheme() {
    return new MGWPartTupleScheme((byte)0);
  }

}
