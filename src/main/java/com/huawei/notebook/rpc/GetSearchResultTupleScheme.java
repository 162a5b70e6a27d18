/*
 * Reads and writes GetSearchResult in Thrift's compact tuple format: a 4-bit presence mask first,
 * then the present fields back to back with no ids or types. Because nothing on the wire names a
 * field, read must visit the fields in the same order write emits them: success, userEx, sysEx,
 * notFoundEx.
 */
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
import com.huawei.resource.SavedSearch;

final class GetSearchResultTupleScheme extends TupleScheme {
  private GetSearchResultTupleScheme() {
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException {
    GetSearchResult struct = ((GetSearchResult)base);
    TTupleProtocol iprot = ((TTupleProtocol) prot);
    // Bit i marks field id i as present; for example, a mask with only bit 2 set means the next
    // bytes are a single MemSystemException. Fields whose bit is clear are left untouched.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct.success = new SavedSearch();
      struct.success.read(iprot);
      GetSearchResult.validateSuccess();
    }
    if (incoming.get(1)) {
      struct.userEx = new MemUserException();
      struct.userEx.read(iprot);
      GetSearchResult.validateUserEx();
    }
    if (incoming.get(2)) {
      struct.sysEx = new MemSystemException();
      struct.sysEx.read(iprot);
      GetSearchResult.validateSysEx();
    }
    if (incoming.get(3)) {
      struct.notFoundEx = new MemNotFoundException();
      struct.notFoundEx.read(iprot);
      GetSearchResult.validateNotFoundEx();
    }
  }

  @Override
  public final void write(TProtocol prot, TBase base) throws TException {
    GetSearchResult struct = ((GetSearchResult)base);
    TTupleProtocol oprot = ((TTupleProtocol) prot);
    // The mask must be written before any field, and its bits must follow the same order as the
    // writes below; otherwise read would decode one field's bytes as another's.
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetUserEx()) {
      optionals.set(1);
    }
    if (struct.isSetSysEx()) {
      optionals.set(2);
    }
    if (struct.isSetNotFoundEx()) {
      optionals.set(3);
    }
    oprot.writeBitSet(optionals, 4);
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
    if (struct.isSetUserEx()) {
      struct.userEx.write(oprot);
    }
    if (struct.isSetSysEx()) {
      struct.sysEx.write(oprot);
    }
    if (struct.isSetNotFoundEx()) {
      struct.notFoundEx.write(oprot);
    }
  }

  GetSearchResultTupleScheme(byte unused) {
    this();
  }
}
