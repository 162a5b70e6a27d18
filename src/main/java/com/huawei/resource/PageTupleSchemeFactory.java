/*
 * Gives Page a new tuple scheme on each getScheme call; the byte argument is ignored.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PageTupleSchemeFactory
  implements SchemeFactory
{
  private PageTupleSchemeFactory() {}
  
  PageTupleSchemeFactory(byte unused)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new PageTupleScheme((byte)0);
  }
}
