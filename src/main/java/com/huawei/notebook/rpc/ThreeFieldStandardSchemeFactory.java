package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ThreeFieldStandardSchemeFactory
  implements SchemeFactory
{
  private ThreeFieldStandardSchemeFactory() {}
  
  ThreeFieldStandardSchemeFactory(byte marker)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    // Returns a fresh scheme on each call; the byte argument is ignored.
    return new ThreeFieldStandardScheme((byte)0);
  }
}
