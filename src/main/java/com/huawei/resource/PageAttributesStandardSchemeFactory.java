/*
 * Gives PageAttributes a new tagged-form scheme on each getScheme call; package code builds it
 * through the byte constructor, whose argument is ignored.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PageAttributesStandardSchemeFactory
  implements SchemeFactory
{
  private PageAttributesStandardSchemeFactory() {}
  
  PageAttributesStandardSchemeFactory(byte unused)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new PageAttributesStandardScheme((byte)0);
  }
}
