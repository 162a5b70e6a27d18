/*
 * Supplies a new standard scheme for the sync-state result on each getScheme call; SyncStateResult
 * registers one instance of this factory under StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncStateResultStandardSchemeFactory implements SchemeFactory
{
  private SyncStateResultStandardSchemeFactory()
  {
  }

  SyncStateResultStandardSchemeFactory(byte marker)
  {
    this();
  }

  @Override
  public final IScheme getScheme()
  {
    return new SyncStateResultStandardScheme((byte)0);
  }
}
