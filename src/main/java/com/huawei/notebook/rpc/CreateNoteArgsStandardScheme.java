/*
 * Reads and writes CreateNoteArgs in Thrift's field-tagged form, where each field carries its id
 * and type and a stop marker ends the struct. Reading walks the fields until the stop and keeps
 * only field 1 when it has struct type. Every other field is skipped, so unknown or mistyped
 * fields from a peer don't break decoding.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.Note;

final class CreateNoteArgsStandardScheme
  extends StandardScheme
{
  private CreateNoteArgsStandardScheme()
  {
  }
  
  CreateNoteArgsStandardScheme(byte marker)
  {
    this();
  }
  
  public final void read(TProtocol iprot, TBase struct)
    throws TException
  {
    CreateNoteArgs args = (CreateNoteArgs)struct;
    iprot.readStructBegin();
    do
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop marker written after the last field.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1: 
        if (schemeField.type == 12)
        {
          args.note = new Note();
          args.note.read(iprot);
          CreateNoteArgs.checkNoteSet();
        }
        else
        {
          // Field 1 with a type other than struct is skipped, which leaves note as it was.
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default: 
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    } while (true);
    iprot.readStructEnd();
    
    CreateNoteArgs.validate();
  }
  
  public final void write(TProtocol oprot, TBase struct)
    throws TException
  {
    CreateNoteArgs args = (CreateNoteArgs)struct;
    CreateNoteArgs.validate();
    
    oprot.writeStructBegin(CreateNoteArgs.STRUCT_DESC);
    // A null note is left out of the output entirely, and the reader then sees the note as unset.
    if (args.note != null)
    {
      oprot.writeFieldBegin(CreateNoteArgs.NOTE_FIELD_DESC);
      args.note.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
