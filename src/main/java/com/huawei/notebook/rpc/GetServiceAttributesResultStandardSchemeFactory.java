/*
 * Supplies Thrift's SchemeFactory for the result's standard scheme: GetServiceAttributesResult
 * registers it under StandardScheme.class, and each getScheme call returns a new
 * GetServiceAttributesResultStandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServiceAttributesResultStandardSchemeFactory
  implements SchemeFactory
{
  private GetServiceAttributesResultStandardSchemeFactory() {}
  
  // Package-level constructor; the argument is ignored.
  GetServiceAttributesResultStandardSchemeFactory(byte ignored)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new GetServiceAttributesResultStandardScheme((byte)0);
  }
}
