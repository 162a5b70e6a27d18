/*
 * Reads and writes ExpungeTagArgs in Thrift's field-tagged standard encoding, where each field
 * carries its id and type and a stop marker ends the struct. The reader skips unknown or mistyped
 * fields instead of failing on them.
 */
package com.huawei.notebook.rpc;

import com.huawei.resource.Tag;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class ExpungeTagArgsStandardScheme
  extends StandardScheme
{
  private ExpungeTagArgsStandardScheme() {}
  
  ExpungeTagArgsStandardScheme(byte ignored)
  {
    this();
  }
  
  public final void read(TProtocol iprot, TBase base)
    throws TException
  {
    ExpungeTagArgs struct = (ExpungeTagArgs)base;
    iprot.readStructBegin();
    // Loops until the stop field (type 0); each pass ends with readFieldEnd to keep the protocol
    // framing in step.
    for (;;)
    {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1: 
        // Field 1 is taken only as a struct (type 12). Any other type is skipped and tag keeps its
        // earlier value.
        if (schemeField.type == 12)
        {
          struct.tag = new Tag();
          struct.tag.read(iprot);
          ExpungeTagArgs.setTagIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default: 
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    ExpungeTagArgs.validate();
  }
  
  public final void write(TProtocol oprot, TBase base)
    throws TException
  {
    ExpungeTagArgs struct = (ExpungeTagArgs)base;
    ExpungeTagArgs.validate();
    
    oprot.writeStructBegin(ExpungeTagArgs.STRUCT_DESC);
    // A null tag is left out, so a reader sees only the stop marker and leaves its tag null.
    if (struct.tag != null)
    {
      oprot.writeFieldBegin(ExpungeTagArgs.TAG_FIELD_DESC);
      struct.tag.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
