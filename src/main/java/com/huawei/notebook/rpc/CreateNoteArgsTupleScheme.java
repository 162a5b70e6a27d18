/*
 * Encodes CreateNoteArgs compactly for the tuple protocol, with no field headers. A one-bit
 * presence set comes first, followed by the note only when that bit is on. The reader and the
 * writer must agree on both this order and the bit count.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Note;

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
  
  public final void write(TProtocol prot, TBase struct)
    throws TException
  {
    CreateNoteArgs args = (CreateNoteArgs)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (args.isSetNote()) {
      optionals.set(0);
    }
    // Bit 0 stands for note, and the width of 1 must match readBitSet(1) in read.
    oprot.writeBitSet(optionals, 1);
    if (args.isSetNote()) {
      args.note.write(oprot);
    }
  }
  
  public final void read(TProtocol prot, TBase struct)
    throws TException
  {
    CreateNoteArgs args = (CreateNoteArgs)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(1);
    // A clear bit leaves note unchanged, which is null on a fresh instance.
    if (incoming.get(0))
    {
      args.note = new Note();
      args.note.read(iprot);
      CreateNoteArgs.checkNoteSet();
    }
  }
}
