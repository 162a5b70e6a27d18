package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class EmptyTupleSchemeFactory
  implements SchemeFactory
{
  private EmptyTupleSchemeFactory() {}
  
  // Package-level constructor; the argument is ignored.
  EmptyTupleSchemeFactory(byte ignored)
  {
    this();
  }
  
  /**
   * Each call returns a new EmptyTupleScheme, which keeps no state of its own.
   */
  public final IScheme getScheme()
  {
    return new EmptyTupleScheme((byte)0);
  }
}
