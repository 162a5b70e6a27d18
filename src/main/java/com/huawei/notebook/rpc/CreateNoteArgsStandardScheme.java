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
  
  public final void read(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CreateNoteArgs localCreateNoteArgs = (CreateNoteArgs)paramTBase;
    paramTProtocol.readStructBegin();
    do
    {
      TField localTField = paramTProtocol.readFieldBegin();
      // Type 0 is the stop marker that ends the field list.
      if (localTField.type == 0) {
        break;
      }
      switch (localTField.id)
      {
      case 1: 
        // Field 1 is accepted only as a struct (type 12). Any other type is skipped rather than
        // rejected.
        if (localTField.type == 12)
        {
          localCreateNoteArgs.note = new Note();
          localCreateNoteArgs.note.read(paramTProtocol);
          CreateNoteArgs.checkNoteSet();
        }
        else
        {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      // Unknown field ids are skipped, so input carrying extra fields can still be read.
      default: 
        TProtocolUtil.skip(paramTProtocol, localTField.type);
      }
      paramTProtocol.readFieldEnd();
    } while (true);
    paramTProtocol.readStructEnd();
    
    CreateNoteArgs.validate();
  }
  
  public final void write(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CreateNoteArgs localCreateNoteArgs = (CreateNoteArgs)paramTBase;
    CreateNoteArgs.validate();
    
    paramTProtocol.writeStructBegin(CreateNoteArgs.STRUCT_DESC);
    // An unset note is left out entirely, and the stop marker below still closes the struct.
    if (localCreateNoteArgs.note != null)
    {
      paramTProtocol.writeFieldBegin(CreateNoteArgs.NOTE_FIELD_DESC);
      localCreateNoteArgs.note.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    paramTProtocol.writeFieldStop();
    paramTProtocol.writeStructEnd();
  }
}
