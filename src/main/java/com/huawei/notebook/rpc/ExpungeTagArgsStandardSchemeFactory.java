/*
 * Hands out a new standard-scheme object on every request; ExpungeTagArgs registers this factory
 * under StandardScheme.class, which is how read and write reach it.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeTagArgsStandardSchemeFactory
  implements SchemeFactory
{
  private ExpungeTagArgsStandardSchemeFactory() {}
  
  ExpungeTagArgsStandardSchemeFactory(byte ignored)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new ExpungeTagArgsStandardScheme((byte)0);
  }
}
