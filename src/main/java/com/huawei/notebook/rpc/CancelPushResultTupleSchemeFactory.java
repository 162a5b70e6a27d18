package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CancelPushResultTupleSchemeFactory
  implements SchemeFactory
{
  private CancelPushResultTupleSchemeFactory()
  {
  }
  
  /**
   * The byte argument is ignored. It only makes the private constructor reachable within the
   * package.
   */
  CancelPushResultTupleSchemeFactory(byte marker)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new CancelPushResultTupleScheme((byte)0);
  }
}
