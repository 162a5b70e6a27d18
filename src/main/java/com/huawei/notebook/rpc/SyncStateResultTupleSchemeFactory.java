/*
 * Supplies a new tuple scheme for the sync-state result on each getScheme call; SyncStateResult
 * registers one instance of this factory under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncStateResultTupleSchemeFactory implements SchemeFactory
{
  private SyncStateResultTupleSchemeFactory()
  {
  }

  SyncStateResultTupleSchemeFactory(byte marker)
  {
    this();
  }

  @Override
  public final IScheme getScheme()
  {
    return new SyncStateResultTupleScheme((byte)0);
  }
}
