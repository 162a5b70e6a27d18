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

/**
 * Reads and writes the expungeNotebook result in Thrift's tuple form. A four-bit presence mask
 * comes first, then the set values in id order, with no field ids or types on the wire. Both sides
 * must therefore agree on the exact bit order and field order.
 */
final class ExpungeNotebookResultTupleScheme
  extends TupleScheme {

  private ExpungeNotebookResultTupleScheme()  {  }

  /**
   * The byte argument is ignored and only lets the factory call this constructor.
   */
  ExpungeNotebookResultTupleScheme(byte unused) {
    this();
  }

  public final void read(TProtocol prot, TBase struct) throws TException {
    ExpungeNotebookResult typedStruct =
        (ExpungeNotebookResult) struct;
    // Throws ClassCastException unless the protocol is a TTupleProtocol.
    TTupleProtocol iprot =
        (TTupleProtocol) prot;
    // Bit i stands for field id i. For example, a mask with only bit 2 set means only sysEx
    // follows.
    BitSet incoming =
        iprot.readBitSet(4);
    if (incoming.get(0)) {
        // Values are read in the same order write emits them; reading them in any other order
        // would misparse the bytes.
        typedStruct.success = iprot.readString();
        ExpungeNotebookResult.validateSuccess();
    }
    if (incoming.get(1)) {
        typedStruct.userEx = new MemUserException();
        typedStruct.userEx.read(iprot);
        ExpungeNotebookResult.validateUserEx();
    }
    if (incoming.get(2)) {
        typedStruct.sysEx = new MemSystemException();
        typedStruct.sysEx.read(iprot);
        ExpungeNotebookResult.validateSysEx();
    }
    if (incoming.get(3)) {
        typedStruct.notFoundEx = new MemNotFoundException();
        typedStruct.notFoundEx.read(iprot);
        ExpungeNotebookResult.validateNotFoundEx();
    }
  }

  public final void write(TProtocol prot, TBase struct) throws TException {
    ExpungeNotebookResult typedStruct =
        (ExpungeNotebookResult) struct;
    TTupleProtocol oprot =
        (TTupleProtocol) prot;
    // Set example: only userEx present gives bits {1}, so the mask is written and then the single
    // exception struct.
    BitSet optionals =
        new BitSet();
    if (typedStruct.isSetSuccess()) {
        optionals.set(0);
    }
    if (typedStruct.isSetUserEx()) {
        optionals.set(1);
    }
    if (typedStruct.isSetSysEx()) {
        optionals.set(2);
    }
    if (typedStruct.isSetNotFoundEx()) {
        optionals.set(3);
    }
    oprot.writeBitSet(optionals, 4);
    // The order here must match both the bit numbering above and the reader's order.
    if (typedStruct.isSetSuccess())
        oprot.writeString(typedStruct.success);
    if (typedStruct.isSetUserEx())
        typedStruct.userEx.write(oprot);
    if (typedStruct.isSetSysEx())
        typedStruct.sysEx.write(oprot);
    if (typedStruct.isSetNotFoundEx())
        typedStruct.notFoundEx.write(oprot);
  }
}
