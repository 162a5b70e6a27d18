/*
 * Reads and writes the empty argument struct in Thrift's field-tagged form. Reading consumes and
 * discards every field up to the stop marker; writing emits only a struct begin, a stop marker and
 * a struct end.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

final class GetUserServiceAttributesArgsStandardScheme extends StandardScheme
{
  private GetUserServiceAttributesArgsStandardScheme()
  {
  }

  GetUserServiceAttributesArgsStandardScheme(byte marker)
  {
    this();
  }

  @Override
public final void read(TProtocol iprot, TBase struct) throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker, which ends the field list.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id) {
      default:
        // No ids are recognised, so each incoming field is skipped by its type, which lets input
        // with extra fields still parse.
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    GetUserServiceAttributesArgs.validate();
  }

  @Override
public final void write(TProtocol oprot, TBase struct)
    throws TException
  {
    GetUserServiceAttributesArgs.validate();

    oprot.writeStructBegin(GetUserServiceAttributesArgs.STRUCT_DESC);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
