/*
 * Supplies Thrift with a new CreateTagResultStandardScheme on every getScheme call;
 * CreateTagResult registers it under StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateTagResultStandardSchemeFactory implements SchemeFactory
{
  private CreateTagResultStandardSchemeFactory()
  {
  }

  public final IScheme getScheme()
  {
    return new CreateTagResultStandardScheme((byte)0);
  }

  CreateTagResultStandardSchemeFactory(byte unused)
  {
    this();
  }
}
