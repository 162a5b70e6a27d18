/*
 * Encodes and decodes the result with the standard scheme, where each present field is written
 * with a header giving its id and type, and the struct ends with a stop marker. Reading loops over
 * headers until that marker, dispatches on the id and checks the type before reading, so unknown
 * ids and mismatched types are skipped rather than failing.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

final class SetUserServiceAttributesResultStandardScheme extends StandardScheme {

  @Override
  public final void read(TProtocol iprot, TBase struct) throws TException {
    TField schemeField;
    SetUserServiceAttributesResult struct1 = (SetUserServiceAttributesResult)struct;
    iprot.readStructBegin();
    // Fields are read in whatever order they arrive; if an id repeats, the later value replaces
    // the earlier one, and fields absent from the input keep whatever the struct already held.
    while (true)
    {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) { 
        break;
      }
      switch (schemeField.id) {
        case 0: // SUCCESS
          // A known id with an unexpected wire type is skipped whole, leaving the field as it was.
          if (schemeField.type == TType.STRING) {
            struct1.success = iprot.readString();
            SetUserServiceAttributesResult.setSuccessIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 1: // USER_EX
          if (schemeField.type == TType.STRUCT) {
            // A fresh exception object is created and filled from the nested struct, so no earlier
            // exception object is reused.
            struct1.userEx = new MemUserException();
            struct1.userEx.read(iprot);
            SetUserServiceAttributesResult.setUserExIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // SYS_EX
          if (schemeField.type == TType.STRUCT) {
            struct1.sysEx = new MemSystemException();
            struct1.sysEx.read(iprot);
            SetUserServiceAttributesResult.setSysExIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // NOT_FOUND_EX
          if (schemeField.type == TType.STRUCT) {
            struct1.notFoundEx = new MemNotFoundException();
            struct1.notFoundEx.read(iprot);
            SetUserServiceAttributesResult.setNotFoundExIsSet();
          } else { 
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Ids outside 0 to 3 are skipped over in full.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    SetUserServiceAttributesResult.validate();
  }

  @Override
  public final void write(TProtocol oprot, TBase struct) throws TException {
    SetUserServiceAttributesResult struct1 = (SetUserServiceAttributesResult)struct;
    SetUserServiceAttributesResult.validate();

    oprot.writeStructBegin(SetUserServiceAttributesResult.STRUCT_DESC);
    // Null fields are left out entirely and the rest go out in id order; the closing stop marker
    // is what ends the reader's loop.
    if (struct1.success != null) {
      oprot.writeFieldBegin(SetUserServiceAttributesResult.SUCCESS_FIELD_DESC);
      oprot.writeString(struct1.success);
      oprot.writeFieldEnd();
    }
    if (struct1.userEx != null) {
      oprot.writeFieldBegin(SetUserServiceAttributesResult.USER_EX_FIELD_DESC);
      struct1.userEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct1.sysEx != null) {
      oprot.writeFieldBegin(SetUserServiceAttributesResult.SYS_EX_FIELD_DESC);
      struct1.sysEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct1.notFoundEx != null) {
      oprot.writeFieldBegin(SetUserServiceAttributesResult.NOT_FOUND_EX_FIELD_DESC);
      struct1.notFoundEx.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
