/*
 * Supplies a new tuple-scheme object on every request; ExpungeTagArgs keys this factory by
 * TupleScheme.class for protocols that report that scheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeTagArgsTupleSchemeFactory
  implements SchemeFactory
{
  private ExpungeTagArgsTupleSchemeFactory() {}
  
  ExpungeTagArgsTupleSchemeFactory(byte ignored)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new ExpungeTagArgsTupleScheme((byte)0);
  }
}
