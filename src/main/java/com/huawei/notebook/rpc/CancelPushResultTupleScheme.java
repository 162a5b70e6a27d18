package com.huawei.notebook.rpc;

import java.util.BitSet;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact tuple encoding: a presence bitset, then only the fields that are set, with no field ids
 * or types on the wire.
 */
final class CancelPushResultTupleScheme
  extends TupleScheme
{
  private CancelPushResultTupleScheme()
  {
  }
  
  CancelPushResultTupleScheme(byte marker)
  {
    this();
  }
  
  public final void write(TProtocol prot, TBase struct)
    throws TException
  {
    CancelPushResult result = (CancelPushResult)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Bit 0 marks userException, bit 1 systemException and bit 2 notFoundException. read relies on
    // the same positions.
    BitSet optionals = new BitSet();
    if (result.isUserExSet()) {
      optionals.set(0);
    }
    if (result.isSysExSet()) {
      optionals.set(1);
    }
    if (result.isNotFoundExSet()) {
      optionals.set(2);
    }
    // Width 3 must match readBitSet(3). The bitset goes first so the reader knows which values
    // follow.
    oprot.writeBitSet(optionals, 3);
    // Values are written in bit order, and read expects that order. Reordering these blocks breaks
    // decoding.
    if (result.isUserExSet()) {
      result.userEx.write(oprot);
    }
    if (result.isSysExSet()) {
      result.sysEx.write(oprot);
    }
    if (result.isNotFoundExSet()) {
      result.notFoundEx.write(oprot);
    }
  }
  
  public final void read(TProtocol prot, TBase struct)
    throws TException
  {
    CancelPushResult result = (CancelPushResult)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // A clear bit leaves that field untouched, so a reused object keeps its previous value.
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0))
    {
      result.userEx = new MemUserException();
      result.userEx.read(iprot);
      CancelPushResult.validateUserEx();
    }
    if (incoming.get(1))
    {
      result.sysEx = new MemSystemException();
      result.sysEx.read(iprot);
      CancelPushResult.validateSysEx();
    }
    if (incoming.get(2))
    {
      result.notFoundEx = new MemNotFoundException();
      result.notFoundEx.read(iprot);
      CancelPushResult.validateNotFoundEx();
    }
  }
}
