/*
 * Supplies a fresh UpdateTagResultStandardScheme each time UpdateTagResult looks up the standard
 * encoding.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.SchemeFactory;

final class UpdateTagResultStandardSchemeFactory implements SchemeFactory {
  @Override
  public final UpdateTagResultStandardScheme getScheme() {
    return new UpdateTagResultStandardScheme();
  }
}
