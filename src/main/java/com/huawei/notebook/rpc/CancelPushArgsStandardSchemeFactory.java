package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Builds a new GetServiceAttributesStandardScheme on every call; the byte argument is ignored.
 */
final class CancelPushArgsStandardSchemeFactory implements SchemeFactory {
  private CancelPushArgsStandardSchemeFactory() {
  }

  @Override
  public final IScheme getScheme() {
    return new CancelPushArgsStandardScheme((byte)0);
  }

  CancelPushArgsStandardSchemeFactory(byte unused) {
    this();
  }
}
