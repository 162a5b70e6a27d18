/*
 * Supplies Thrift's SchemeFactory for the getServiceAttributes arguments: each getScheme call
 * builds a new GetServiceAttributesArgsStandardScheme through its byte-argument constructor,
 * passing 0.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServiceAttributesArgsStandardSchemeFactory
  implements SchemeFactory
{
  private GetServiceAttributesArgsStandardSchemeFactory() {}
  
  // Package-level constructor; the argument is ignored.
  GetServiceAttributesArgsStandardSchemeFactory(byte ignored)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new GetServiceAttributesArgsStandardScheme((byte)0);
  }
}
