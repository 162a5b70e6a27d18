package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CancelPushResultStandardSchemeFactory
  implements SchemeFactory
{
  private CancelPushResultStandardSchemeFactory()
  {
  }
  
  /**
   * The byte argument is ignored. It only makes the private constructor reachable within the
   * package.
   */
  CancelPushResultStandardSchemeFactory(byte marker)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new CancelPushResultStandardScheme((byte)0);
  }
}
