package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Tag;

/**
 * Compact encoding: a 4-bit presence mask, then only the set fields in id order, with no ids or
 * types on the wire.
 */
final class CreateTagResultTupleScheme extends TupleScheme
{
  private CreateTagResultTupleScheme()
  {
  }

  public final void read(TProtocol paramTProtocol, TBase paramTBase) throws TException {
    CreateTagResult localCreateTagResult = (CreateTagResult)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // The width must stay 4 to match write. Bit i stands for field id i.
    BitSet localBitSet = localTTupleProtocol.readBitSet(4);
    if (localBitSet.get(0)) {
      // Fields whose bit is clear are left as they were.
      localCreateTagResult.success = new Tag();
      localCreateTagResult.success.read(localTTupleProtocol);
      CreateTagResult.setSuccessIsSet();
    }
    if (localBitSet.get(1)) {
      localCreateTagResult.userEx = new MemUserException();
      localCreateTagResult.userEx.read(localTTupleProtocol);
      CreateTagResult.setUserExIsSet();
    }
    if (localBitSet.get(2)) {
      localCreateTagResult.sysEx = new MemSystemException();
      localCreateTagResult.sysEx.read(localTTupleProtocol);
      CreateTagResult.setSysExIsSet();
    }
    if (localBitSet.get(3)) {
      localCreateTagResult.notFoundEx = new MemNotFoundException();
      localCreateTagResult.notFoundEx.read(localTTupleProtocol);
      CreateTagResult.setNotFoundExIsSet();
    }
  }

  public final void write(TProtocol paramTProtocol, TBase paramTBase) throws TException {
    CreateTagResult localCreateTagResult = (CreateTagResult)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    BitSet localBitSet = new BitSet();
    if (localCreateTagResult.isSetSuccess())
      localBitSet.set(0);
    if (localCreateTagResult.isSetUserEx())
      localBitSet.set(1);
    if (localCreateTagResult.isSetSysEx())
      localBitSet.set(2);
    if (localCreateTagResult.isSetNotFoundEx())
      localBitSet.set(3);
    // Example: with only sysEx set, the mask has just bit 2, and only the sysEx struct follows.
    localTTupleProtocol.writeBitSet(localBitSet, 4);
    // Values follow the same order as the bits. The reader has no other way to tell the fields
    // apart.
    if (localCreateTagResult.isSetSuccess())
      localCreateTagResult.success.write(localTTupleProtocol);
    if (localCreateTagResult.isSetUserEx())
      localCreateTagResult.userEx.write(localTTupleProtocol);
    if (localCreateTagResult.isSetSysEx())
      localCreateTagResult.sysEx.write(localTTupleProtocol);
    if (localCreateTagResult.isSetNotFoundEx())
      localCreateTagResult.notFoundEx.write(localTTupleProtocol);
  }

  CreateTagResultTupleScheme(byte paramByte)
  {
    this();
  }
}
