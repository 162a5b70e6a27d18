/*
 * Supplies Thrift with a new CreateTagResultTupleScheme on every getScheme call; CreateTagResult
 * registers it under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateTagResultTupleSchemeFactory implements SchemeFactory
{
  private CreateTagResultTupleSchemeFactory()
  {
  }

  public final IScheme getScheme()
  {
    return new CreateTagResultTupleScheme((byte)0);
  }

  CreateTagResultTupleSchemeFactory(byte unused)
  {
    this();
  }
}
