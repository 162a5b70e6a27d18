/*
 * Supplies a new standard scheme on each getScheme call; GetNoteFilesPartResult registers it under
 * StandardScheme.class for its read and write.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteFilesPartResultStandardSchemeFactory
  implements SchemeFactory
{
  private GetNoteFilesPartResultStandardSchemeFactory() {}
  
  GetNoteFilesPartResultStandardSchemeFactory(byte unused)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new GetNoteFilesPartResultStandardScheme((byte)0);
  }
}
