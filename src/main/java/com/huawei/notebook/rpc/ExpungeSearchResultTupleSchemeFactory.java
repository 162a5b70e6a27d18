package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeSearchResultTupleSchemeFactory
  implements SchemeFactory
{
  private ExpungeSearchResultTupleSchemeFactory() {}
  
  ExpungeSearchResultTupleSchemeFactory(byte ignored)
  {
    this();
  }
  
  /**
   * Returns a new stateless tuple scheme per call; the argument is ignored.
   */
  public final IScheme getScheme()
  {
    return new ExpungeSearchResultTupleScheme((byte)0);
  }
}
