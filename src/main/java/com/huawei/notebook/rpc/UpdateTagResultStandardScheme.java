/*
 * Reads and writes UpdateTagResult in the field-tagged standard encoding, where each field carries
 * its id and type and a stop marker closes the struct. Reading accepts fields in any order and
 * fills whichever arrive; writing emits each non-null field in id order, so the wire form mirrors
 * exactly which fields are set.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

final class UpdateTagResultStandardScheme extends StandardScheme<UpdateTagResult> {

  @Override
  public final void read(TProtocol iprot, UpdateTagResult struct) throws TException {
    TField schemeField;
    // Fields are not cleared first, so reading into a reused struct keeps any value the stream
    // does not carry.
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // The loop ends on the stop marker that write always emits after the last field.
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 0: // SUCCESS
        // A matching id with the wrong type is skipped, not read, leaving that field as it was;
        // the same holds for ids 1 to 3 below.
        if (schemeField.type == TType.STRING) {
          struct.success = iprot.readString();
          UpdateTagResult.validateSuccess();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 1: // USER_EX
        if (schemeField.type == TType.STRUCT) {
          // A new exception object is created and filled from the stream, replacing whatever the
          // struct held for this field.
          struct.userEx = new MemUserException();
          struct.userEx.read(iprot);
          UpdateTagResult.validateUserEx();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2: // SYS_EX
        if (schemeField.type == TType.STRUCT) {
          struct.sysEx = new MemSystemException();
          struct.sysEx.read(iprot);
          UpdateTagResult.validateSysEx();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 3: // NOT_FOUND_EX
        if (schemeField.type == TType.STRUCT) {
          struct.notFoundEx = new MemNotFoundException();
          struct.notFoundEx.read(iprot);
          UpdateTagResult.validateNotFoundEx();
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        // Unknown ids are skipped by their type so extra fields from a sender do not break
        // decoding.
        TProtocolUtil.skip(iprot, schemeField.type);
        break;
      }
      // Runs after every field, including skipped ones, so each readFieldBegin is paired with a
      // readFieldEnd.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    UpdateTagResult.validate();
  }

  @Override
  public final void write(TProtocol oprot, UpdateTagResult struct) throws TException {
    UpdateTagResult.validate();
    oprot.writeStructBegin(UpdateTagResult.STRUCT_DESC);
    // An unset field is left off the wire, so the reader leaves it untouched; if several fields
    // are set, all of them are written.
    if (struct.success != null) {
      oprot.writeFieldBegin(UpdateTagResult.SUCCESS_FIELD_DESC);
      oprot.writeString(struct.success);
      oprot.writeFieldEnd();
    }
    if (struct.userEx != null) {
      oprot.writeFieldBegin(UpdateTagResult.USER_EX_FIELD_DESC);
      struct.userEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.sysEx != null) {
      oprot.writeFieldBegin(UpdateTagResult.SYS_EX_FIELD_DESC);
      struct.sysEx.write(oprot);
      oprot.writeFieldEnd();
    }
    if (struct.notFoundEx != null) {
      oprot.writeFieldBegin(UpdateTagResult.NOT_FOUND_EX_FIELD_DESC);
      struct.notFoundEx.write(oprot);
      oprot.writeFieldEnd();
    }
    // This marker is what ends the reader's field loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
