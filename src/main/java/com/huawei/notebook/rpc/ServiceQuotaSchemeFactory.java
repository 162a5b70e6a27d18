package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ServiceQuotaSchemeFactory
  implements SchemeFactory
{
  private ServiceQuotaSchemeFactory()
  {
  }
  
  /**
   * The byte argument is ignored. It only makes the private constructor reachable within the
   * package.
   */
  ServiceQuotaSchemeFactory(byte marker)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new SyncBatchStandardScheme((byte)0);
  }
}
