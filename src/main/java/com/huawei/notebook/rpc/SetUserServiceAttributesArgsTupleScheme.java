/*
 * Encodes the arguments in Thrift's compact tuple form, which needs a TTupleProtocol or the cast
 * throws: a two-bit presence mask, then the set strings, with no field ids or types.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class SetUserServiceAttributesArgsTupleScheme
  extends TupleScheme
{
  private SetUserServiceAttributesArgsTupleScheme() {}
  
  SetUserServiceAttributesArgsTupleScheme(byte marker)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol protocol, TBase base)
    throws TException
  {
    SetUserServiceAttributesArgs args = (SetUserServiceAttributesArgs)base;
    TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
    // Bit 0 means serviceId follows and bit 1 means deviceID; a field whose bit is clear is not
    // touched and keeps any earlier value.
    BitSet bitSet = tupleProtocol.readBitSet(2);
    if (bitSet.get(0))
    {
      args.serviceId = tupleProtocol.readString();
      SetUserServiceAttributesArgs.validateServiceId();
    }
    if (bitSet.get(1))
    {
      args.deviceID = tupleProtocol.readString();
      SetUserServiceAttributesArgs.validateDeviceID();
    }
  }
  
  @Override
  public final void write(TProtocol protocol, TBase base)
    throws TException
  {
    SetUserServiceAttributesArgs args = (SetUserServiceAttributesArgs)base;
    TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
    BitSet bitSet = new BitSet();
    if (args.isServiceIdSet()) {
      bitSet.set(0);
    }
    if (args.isDeviceIDSet()) {
      bitSet.set(1);
    }
    // Strings go out in bit order, the order read expects; with only deviceID set, for example,
    // the mask holds bit 1 alone and one string follows.
    tupleProtocol.writeBitSet(bitSet, 2);
    if (args.isServiceIdSet()) {
      tupleProtocol.writeString(args.serviceId);
    }
    if (args.isDeviceIDSet()) {
      tupleProtocol.writeString(args.deviceID);
    }
  }
}
