/*
 * Reads and writes GetNoteFilesPartResult in Thrift's standard form, where each field value
 * follows a header with its type and id and a stop marker ends the struct. Reading loops over
 * headers until the stop marker, fills the field whose id and type match, and skips everything
 * else. Writing emits only the non-null fields, then the stop marker.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetNoteFilesPartResultStandardScheme
  extends StandardScheme<GetNoteFilesPartResult>
{
  private GetNoteFilesPartResultStandardScheme() {}
  
  /**
   * The byte argument only makes a constructor visible to the factory; its value is ignored.
   */
  GetNoteFilesPartResultStandardScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol iprot, GetNoteFilesPartResult struct)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the field list.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 0: 
        // A matching id with another wire type is skipped, leaving the field as it was.
        if (schemeField.type == 12)
        {
          // A fresh instance is made each time, so a repeated id replaces the earlier value.
          struct.success = new MGWPart();
          struct.success.read(iprot);
          GetNoteFilesPartResult.setSuccessIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 1: 
        if (schemeField.type == 12)
        {
          struct.mgwException = new MgwException();
          struct.mgwException.read(iprot);
          GetNoteFilesPartResult.setMgwExceptionIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default: 
        // Skipping consumes the whole value, so the next header is read from the right position.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    
    GetNoteFilesPartResult.validate();
  }
  
  @Override
  public final void write(TProtocol oprot, GetNoteFilesPartResult struct)
    throws TException
  {
    GetNoteFilesPartResult.validate();
    
    oprot.writeStructBegin(GetNoteFilesPartResult.STRUCT_DESC);
    // A null field is left out entirely, and a reader then sees it unset.
    if (struct.success != null)
    {
      oprot.writeFieldBegin(GetNoteFilesPartResult.SUCCESS_FIELD_DESC);
      struct.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.mgwException != null)
    {
      oprot.writeFieldBegin(GetNoteFilesPartResult.MGW_EXCEPTION_FIELD_DESC);
      struct.mgwException.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is written even when no field is set, so the reader's loop always ends.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
