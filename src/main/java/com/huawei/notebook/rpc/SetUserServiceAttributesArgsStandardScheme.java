/*
 * Encodes and decodes the arguments in Thrift's field-tagged standard form: each set field is
 * written with its id and type, and reading loops over tagged fields until the STOP marker,
 * assigning each one by id.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class SetUserServiceAttributesArgsStandardScheme
  extends StandardScheme
{
  private SetUserServiceAttributesArgsStandardScheme() {}
  
  SetUserServiceAttributesArgsStandardScheme(byte marker)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol protocol, TBase base)
    throws TException
  {
    SetUserServiceAttributesArgs args = (SetUserServiceAttributesArgs)base;
    protocol.readStructBegin();
    for (;;)
    {
      TField field = protocol.readFieldBegin();
      // type 0 is the STOP marker, type 11 is a string
      if (field.type == 0) {
        break;
      }
      // A field with an unknown id, or a known id whose type is not string, is skipped, so input
      // with extra or retyped fields still parses; a field missing from the input keeps whatever
      // value the object already held.
      switch (field.id)
      {
      case 1: 
        if (field.type == 11)
        {
          args.serviceId = protocol.readString();
          SetUserServiceAttributesArgs.validateServiceId();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2: 
        if (field.type == 11)
        {
          args.deviceID = protocol.readString();
          SetUserServiceAttributesArgs.validateDeviceID();
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      default: 
        TProtocolUtil.skip(protocol, field.type);
        break;
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();
    SetUserServiceAttributesArgs.validate();
  }
  
  @Override
  public final void write(TProtocol protocol, TBase base)
    throws TException
  {
    SetUserServiceAttributesArgs args = (SetUserServiceAttributesArgs)base;
    SetUserServiceAttributesArgs.validate();
    protocol.writeStructBegin(SetUserServiceAttributesArgs.STRUCT_DESC);
    // Null fields are left out, so reading the output back leaves them unset; writeFieldStop must
    // follow the last field or the reader's loop would not end.
    if (args.serviceId != null)
    {
      protocol.writeFieldBegin(SetUserServiceAttributesArgs.SERVICE_ID_FIELD_DESC);
      protocol.writeString(args.serviceId);
      protocol.writeFieldEnd();
    }
    if (args.deviceID != null)
    {
      protocol.writeFieldBegin(SetUserServiceAttributesArgs.DEVICE_ID_FIELD_DESC);
      protocol.writeString(args.deviceID);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }
}
