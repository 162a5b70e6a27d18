package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Note;

/**
 * Tuple encoding: a one-bit presence set, then the note only if that bit is set.
 */
final class CreateNoteArgsTupleScheme
  extends TupleScheme
{
  private CreateNoteArgsTupleScheme()
  {
  }
  
  CreateNoteArgsTupleScheme(byte marker)
  {
    this();
  }
  
  public final void write(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CreateNoteArgs localCreateNoteArgs = (CreateNoteArgs)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    BitSet localBitSet = new BitSet();
    if (localCreateNoteArgs.isSetNote()) {
      localBitSet.set(0);
    }
    // Width 1 must match readBitSet(1) in read.
    localTTupleProtocol.writeBitSet(localBitSet, 1);
    if (localCreateNoteArgs.isSetNote()) {
      localCreateNoteArgs.note.write(localTTupleProtocol);
    }
  }
  
  public final void read(TProtocol paramTProtocol, TBase paramTBase)
    throws TException
  {
    CreateNoteArgs localCreateNoteArgs = (CreateNoteArgs)paramTBase;
    TTupleProtocol localTTupleProtocol = (TTupleProtocol)paramTProtocol;
    BitSet localBitSet = localTTupleProtocol.readBitSet(1);
    // With the bit clear, note keeps whatever value the object already held.
    if (localBitSet.get(0))
    {
      // A fresh Note is created before reading, so no earlier contents carry over.
      localCreateNoteArgs.note = new Note();
      localCreateNoteArgs.note.read(localTTupleProtocol);
      CreateNoteArgs.checkNoteSet();
    }
  }
}
