/*
 * Reads and writes UpdateTagArgs in the compact tuple encoding, which sends no field ids: a
 * one-bit presence set, then the tag only if that bit is on.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Tag;

final class UpdateTagArgsTupleScheme extends TupleScheme<UpdateTagArgs> {
  @Override
  public final void write(TProtocol prot, UpdateTagArgs struct) throws TException {
    // The cast throws ClassCastException unless the protocol really is a TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetTag()) {
      optionals.set(0);
    }
    // Bit 0 stands for tag; read must ask for the same width of 1 so both sides agree on the
    // layout.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetTag()) {
      struct.tag.write(oprot);
    }
  }

  @Override
  public final void read(TProtocol prot, UpdateTagArgs struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(1);
    // With bit 0 off nothing more is read and the struct's tag is left as it was.
    if (incoming.get(0)) {
      struct.tag = new Tag();
      struct.tag.read(iprot);
      UpdateTagArgs.validateTag();
    }
  }
}
