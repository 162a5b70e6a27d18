package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Tag;

/**
 * Field-tagged encoding: each field carries its id and type, so a reader can skip what it does not
 * know.
 */
final class CreateTagResultStandardScheme extends StandardScheme
{
  private CreateTagResultStandardScheme()
  {
  }

  /**
   * Nothing is cleared first, so fields absent from the stream keep their earlier values. A
   * repeated id overwrites the earlier value.
   */
  public final void read(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CreateTagResult localCreateTagResult = (CreateTagResult)paramTBase;
    paramTProtocol.readStructBegin();
    while (true)
    {
      TField localTField = paramTProtocol.readFieldBegin();
      // Type 0 is the stop marker that write emits after the last field.
      if (localTField.type == 0)
        break;
      switch (localTField.id) {
      case 0:
        // An id arriving with a type other than struct is skipped rather than read, which keeps
        // the stream aligned.
        if (localTField.type == 12) {
          localCreateTagResult.success = new Tag();
          localCreateTagResult.success.read(paramTProtocol);
          CreateTagResult.setSuccessIsSet();
        } else {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 1:
        if (localTField.type == 12) {
          localCreateTagResult.userEx = new MemUserException();
          localCreateTagResult.userEx.read(paramTProtocol);
          CreateTagResult.setUserExIsSet();
        } else {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 2:
        if (localTField.type == 12) {
          localCreateTagResult.sysEx = new MemSystemException();
          localCreateTagResult.sysEx.read(paramTProtocol);
          CreateTagResult.setSysExIsSet();
        } else {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      case 3:
        if (localTField.type == 12) {
          localCreateTagResult.notFoundEx = new MemNotFoundException();
          localCreateTagResult.notFoundEx.read(paramTProtocol);
          CreateTagResult.setNotFoundExIsSet();
        }
        else {
          TProtocolUtil.skip(paramTProtocol, localTField.type);
        }
        break;
      // Unknown ids are skipped, so extra fields from another writer do not break this reader.
      default:
        TProtocolUtil.skip(paramTProtocol, localTField.type);
      }
      // Called for every field, including skipped ones.
      paramTProtocol.readFieldEnd();
    }
    paramTProtocol.readStructEnd();

    // validate is empty, so no field is required after reading.
    CreateTagResult.validate();
  }

  public final void write(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CreateTagResult localCreateTagResult = (CreateTagResult)paramTBase;
    CreateTagResult.validate();

    paramTProtocol.writeStructBegin(CreateTagResult.structDesc);
    // Null fields are left out entirely, and the reader then leaves them unset.
    if (localCreateTagResult.success != null) {
      paramTProtocol.writeFieldBegin(CreateTagResult.successField);
      localCreateTagResult.success.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (localCreateTagResult.userEx != null) {
      paramTProtocol.writeFieldBegin(CreateTagResult.userExField);
      localCreateTagResult.userEx.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (localCreateTagResult.sysEx != null) {
      paramTProtocol.writeFieldBegin(CreateTagResult.sysExField);
      localCreateTagResult.sysEx.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    if (localCreateTagResult.notFoundEx != null) {
      paramTProtocol.writeFieldBegin(CreateTagResult.notFoundExField);
      localCreateTagResult.notFoundEx.write(paramTProtocol);
      paramTProtocol.writeFieldEnd();
    }
    // Without the stop marker, the reader's loop would not end at this struct.
    paramTProtocol.writeFieldStop();
    paramTProtocol.writeStructEnd();
  }

  CreateTagResultStandardScheme(byte paramByte)
  {
    this();
  }
}
