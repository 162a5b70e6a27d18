/*
 * Reads and writes UpdateTagArgs in the field-tagged standard encoding, where each field carries
 * its id and type and a stop marker closes the struct.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

import com.huawei.resource.Tag;

final class UpdateTagArgsStandardScheme extends StandardScheme<UpdateTagArgs> {

  @Override
  public final void read(TProtocol iprot, UpdateTagArgs struct) throws TException {
    TField schemeField;
    // Fields are not cleared first, so reading into a reused struct keeps a tag the stream does
    // not carry.
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      // The stop marker that write always emits ends the loop; fields may arrive in any order
      // before it.
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
      case 1: // TAG
        // A field with id 1 but a non-struct type is skipped rather than read, so the tag stays as
        // it was.
        if (schemeField.type == TType.STRUCT) {
          struct.tag = new Tag();
          struct.tag.read(iprot);
          UpdateTagArgs.validateTag();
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
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    UpdateTagArgs.validate();
  }

  @Override
  public final void write(TProtocol oprot, UpdateTagArgs struct) throws TException {
    UpdateTagArgs.validate();
    oprot.writeStructBegin(UpdateTagArgs.STRUCT_DESC);
    // An unset tag is left off the wire entirely, so the reader sees only the stop marker and
    // leaves its tag untouched.
    if (struct.tag != null) {
      oprot.writeFieldBegin(UpdateTagArgs.TAG_FIELD_DESC);
      struct.tag.write(oprot);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
