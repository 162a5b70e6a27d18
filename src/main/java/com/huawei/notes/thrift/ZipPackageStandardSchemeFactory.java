package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Each call returns a new ZipPackageStandardScheme. The byte constructor argument is ignored.
 */
final class ZipPackageStandardSchemeFactory
  implements SchemeFactory
{
  private ZipPackageStandardSchemeFactory() {}
  
  ZipPackageStandardSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new ZipPackageStandardScheme((byte)0);
  }
}
