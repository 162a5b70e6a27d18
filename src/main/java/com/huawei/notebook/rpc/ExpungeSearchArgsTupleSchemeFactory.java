/*
 * Supplies the tuple scheme for ExpungeSearchArgs, returning a new scheme from every getScheme
 * call; the byte constructor argument is ignored.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeSearchArgsTupleSchemeFactory
  implements SchemeFactory
{
  private ExpungeSearchArgsTupleSchemeFactory()
  {
  }

  ExpungeSearchArgsTupleSchemeFactory(byte unused)
  {
    this();
  }

  @Override
  public final IScheme getScheme()
  {
    return new ExpungeSearchArgsTupleScheme((byte) 0);
  }
}
