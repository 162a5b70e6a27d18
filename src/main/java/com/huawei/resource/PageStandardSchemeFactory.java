/*
 * Gives Page a new tagged-form scheme on each getScheme call; the byte argument is ignored.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PageStandardSchemeFactory
  implements SchemeFactory
{
  private PageStandardSchemeFactory() {}
  
  PageStandardSchemeFactory(byte unused)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new PageStandardScheme((byte)0);
  }
}
