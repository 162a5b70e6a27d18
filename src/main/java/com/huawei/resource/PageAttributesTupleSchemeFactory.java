/*
 * Gives PageAttributes a new tuple scheme on each getScheme call; the byte argument of the package
 * constructor is ignored.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PageAttributesTupleSchemeFactory
  implements SchemeFactory
{
  private PageAttributesTupleSchemeFactory() {}
  
  PageAttributesTupleSchemeFactory(byte unused)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new PageAttributesTupleScheme((byte)0);
  }
}
