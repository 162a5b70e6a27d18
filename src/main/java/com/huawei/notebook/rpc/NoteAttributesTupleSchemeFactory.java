package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NoteAttributesTupleSchemeFactory
  implements SchemeFactory
{
  private NoteAttributesTupleSchemeFactory()
  {
  }
  
  /**
   * The byte argument is ignored. It only makes the private constructor reachable within the
   * package.
   */
  NoteAttributesTupleSchemeFactory(byte marker)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new NoteAttributesTupleScheme((byte)0);
  }
}
