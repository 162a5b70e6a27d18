package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PublishingStandardSchemeFactory
  implements SchemeFactory
{
  private PublishingStandardSchemeFactory() {}
  
  PublishingStandardSchemeFactory(byte b)
  {
    this();
  }
  
  /**
   * Each call returns a new standard scheme for Publishing.
   */
  public final IScheme getScheme()
  {
    return new PublishingStandardScheme((byte)0);
  }
}
