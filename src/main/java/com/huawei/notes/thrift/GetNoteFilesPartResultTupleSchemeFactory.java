/*
 * Supplies a new tuple scheme on each getScheme call; GetNoteFilesPartResult registers it under
 * TupleScheme.class for its read and write.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteFilesPartResultTupleSchemeFactory
  implements SchemeFactory
{
  private GetNoteFilesPartResultTupleSchemeFactory() {}
  
  GetNoteFilesPartResultTupleSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new GetNoteFilesPartResultTupleScheme((byte)0);
  }
}
