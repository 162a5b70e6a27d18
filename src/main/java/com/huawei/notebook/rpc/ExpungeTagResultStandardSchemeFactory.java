package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeTagResultStandardSchemeFactory
  implements SchemeFactory
{
  private ExpungeTagResultStandardSchemeFactory() {}
  
  ExpungeTagResultStandardSchemeFactory(byte ignored)
  {
    this();
  }
  
  /**
   * Builds a fresh stateless scheme per call; the byte argument is ignored.
   */
  public final IScheme getScheme()
  {
    return new ExpungeTagResultStandardScheme((byte)0);
  }
}
