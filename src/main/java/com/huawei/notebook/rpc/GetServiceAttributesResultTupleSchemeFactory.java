/*
 * Supplies Thrift's SchemeFactory for the result's tuple scheme, registered under
 * TupleScheme.class in GetServiceAttributesResult, returning a new
 * GetServiceAttributesResultTupleScheme from every getScheme call.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServiceAttributesResultTupleSchemeFactory
  implements SchemeFactory
{
  private GetServiceAttributesResultTupleSchemeFactory() {}
  
  // Package-level constructor; the argument is ignored.
  GetServiceAttributesResultTupleSchemeFactory(byte ignored)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new GetServiceAttributesResultTupleScheme((byte)0);
  }
}
