/*
 * Supplies a new standard scheme for the argument struct on each getScheme call;
 * GetUserServiceAttributesArgs registers one instance of this factory under StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetUserServiceAttributesArgsStandardSchemeFactory implements SchemeFactory {
  private GetUserServiceAttributesArgsStandardSchemeFactory() {
  }

  GetUserServiceAttributesArgsStandardSchemeFactory(byte marker) {
    this();
  }

  @Override
public final IScheme getScheme() {
    return new GetUserServiceAttributesArgsStandardScheme((byte)0);
  }
}
