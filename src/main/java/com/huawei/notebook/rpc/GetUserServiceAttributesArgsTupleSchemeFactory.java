/*
 * Supplies a new tuple scheme for the argument struct on each getScheme call;
 * GetUserServiceAttributesArgs registers one instance of this factory under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetUserServiceAttributesArgsTupleSchemeFactory implements SchemeFactory
{
  private GetUserServiceAttributesArgsTupleSchemeFactory()
  {
  }

  GetUserServiceAttributesArgsTupleSchemeFactory(byte marker)
  {
    this();
  }

  @Override
public final IScheme getScheme()
  {
    return new GetUserServiceAttributesArgsTupleScheme((byte)0);
  }
}
