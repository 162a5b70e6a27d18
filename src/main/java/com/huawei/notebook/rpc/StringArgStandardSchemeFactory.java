package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Builds a new StringArgStandardScheme on every call. The byte constructor only reaches the
 * private one.
 */
final class StringArgStandardSchemeFactory implements SchemeFactory {
  private StringArgStandardSchemeFactory() {
  }

  @Override
  public final IScheme getScheme() {
    return new GetSearchArgsStandardScheme((byte)0);
  }

  StringArgStandardSchemeFactory(byte b) {
    this();
  }
}
