/*
 * Supplies Thrift with a new CreateTagArgsStandardScheme on every getScheme call, so no scheme
 * instance is shared between reads or writes.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateTagArgsStandardSchemeFactory implements SchemeFactory
{
  private CreateTagArgsStandardSchemeFactory()
  {
  }

  public final IScheme getScheme()
  {
    return new CreateTagArgsStandardScheme((byte)0);
  }

  CreateTagArgsStandardSchemeFactory(byte unused)
  {
    this();
  }
}
