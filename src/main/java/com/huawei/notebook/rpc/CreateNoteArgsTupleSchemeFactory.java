/*
 * Supplies the tuple scheme for CreateNoteArgs and creates a new scheme instance on every
 * getScheme call; the byte constructor argument is ignored.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNoteArgsTupleSchemeFactory
  implements SchemeFactory
{
  private CreateNoteArgsTupleSchemeFactory()
  {
  }
  
  CreateNoteArgsTupleSchemeFactory(byte marker)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new CreateNoteArgsTupleScheme((byte)0);
  }
}
