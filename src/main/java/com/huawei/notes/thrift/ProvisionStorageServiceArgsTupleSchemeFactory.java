/*
 * Supplies a new tuple scheme on each getScheme call; ProvisionStorageServiceArgs registers it
 * under TupleScheme.class for its read and write.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ProvisionStorageServiceArgsTupleSchemeFactory
  implements SchemeFactory
{
  private ProvisionStorageServiceArgsTupleSchemeFactory() {}
  
  ProvisionStorageServiceArgsTupleSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new ProvisionStorageServiceArgsTupleScheme((byte)0);
  }
}
