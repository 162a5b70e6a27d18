/*
 * Serializes createTag arguments in Thrift's compact tuple form. A one-bit presence set comes
 * first, and the tag follows only when that bit is on. No field ids or types go on the wire, so
 * writer and reader must agree on the bit width and bit order.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Tag;

final class CreateTagArgsTupleScheme extends TupleScheme
{
  private CreateTagArgsTupleScheme()
  {
  }

  public final void read(TProtocol prot, TBase struct) throws TException {
    CreateTagArgs args = (CreateTagArgs)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      args.tag = new Tag();
      args.tag.read(iprot);
      CreateTagArgs.setTagIsSet();
    }
  }

  public final void write(TProtocol prot, TBase struct) throws TException {
    CreateTagArgs args = (CreateTagArgs)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (args.isSetTag())
      optionals.set(0);
    oprot.writeBitSet(optionals, 1);
    if (args.isSetTag())
      args.tag.write(oprot);
  }

  CreateTagArgsTupleScheme(byte unused)
  {
    this();
  }
}
