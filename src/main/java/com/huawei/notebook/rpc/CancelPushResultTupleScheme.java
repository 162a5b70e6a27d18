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
  
  public final void write(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CancelPushResult localNoteAttributes = (CancelPushResult)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // Bit 0 marks userException, bit 1 systemException and bit 2 notFoundException. read relies on
    // the same positions.
    BitSet localBitSet = new BitSet();
    if (localNoteAttributes.isUserExSet()) {
      localBitSet.set(0);
    }
    if (localNoteAttributes.isSysExSet()) {
      localBitSet.set(1);
    }
    if (localNoteAttributes.isNotFoundExSet()) {
      localBitSet.set(2);
    }
    // Width 3 must match readBitSet(3). The bitset goes first so the reader knows which values
    // follow.
    localTTupleProtocol.writeBitSet(localBitSet, 3);
    // Values are written in bit order, and read expects that order. Reordering these blocks breaks
    // decoding.
    if (localNoteAttributes.isUserExSet()) {
      localNoteAttributes.userEx.write(localTTupleProtocol);
    }
    if (localNoteAttributes.isSysExSet()) {
      localNoteAttributes.sysEx.write(localTTupleProtocol);
    }
    if (localNoteAttributes.isNotFoundExSet()) {
      localNoteAttributes.notFoundEx.write(localTTupleProtocol);
    }
  }
  
  public final void read(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CancelPushResult localNoteAttributes = (CancelPushResult)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // A clear bit leaves that field untouched, so a reused object keeps its previous value.
    BitSet localBitSet = localTTupleProtocol.readBitSet(3);
    if (localBitSet.get(0))
    {
      localNoteAttributes.userEx = new MemUserException();
      localNoteAttributes.userEx.read(localTTupleProtocol);
      CancelPushResult.validateUserEx();
    }
    if (localBitSet.get(1))
    {
      localNoteAttributes.sysEx = new MemSystemException();
      localNoteAttributes.sysEx.read(localTTupleProtocol);
      CancelPushResult.validateSysEx();
    }
    if (localBitSet.get(2))
    {
      localNoteAttributes.notFoundEx = new MemNotFoundException();
      localNoteAttributes.notFoundEx.read(localTTupleProtocol);
      CancelPushResult.validateNotFoundEx();
    }
  }
}
