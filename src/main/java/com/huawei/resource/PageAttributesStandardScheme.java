/*
 * Reads and writes the fieldless struct in Thrift's tagged form. write emits only a struct start,
 * a stop marker and a struct end; read consumes and discards every field up to the stop marker.
 */
package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

final class PageAttributesStandardScheme
  extends StandardScheme
{
  private PageAttributesStandardScheme() {}
  
  PageAttributesStandardScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol iprot, TBase base)
    throws TException
  {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's STOP marker that closes the struct.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      default: 
        // Every id is unknown here, so each value is skipped by its wire type, which lets input
        // that carries extra fields still parse.
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    PageAttributes.validate();
  }
  
  @Override
  public final void write(TProtocol oprot, TBase base)
    throws TException
  {
    PageAttributes.validate();
    oprot.writeStructBegin(PageAttributes.structDesc);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
