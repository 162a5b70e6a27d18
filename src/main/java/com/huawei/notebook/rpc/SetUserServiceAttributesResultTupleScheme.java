/*
 * Encodes the result compactly with the tuple scheme: a four-bit presence set comes first,
 * followed only by the values of the set fields, with no headers or stop marker. Reader and writer
 * must agree on bit order and value order, and here both follow field ids 0 to 3.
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

final class SetUserServiceAttributesResultTupleScheme extends TupleScheme {

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    SetUserServiceAttributesResult struct1 = (SetUserServiceAttributesResult)struct;
    // The cast means any protocol other than TTupleProtocol throws ClassCastException.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct1.isSuccessSet()) {
      optionals.set(0);
    }
    if (struct1.isUserExSet()) {
      optionals.set(1);
    }
    if (struct1.isSysExSet()) {
      optionals.set(2);
    }
    if (struct1.isNotFoundExSet()) {
      optionals.set(3);
    }
    // For example, with only sysEx set the bits are {2}, and the sysEx struct is the only value
    // that follows.
    oprot.writeBitSet(optionals, 4);
    if (struct1.isSuccessSet()) {
      oprot.writeString(struct1.success);
    }
    if (struct1.isUserExSet()) {
      struct1.userEx.write(oprot);
    }
    if (struct1.isSysExSet()) {
      struct1.sysEx.write(oprot);
    }
    if (struct1.isNotFoundExSet()) {
      struct1.notFoundEx.write(oprot);
    }
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    SetUserServiceAttributesResult struct1 = (SetUserServiceAttributesResult)struct;
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Reads the same four bits, then each set field in bit order; fields whose bit is clear keep
    // what the struct already held.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct1.success = iprot.readString();
      SetUserServiceAttributesResult.setSuccessIsSet();
    }
    if (incoming.get(1)) {
      struct1.userEx = new MemUserException();
      struct1.userEx.read(iprot);
      SetUserServiceAttributesResult.setUserExIsSet();
    }
    if (incoming.get(2)) {
      struct1.sysEx = new MemSystemException();
      struct1.sysEx.read(iprot);
      SetUserServiceAttributesResult.setSysExIsSet();
    }
    if (incoming.get(3)) {
      struct1.notFoundEx = new MemNotFoundException();
      struct1.notFoundEx.read(iprot);
      SetUserServiceAttributesResult.setNotFoundExIsSet();
    }
  }
}
