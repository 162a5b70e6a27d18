package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple encoding for GetSearchArgs: a one-bit presence mask, followed by guid only when that bit
 * is set.
 */
final class GetSearchArgsTupleScheme extends TupleScheme {
  private GetSearchArgsTupleScheme() {
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    GetSearchArgs struct = ((GetSearchArgs)base);
    TTupleProtocol iprot = ((TTupleProtocol) prot);
    // The width of 1 must match the writeBitSet call in write, or the rest of the stream is read
    // out of step.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.guid = iprot.readString();
      GetSearchArgs.validateGuid();
    }
  }

  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    GetSearchArgs struct = ((GetSearchArgs)base);
    TTupleProtocol oprot = ((TTupleProtocol) prot);
    BitSet optionals = new BitSet();
    if (struct.isSetGuid()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetGuid()) {
      oprot.writeString(struct.guid);
    }
  }

  GetSearchArgsTupleScheme(byte unused) {
    this();
  }
}
