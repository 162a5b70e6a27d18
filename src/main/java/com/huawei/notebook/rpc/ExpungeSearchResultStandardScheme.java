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
 * Tagged-field form of the result: each field carries its id and type, so fields may arrive in any
 * order and unknown ones are skipped.
 */
final class ExpungeSearchResultStandardScheme
  extends StandardScheme
{
  private ExpungeSearchResultStandardScheme() {}
  
  ExpungeSearchResultStandardScheme(byte ignored)
  {
    this();
  }
  
  public final void read(TProtocol iprot, TBase base)
    throws TException
  {
    ExpungeSearchResult struct = (ExpungeSearchResult)base;
    iprot.readStructBegin();
    for (;;)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the struct's field list.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 0: 
        // Type 11 is a string; a known id with another type is skipped rather than failing the
        // whole read.
        if (schemeField.type == 11)
        {
          struct.success = iprot.readString();
          ExpungeSearchResult.setSuccessIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 1: 
        // Type 12 is a nested struct.
        if (schemeField.type == 12)
        {
          struct.userEx = new MemUserException();
          struct.userEx.read(iprot);
          ExpungeSearchResult.setUserExIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2: 
        if (schemeField.type == 12)
        {
          struct.sysEx = new MemSystemException();
          struct.sysEx.read(iprot);
          ExpungeSearchResult.setSysExIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3: 
        if (schemeField.type == 12)
        {
          struct.notFoundEx = new MemNotFoundException();
          struct.notFoundEx.read(iprot);
          ExpungeSearchResult.setNotFoundExIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped so data from a peer with extra fields can still be read.
      default: 
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    ExpungeSearchResult.validate();
  }
  
  public final void write(TProtocol oprot, TBase base)
    throws TException
  {
    ExpungeSearchResult struct = (ExpungeSearchResult)base;
    ExpungeSearchResult.validate();
    
    oprot.writeStructBegin(ExpungeSearchResult.STRUCT_DESC);
    // Null fields are left out entirely, and the reader then leaves them null.
    if (struct.success != null)
    {
      oprot.writeFieldBegin(ExpungeSearchResult.SUCCESS_DESC);
      oprot.writeString(struct.success);
      oprot.writeFieldEnd();
    }
    if (struct.userEx != null)
    {
      oprot.writeFieldBegin(ExpungeSearchResult.USER_EX_DESC);
      struct.userEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.sysEx != null)
    {
      oprot.writeFieldBegin(ExpungeSearchResult.SYS_EX_DESC);
      struct.sysEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.notFoundEx != null)
    {
      oprot.writeFieldBegin(ExpungeSearchResult.NOT_FOUND_EX_DESC);
      struct.notFoundEx.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's field loop, so it must come before the struct end.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
