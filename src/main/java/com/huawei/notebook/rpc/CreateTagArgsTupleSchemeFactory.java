/*
 * Supplies Thrift with a new CreateTagArgsTupleScheme on every getScheme call, pairing these
 * arguments with the tuple protocol.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateTagArgsTupleSchemeFactory implements SchemeFactory
{
  private CreateTagArgsTupleSchemeFactory()
  {
  }

  public final IScheme getScheme()
  {
    return new CreateTagArgsTupleScheme((byte)0);
  }

  CreateTagArgsTupleSchemeFactory(byte unused)
  {
    this();
  }
}
