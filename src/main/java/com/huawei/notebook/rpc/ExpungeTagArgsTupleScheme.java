/*
 * Encodes ExpungeTagArgs in Thrift's compact tuple form: a one-bit presence set, then the tag's
 * bytes only if that bit is on. Because no field ids are sent, the reader and writer must agree on
 * bit order and width.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import com.huawei.resource.Tag;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class ExpungeTagArgsTupleScheme
  extends TupleScheme
{
  private ExpungeTagArgsTupleScheme() {}
  
  ExpungeTagArgsTupleScheme(byte ignored)
  {
    this();
  }
  
  public final void write(TProtocol prot, TBase base)
    throws TException
  {
    ExpungeTagArgs struct = (ExpungeTagArgs)base;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetTag()) {
      optionals.set(0);
    }
    // Width 1 matches readBitSet(1) in read. Example: a set tag writes bit 0 on, then the tag
    // struct.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetTag()) {
      struct.tag.write(oprot);
    }
  }
  
  public final void read(TProtocol prot, TBase base)
    throws TException
  {
    ExpungeTagArgs struct = (ExpungeTagArgs)base;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(1);
    // When bit 0 is off the tag field is left untouched rather than reset to null.
    if (incoming.get(0))
    {
      struct.tag = new Tag();
      struct.tag.read(iprot);
      ExpungeTagArgs.setTagIsSet();
    }
  }
}
