/*
 * Supplies a fresh UpdateTagArgsStandardScheme each time UpdateTagArgs looks up the standard
 * encoding.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.SchemeFactory;

final class UpdateTagArgsStandardSchemeFactory implements SchemeFactory {
  @Override
  public final UpdateTagArgsStandardScheme getScheme() {
    return new UpdateTagArgsStandardScheme();
  }
}
