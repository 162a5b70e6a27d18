package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Supplies the tuple scheme for SyncChunk, creating a new instance on every getScheme call.
 */
final class SyncChunkTupleSchemeFactory implements SchemeFactory
{
  private SyncChunkTupleSchemeFactory() {}

  // The byte argument only makes this constructor reachable from the package.
  SyncChunkTupleSchemeFactory(byte unused)
  {
    this();
  }

  @Override
  public final IScheme getScheme()
  {
    return new SyncChunkTupleScheme((byte)0);
  }
}
