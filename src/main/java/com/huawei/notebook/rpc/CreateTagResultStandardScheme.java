/*
 * Reads and writes a CreateTagResult with Thrift's standard field-tagged encoding, where every
 * field carries its id and type. Reading loops over incoming fields until the stop marker and
 * fills the result's public fields. Writing emits only the non-null fields, in id order, and then
 * the stop marker.
 */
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

final class CreateTagResultStandardScheme extends StandardScheme
{
  private CreateTagResultStandardScheme()
  {
  }

  public final void read(TProtocol iprot, TBase struct)
    throws TException
  {
    CreateTagResult result = (CreateTagResult)struct;
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is Thrift's stop marker and ends the field list.
      if (schemeField.type == 0)
        break;
      // Fields are matched by id. A known id whose type is not 12 (struct) is skipped, and so is
      // any unknown id, so extra or mismatched fields from a peer do not abort the read. Example:
      // an incoming field with id 7 goes to default and is skipped whole.
      switch (schemeField.id) {
      case 0:
        if (schemeField.type == 12) {
          result.success = new Tag();
          result.success.read(iprot);
          CreateTagResult.setSuccessIsSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 1:
        if (schemeField.type == 12) {
          result.userEx = new MemUserException();
          result.userEx.read(iprot);
          CreateTagResult.setUserExIsSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 12) {
          result.sysEx = new MemSystemException();
          result.sysEx.read(iprot);
          CreateTagResult.setSysExIsSet();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3:
        if (schemeField.type == 12) {
          result.notFoundEx = new MemNotFoundException();
          result.notFoundEx.read(iprot);
          CreateTagResult.setNotFoundExIsSet();
        }
        else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      // Must follow every field, handled or skipped, to keep the protocol positioned for the next
      // readFieldBegin.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    CreateTagResult.validate();
  }

  public final void write(TProtocol oprot, TBase struct)
    throws TException
  {
    CreateTagResult result = (CreateTagResult)struct;
    CreateTagResult.validate();

    oprot.writeStructBegin(CreateTagResult.structDesc);
    // Null fields are left out entirely, and the reader then keeps them null.
    if (result.success != null) {
      oprot.writeFieldBegin(CreateTagResult.successField);
      result.success.write(oprot);
      oprot.writeFieldEnd();
    }
    if (result.userEx != null) {
      oprot.writeFieldBegin(CreateTagResult.userExField);
      result.userEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (result.sysEx != null) {
      oprot.writeFieldBegin(CreateTagResult.sysExField);
      result.sysEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (result.notFoundEx != null) {
      oprot.writeFieldBegin(CreateTagResult.notFoundExField);
      result.notFoundEx.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop marker tells the reader's loop where the struct ends.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  CreateTagResultStandardScheme(byte unused)
  {
    this();
  }
}
