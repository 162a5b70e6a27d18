/*
 * Reads and writes GetServiceAttributesResult in Thrift's standard field-tagged form, where each
 * field carries its id and type. read consumes fields until the stop marker, dispatching on id and
 * checking the expected type, and write emits only the non-null fields followed by a stop marker.
 * Both call the result's validate hook, before writing and after reading.
 */
package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Service;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

final class GetServiceAttributesResultStandardScheme
  extends StandardScheme<GetServiceAttributesResult>
{
  private GetServiceAttributesResultStandardScheme() {}
  
  // Package-level constructor; the argument is ignored.
  GetServiceAttributesResultStandardScheme(byte ignored)
  {
    this();
  }
  
  public final void read(TProtocol iprot, GetServiceAttributesResult struct)
    throws TException
  {
    iprot.readStructBegin();
    TField schemeField;
    // Loops until a field of type 0, the stop marker, ends the struct; fields may arrive in any
    // order.
    for (;;)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 0: 
        // A mismatched type, e.g. field 0 arriving as anything but a list (15), is skipped rather
        // than read, so success keeps its prior value.
        if (schemeField.type == 15)
        {
          TList list = iprot.readListBegin();
          // Capacity comes from the count on the wire; a negative count makes the ArrayList
          // constructor throw IllegalArgumentException.
          struct.success = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++)
          {
            Service element = new Service();
            element.read(iprot);
            struct.success.add(element);
          }
          iprot.readListEnd();
          GetServiceAttributesResult.setSuccessIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 1: 
        if (schemeField.type == 12)
        {
          struct.userEx = new MemUserException();
          struct.userEx.read(iprot);
          GetServiceAttributesResult.setUserExIsSet();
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
          GetServiceAttributesResult.setSysExIsSet();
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
          GetServiceAttributesResult.setNotFoundExIsSet();
        }
        else
        {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      // Unknown ids are skipped whole, so a reply carrying extra fields still parses.
      default: 
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Closes each field, whether read or skipped, before the next readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    GetServiceAttributesResult.validate();
  }
  
  public final void write(TProtocol oprot, GetServiceAttributesResult struct)
    throws TException
  {
    GetServiceAttributesResult.validate();
    
    oprot.writeStructBegin(GetServiceAttributesResult.STRUCT_DESC);
    // Null fields are left out entirely, so a reader sees them as absent and leaves them unset.
    if (struct.success != null)
    {
      oprot.writeFieldBegin(GetServiceAttributesResult.SUCCESS_FIELD_DESC);
      // Element type 12, STRUCT, matches the Service elements and the list metadata.
      oprot.writeListBegin(new TList((byte)12, struct.success.size()));
      for (Service element : struct.success) {
        element.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if (struct.userEx != null)
    {
      oprot.writeFieldBegin(GetServiceAttributesResult.USER_EX_FIELD_DESC);
      struct.userEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.sysEx != null)
    {
      oprot.writeFieldBegin(GetServiceAttributesResult.SYS_EX_FIELD_DESC);
      struct.sysEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.notFoundEx != null)
    {
      oprot.writeFieldBegin(GetServiceAttributesResult.NOT_FOUND_EX_FIELD_DESC);
      struct.notFoundEx.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker is what ends the reader's loop in read.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
