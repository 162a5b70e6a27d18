/*
 * Supplies Thrift with a new NotebookTupleScheme per getScheme call, using the byte constructor
 * because the plain one is private.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NotebookTupleSchemeFactory
  implements SchemeFactory
{
  private NotebookTupleSchemeFactory() {}
  
  NotebookTupleSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new NotebookTupleScheme((byte) 0);
  }
}
