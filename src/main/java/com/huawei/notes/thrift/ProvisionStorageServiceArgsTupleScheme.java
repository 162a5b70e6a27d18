/*
 * Reads and writes ProvisionStorageServiceArgs in Thrift's tuple form: a one-bit presence set,
 * followed by serv's body when the bit is on, with no field headers or stop marker. Reader and
 * writer must use the same bit width and position.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ProvisionStorageServiceArgsTupleScheme
  extends TupleScheme<ProvisionStorageServiceArgs>
{
  private ProvisionStorageServiceArgsTupleScheme() {}
  
  ProvisionStorageServiceArgsTupleScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void write(TProtocol prot, ProvisionStorageServiceArgs struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetServ()) {
      optionals.set(0);
    }
    // With serv set, the bit set is {0} and serv's body follows. With serv null, only the empty
    // bit set is written.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetServ()) {
      struct.serv.write(oprot);
    }
  }
  
  @Override
  public final void read(TProtocol prot, ProvisionStorageServiceArgs struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The width 1 must match the writer's, or the following bytes are misread.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0))
    {
      struct.serv = new MgwService();
      struct.serv.read(iprot);
      ProvisionStorageServiceArgs.setServIsSet();
    }
  }
}
