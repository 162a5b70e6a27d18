package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Notebook;

/**
 * Tuple encoding for ExpungeNotebookArgs: a one-bit presence mask, then the notebook only if that
 * bit is set.
 */
final class ExpungeNotebookArgsTupleScheme extends TupleScheme {

  private ExpungeNotebookArgsTupleScheme() {
  }

  ExpungeNotebookArgsTupleScheme(byte unused) {
    this();
  }

	/**
	 * Reads the arguments of the expungeNotebook call.
	 */
	
  @Override
  public final void read(TProtocol prot, TBase struct) throws TException
  {
    ExpungeNotebookArgs args = (ExpungeNotebookArgs)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The mask width of 1 must match what write uses. When bit 0 is clear, notebook keeps whatever
    // value it already had.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      args.notebook = new Notebook();
      args.notebook.read(iprot);
      ExpungeNotebookArgs.validate();
    }
  }

  /**
   * Writes the arguments of the expungeNotebook call.
   */
  @Override
  public final void write(TProtocol prot, TBase struct) throws TException {
    ExpungeNotebookArgs args = (ExpungeNotebookArgs)struct;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (args.isSetNotebook()) {
      optionals.set(0);
    }
    // The mask is written even when empty, so the reader always consumes exactly one bitset.
    oprot.writeBitSet(optionals, 1);
    if (args.isSetNotebook())
      args.notebook.write(oprot);
  }
}
