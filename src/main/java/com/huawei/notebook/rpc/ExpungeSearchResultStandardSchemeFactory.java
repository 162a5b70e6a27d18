package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeSearchResultStandardSchemeFactory
  implements SchemeFactory
{
  private ExpungeSearchResultStandardSchemeFactory() {}
  
  ExpungeSearchResultStandardSchemeFactory(byte ignored)
  {
    this();
  }
  
  /**
   * Builds a fresh stateless scheme per call; the byte argument is ignored.
   */
  public final IScheme getScheme()
  {
    return new ExpungeSearchResultStandardScheme((byte)0);
  }
}
