/*
 * Encodes the sync-state result in Thrift's tuple form: a four-bit presence set, then the bodies
 * of the present fields in id order, with no per-field headers. Reading has to mirror that order
 * exactly, so bit positions 0 to 3 and the body order in write and read must stay in step.
 */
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

final class SyncStateResultTupleScheme extends TupleScheme
{
  private SyncStateResultTupleScheme()
  {
  }

  SyncStateResultTupleScheme(byte marker)
  {
    this();
  }

  @Override
  public final void write(TProtocol prot, TBase struct) throws TException
  {
    SyncStateResult struct2 = (SyncStateResult)struct;
    // The cast requires a TTupleProtocol; any other protocol throws ClassCastException.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct2.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct2.isSetUserEx()) {
      optionals.set(1);
    }
    if (struct2.isSetSysEx()) {
      optionals.set(2);
    }
    if (struct2.isSetNotFoundEx()) {
      optionals.set(3);
    }
    // Example: with success and notFoundEx set, bits 0 and 3 are written, then the success body,
    // then the notFoundEx body.
    oprot.writeBitSet(optionals, 4);
    if (struct2.isSetSuccess()) {
      struct2.success.write(oprot);
    }
    if (struct2.isSetUserEx()) {
      struct2.userEx.write(oprot);
    }
    if (struct2.isSetSysEx()) {
      struct2.sysEx.write(oprot);
    }
    if (struct2.isSetNotFoundEx()) {
      struct2.notFoundEx.write(oprot);
    }
  }

  @Override
  public final void read(TProtocol prot, TBase struct) throws TException {
    SyncStateResult struct2 = (SyncStateResult)struct;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Reads the same four bits; a clear bit leaves that field as it was rather than nulling it.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct2.success = new SyncState();
      struct2.success.read(iprot);
      SyncStateResult.markSuccessSet();
    }
    if (incoming.get(1)) {
      struct2.userEx = new MemUserException();
      struct2.userEx.read(iprot);
      SyncStateResult.markUserExSet();
    }
    if (incoming.get(2)) {
      struct2.sysEx = new MemSystemException();
      struct2.sysEx.read(iprot);
      SyncStateResult.markSysExSet();
    }
    if (incoming.get(3)) {
      struct2.notFoundEx = new MemNotFoundException();
      struct2.notFoundEx.read(iprot);
      SyncStateResult.markNotFoundExSet();
    }
  }
}
