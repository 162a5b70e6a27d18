/*
 * Reads and writes a CreateTagResult in Thrift's tuple form. A four-bit presence set comes first,
 * then the set fields in id order, with no ids or types on the wire. Because of this, reader and
 * writer must share the same bit width, bit order and field order.
 */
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

final class CreateTagResultTupleScheme extends TupleScheme
{
  private CreateTagResultTupleScheme()
  {
  }

  public final void read(TProtocol prot, TBase struct) throws TException {
    CreateTagResult result = (CreateTagResult)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Bits 0 to 3 stand for success, userEx, sysEx and notFoundEx, and the fields are read in that
    // order to match write.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      result.success = new Tag();
      result.success.read(iprot);
      CreateTagResult.setSuccessIsSet();
    }
    if (incoming.get(1)) {
      result.userEx = new MemUserException();
      result.userEx.read(iprot);
      CreateTagResult.setUserExIsSet();
    }
    if (incoming.get(2)) {
      result.sysEx = new MemSystemException();
      result.sysEx.read(iprot);
      CreateTagResult.setSysExIsSet();
    }
    if (incoming.get(3)) {
      result.notFoundEx = new MemNotFoundException();
      result.notFoundEx.read(iprot);
      CreateTagResult.setNotFoundExIsSet();
    }
  }

  public final void write(TProtocol prot, TBase struct) throws TException {
    CreateTagResult result = (CreateTagResult)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Example: with only sysEx set, the bit set is {2}, so the wire carries that four-bit set
    // followed by sysEx alone. A result with nothing set writes just the empty set.
    BitSet optionals = new BitSet();
    if (result.isSetSuccess())
      optionals.set(0);
    if (result.isSetUserEx())
      optionals.set(1);
    if (result.isSetSysEx())
      optionals.set(2);
    if (result.isSetNotFoundEx())
      optionals.set(3);
    oprot.writeBitSet(optionals, 4);
    if (result.isSetSuccess())
      result.success.write(oprot);
    if (result.isSetUserEx())
      result.userEx.write(oprot);
    if (result.isSetSysEx())
      result.sysEx.write(oprot);
    if (result.isSetNotFoundEx())
      result.notFoundEx.write(oprot);
  }

  CreateTagResultTupleScheme(byte unused)
  {
    this();
  }
}
