/*
 * Supplies the standard scheme for CreateNoteArgs and hands out a new scheme instance on every
 * getScheme call; the byte constructor argument is ignored.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNoteArgsStandardSchemeFactory
  implements SchemeFactory
{
  private CreateNoteArgsStandardSchemeFactory()
  {
  }
  
  CreateNoteArgsStandardSchemeFactory(byte marker)
  {
    this();
  }
  
  public final IScheme getScheme()
  {
    return new CreateNoteArgsStandardScheme((byte)0);
  }
}
