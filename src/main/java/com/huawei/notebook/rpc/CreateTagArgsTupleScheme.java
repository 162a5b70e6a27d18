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

  /**
   * Mirror of write: one presence bit, then the tag struct only if that bit is set.
   */
  public final void read(TProtocol paramTProtocol, TBase paramTBase) throws TException {
    CreateTagArgs localCreateTagArgs = (CreateTagArgs)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // The width must stay 1 to match write. Bit 0 means a tag follows.
    BitSet localBitSet = localTTupleProtocol.readBitSet(1);
    if (localBitSet.get(0)) {
      // A fresh Tag is read each time, replacing any earlier value. An unflagged tag is left as it
      // was.
      localCreateTagArgs.tag = new Tag();
      localCreateTagArgs.tag.read(localTTupleProtocol);
      CreateTagArgs.setTagIsSet();
    }
  }

  public final void write(TProtocol paramTProtocol, TBase paramTBase) throws TException {
    CreateTagArgs localCreateTagArgs = (CreateTagArgs)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    BitSet localBitSet = new BitSet();
    if (localCreateTagArgs.isSetTag())
      localBitSet.set(0);
    // Fields carry no ids on this wire, so reader and writer must agree on bit order and width.
    localTTupleProtocol.writeBitSet(localBitSet, 1);
    if (localCreateTagArgs.isSetTag())
      localCreateTagArgs.tag.write(localTTupleProtocol);
  }

  CreateTagArgsTupleScheme(byte paramByte)
  {
    this();
  }
}
