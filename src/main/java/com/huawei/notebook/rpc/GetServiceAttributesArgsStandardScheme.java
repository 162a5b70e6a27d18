/*
 * Serializes GetServiceAttributesArgs in Thrift's standard format: read consumes and discards
 * every incoming field until the stop marker, and write emits an empty struct.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

final class GetServiceAttributesArgsStandardScheme extends StandardScheme {
  private GetServiceAttributesArgsStandardScheme() {
  }

  @Override
  public final void read(TProtocol iprot, TBase base) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // Type 0 is the stop field, so the struct end is read here and the method returns from
      // inside the loop.
      if (schemeField.type == 0) {
        iprot.readStructEnd();
        GetServiceAttributesArgs.validate();
        return;
      }
      // Every field is skipped whatever its id, so extra fields sent by a peer do not break the
      // read.
      switch (schemeField.id) {
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
  }

  @Override
  public final void write(TProtocol oprot, TBase base) throws TException {
    GetServiceAttributesArgs.validate();
    oprot.writeStructBegin(GetServiceAttributesArgs.structDesc);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Package-level constructor; the byte argument is ignored.
   */
  GetServiceAttributesArgsStandardScheme(byte unused) {
    this();
  }
}
