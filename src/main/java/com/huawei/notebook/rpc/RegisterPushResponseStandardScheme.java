package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged codec for RegisterPushResponse. Fields 1, 2 and 3 hold the user, system and
 * not-found exceptions, each encoded as a nested struct.
 */
final class RegisterPushResponseStandardScheme
  extends StandardScheme
{
  private RegisterPushResponseStandardScheme() {}
  
  /**
   * The byte is ignored; this constructor only exposes the private one to the package.
   */
  RegisterPushResponseStandardScheme(byte marker)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol protocol, TBase base)
    throws TException
  {
    RegisterPushResponse response = (RegisterPushResponse)base;
    protocol.readStructBegin();
    // Fields may arrive in any order, and a repeated id overwrites the earlier value.
    for (;;)
    {
      TField field = protocol.readFieldBegin();
      // type 0 is the STOP marker, type 12 is a struct
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      case 1: 
        if (field.type == 12)
        {
          response.userEx = new MemUserException();
          response.userEx.read(protocol);
          RegisterPushResponse.validateUserEx();
        }
        else
        {
          // A known id with the wrong type is skipped rather than rejected, so that field stays
          // unset.
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2: 
        if (field.type == 12)
        {
          response.sysEx = new MemSystemException();
          response.sysEx.read(protocol);
          RegisterPushResponse.validateSysEx();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3: 
        if (field.type == 12)
        {
          response.notFoundEx = new MemNotFoundException();
          response.notFoundEx.read(protocol);
          RegisterPushResponse.validateNotFoundEx();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      // Unknown ids are skipped, so extra fields from a peer do not break decoding.
      default: 
        TProtocolUtil.skip(protocol, field.type);
        break;
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    RegisterPushResponse.validate();
  }
  
  @Override
  public final void write(TProtocol protocol, TBase base)
    throws TException
  {
    RegisterPushResponse response = (RegisterPushResponse)base;
    RegisterPushResponse.validate();
    protocol.writeStructBegin(RegisterPushResponse.STRUCT_DESC);
    // Null fields are left out entirely, and the reader then leaves them null.
    if (response.userEx != null)
    {
      protocol.writeFieldBegin(RegisterPushResponse.USER_EX_FIELD_DESC);
      response.userEx.write(protocol);
      protocol.writeFieldEnd();
    }
    if (response.sysEx != null)
    {
      protocol.writeFieldBegin(RegisterPushResponse.SYS_EX_FIELD_DESC);
      response.sysEx.write(protocol);
      protocol.writeFieldEnd();
    }
    if (response.notFoundEx != null)
    {
      protocol.writeFieldBegin(RegisterPushResponse.NOT_FOUND_EX_FIELD_DESC);
      response.notFoundEx.write(protocol);
      protocol.writeFieldEnd();
    }
    // The STOP marker is what ends the reader's loop; without it the reader runs into the
    // following data.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }
}
