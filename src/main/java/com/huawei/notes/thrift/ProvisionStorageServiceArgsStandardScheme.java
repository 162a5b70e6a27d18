/*
 * Reads and writes ProvisionStorageServiceArgs in Thrift's standard form, where each field value
 * follows a header with its type and id and a stop marker ends the struct. Reading loops over
 * headers until the stop marker, fills serv for id 1 with struct type, and skips everything else.
 * Writing emits serv only when it is non-null, then the stop marker.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class ProvisionStorageServiceArgsStandardScheme
  extends StandardScheme<ProvisionStorageServiceArgs>
{
  private ProvisionStorageServiceArgsStandardScheme() {}
  
  ProvisionStorageServiceArgsStandardScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol iprot, ProvisionStorageServiceArgs struct)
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
      case 1: 
        // A field with id 1 but another wire type is skipped, leaving serv as it was.
        if (schemeField.type == 12)
        {
          // A fresh MgwService is made each time, so a repeated id 1 replaces the earlier value.
          struct.serv = new MgwService();
          struct.serv.read(iprot);
          ProvisionStorageServiceArgs.setServIsSet();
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
    
    ProvisionStorageServiceArgs.validate();
  }
  
  @Override
  public final void write(TProtocol oprot, ProvisionStorageServiceArgs struct)
    throws TException
  {
    ProvisionStorageServiceArgs.validate();
    
    oprot.writeStructBegin(ProvisionStorageServiceArgs.STRUCT_DESC);
    if (struct.serv != null)
    {
      oprot.writeFieldBegin(ProvisionStorageServiceArgs.SERV_FIELD_DESC);
      struct.serv.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is written even with no fields, so a reader's loop always ends.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
