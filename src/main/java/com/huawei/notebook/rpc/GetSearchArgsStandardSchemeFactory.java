package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Builds a new StringArgStandardScheme on every call. The byte constructor only reaches the
 * private one.
 */
final class GetSearchArgsStandardSchemeFactory implements SchemeFactory {
  private GetSearchArgsStandardSchemeFactory() {
  }

  @Override
  public final IScheme getScheme() {
    return new GetSearchArgsStandardScheme((byte)0);
  }

  GetSearchArgsStandardSchemeFactory(byte unused) {
    this();
  }
}
