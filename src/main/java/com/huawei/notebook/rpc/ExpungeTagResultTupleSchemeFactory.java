package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeTagResultTupleSchemeFactory
  implements SchemeFactory
{
  private ExpungeTagResultTupleSchemeFactory() {}
  
  ExpungeTagResultTupleSchemeFactory(byte ignored)
  {
    this();
  }
  
  /**
   * Returns a new stateless tuple scheme per call; the argument is ignored.
   */
  public final IScheme getScheme()
  {
    return new ExpungeTagResultTupleScheme((byte)0);
  }
}
