/*
 * Hands out a new tuple scheme for GetSearchResult each time one is requested; GetSearchResult's
 * schemeMap holds one instance under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetSearchResultTupleSchemeFactory implements SchemeFactory {
  private GetSearchResultTupleSchemeFactory() {
  }

  @Override
  public final IScheme getScheme() {
    return new GetSearchResultTupleScheme((byte)0);
  }

  GetSearchResultTupleSchemeFactory(byte unused) {
    this();
  }
}
