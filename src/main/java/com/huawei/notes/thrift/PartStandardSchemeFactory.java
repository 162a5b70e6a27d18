package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call returns a new FileChunkStandardScheme. The byte constructor argument is ignored.
 */
final class PartStandardSchemeFactory
  implements SchemeFactory
{
  private PartStandardSchemeFactory() {}
  
  PartStandardSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new FileChunkStandardScheme((byte)0);
  }
}
