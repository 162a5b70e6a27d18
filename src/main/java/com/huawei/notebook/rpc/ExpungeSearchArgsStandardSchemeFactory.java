/*
 * Supplies the standard scheme for ExpungeSearchArgs, building a new scheme on each getScheme
 * call; the byte constructor argument is ignored.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeSearchArgsStandardSchemeFactory
  implements SchemeFactory
{
  private ExpungeSearchArgsStandardSchemeFactory()
  {
  }

  ExpungeSearchArgsStandardSchemeFactory(byte unused)
  {
    this();
  }

  @Override
  public final IScheme getScheme()
  {
    return new ExpungeSearchArgsStandardScheme((byte) 0);
  }
}
