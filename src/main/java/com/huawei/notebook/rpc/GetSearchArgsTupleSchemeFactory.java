package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a fresh GetSearchArgsTupleScheme on every call; the byte argument is ignored.
 */
final class GetSearchArgsTupleSchemeFactory implements SchemeFactory {
  private GetSearchArgsTupleSchemeFactory() {
  }

  @Override
  public final IScheme getScheme() {
    return new GetSearchArgsTupleScheme((byte)0);
  }

  GetSearchArgsTupleSchemeFactory(byte unused) {
    this();
  }
}
