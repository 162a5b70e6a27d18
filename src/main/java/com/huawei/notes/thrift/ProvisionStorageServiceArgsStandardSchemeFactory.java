/*
 * Supplies a new standard scheme on each getScheme call; ProvisionStorageServiceArgs registers it
 * under StandardScheme.class for its read and write.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ProvisionStorageServiceArgsStandardSchemeFactory
  implements SchemeFactory
{
  private ProvisionStorageServiceArgsStandardSchemeFactory() {}
  
  ProvisionStorageServiceArgsStandardSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new ProvisionStorageServiceArgsStandardScheme((byte)0);
  }
}
