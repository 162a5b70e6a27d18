/*
 * Hands out a new standard scheme for GetSearchResult each time one is requested;
 * GetSearchResult's schemeMap holds one instance under StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetSearchResultStandardSchemeFactory implements SchemeFactory {
  private GetSearchResultStandardSchemeFactory() {
  }

  @Override
  public final IScheme getScheme() {
    return new GetSearchResultStandardScheme((byte)0);
  }

  GetSearchResultStandardSchemeFactory(byte unused) {
    this();
  }
}
