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
final class NoteAttributesTupleScheme
  extends TupleScheme
{
  private NoteAttributesTupleScheme()
  {
  }
  
  NoteAttributesTupleScheme(byte marker)
  {
    this();
  }
  
  public final void write(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    NoteAttributes localNoteAttributes = (NoteAttributes)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // Bit 0 marks userException, bit 1 systemException and bit 2 notFoundException. read relies on
    // the same positions.
    BitSet localBitSet = new BitSet();
    if (localNoteAttributes.isSetUserException()) {
      localBitSet.set(0);
    }
    if (localNoteAttributes.isSetSystemException()) {
      localBitSet.set(1);
    }
    if (localNoteAttributes.isSetNotFoundException()) {
      localBitSet.set(2);
    }
    // Width 3 must match readBitSet(3). The bitset goes first so the reader knows which values
    // follow.
    localTTupleProtocol.writeBitSet(localBitSet, 3);
    // Values are written in bit order, and read expects that order. Reordering these blocks breaks
    // decoding.
    if (localNoteAttributes.isSetUserException()) {
      localNoteAttributes.userException.write(localTTupleProtocol);
    }
    if (localNoteAttributes.isSetSystemException()) {
      localNoteAttributes.systemException.write(localTTupleProtocol);
    }
    if (localNoteAttributes.isSetNotFoundException()) {
      localNoteAttributes.notFoundException.write(localTTupleProtocol);
    }
  }
  
  public final void read(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    NoteAttributes localNoteAttributes = (NoteAttributes)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    // A clear bit leaves that field untouched, so a reused object keeps its previous value.
    BitSet localBitSet = localTTupleProtocol.readBitSet(3);
    if (localBitSet.get(0))
    {
      localNoteAttributes.userException = new MemUserException();
      localNoteAttributes.userException.read(localTTupleProtocol);
      NoteAttributes.checkUserExceptionSet();
    }
    if (localBitSet.get(1))
    {
      localNoteAttributes.systemException = new MemSystemException();
      localNoteAttributes.systemException.read(localTTupleProtocol);
      NoteAttributes.checkSystemExceptionSet();
    }
    if (localBitSet.get(2))
    {
      localNoteAttributes.notFoundException = new MemNotFoundException();
      localNoteAttributes.notFoundException.read(localTTupleProtocol);
      NoteAttributes.checkNotFoundExceptionSet();
    }
  }
}
