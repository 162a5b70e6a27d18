package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact codec with no field ids or types on the wire: a presence bitset, then the present
 * values. Both sides must share the exact field order.
 */
final class RegisterPushResponseTupleScheme
  extends TupleScheme
{
  private RegisterPushResponseTupleScheme() {}
  
  RegisterPushResponseTupleScheme(byte marker)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol protocol, TBase base)
    throws TException
  {
    RegisterPushResponse response = (RegisterPushResponse)base;
    TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
    // Width 3 must match the writer's. Bit 0 is userEx, bit 1 is sysEx and bit 2 is notFoundEx.
    BitSet bitSet = tupleProtocol.readBitSet(3);
    if (bitSet.get(0))
    {
      response.userEx = new MemUserException();
      response.userEx.read(tupleProtocol);
      RegisterPushResponse.validateUserEx();
    }
    if (bitSet.get(1))
    {
      response.sysEx = new MemSystemException();
      response.sysEx.read(tupleProtocol);
      RegisterPushResponse.validateSysEx();
    }
    if (bitSet.get(2))
    {
      response.notFoundEx = new MemNotFoundException();
      response.notFoundEx.read(tupleProtocol);
      RegisterPushResponse.validateNotFoundEx();
    }
  }
  
  @Override
  public final void write(TProtocol protocol, TBase base)
    throws TException
  {
    RegisterPushResponse response = (RegisterPushResponse)base;
    TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
    BitSet bitSet = new BitSet();
    if (response.isUserExSet()) {
      bitSet.set(0);
    }
    if (response.isSysExSet()) {
      bitSet.set(1);
    }
    if (response.isNotFoundExSet()) {
      bitSet.set(2);
    }
    // Example: with userEx and notFoundEx set, bits 0 and 2 give value 5, and the two structs then
    // follow in bit order.
    tupleProtocol.writeBitSet(bitSet, 3);
    if (response.isUserExSet()) {
      response.userEx.write(tupleProtocol);
    }
    if (response.isSysExSet()) {
      response.sysEx.write(tupleProtocol);
    }
    if (response.isNotFoundExSet()) {
      response.notFoundEx.write(tupleProtocol);
    }
  }
}
