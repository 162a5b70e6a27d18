package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetServiceAttributesArgsTupleSchemeFactory
  implements SchemeFactory
{
  private GetServiceAttributesArgsTupleSchemeFactory() {}
  
  // Package-level constructor; the argument is ignored.
  GetServiceAttributesArgsTupleSchemeFactory(byte ignored)
  {
    this();
  }
  
  /**
   * Each call returns a new GetServiceAttributesArgsTupleScheme, which keeps no state of its own.
   */
  public final IScheme getScheme()
  {
    return new GetServiceAttributesArgsTupleScheme((byte)0);
  }
}
