package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a fresh StringArgTupleScheme on every call; the byte argument is ignored.
 */
final class StringArgTupleSchemeFactory implements SchemeFactory {
  private StringArgTupleSchemeFactory() {
  }

  @Override
  public final IScheme getScheme() {
    return new StringArgTupleScheme((byte)0);
  }

  StringArgTupleSchemeFactory(byte b) {
    this();
  }
}
