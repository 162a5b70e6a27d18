/*
 * Supplies Thrift with a new NotebookStandardScheme per getScheme call, using the byte constructor
 * because the plain one is private.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NotebookStandardSchemeFactory
  implements SchemeFactory
{
  private NotebookStandardSchemeFactory() {}
  
  NotebookStandardSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new NotebookStandardScheme((byte) 0);
  }
}
