/*
 * Supplies a fresh UpdateTagArgsTupleScheme each time UpdateTagArgs looks up the tuple encoding.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.SchemeFactory;

final class UpdateTagArgsTupleSchemeFactory implements SchemeFactory {
  @Override
  public final UpdateTagArgsTupleScheme getScheme() {
    return new UpdateTagArgsTupleScheme();
  }
}
