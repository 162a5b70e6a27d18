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
 * Compact form: a bitset of present fields, then only their values, with no ids or types, so both
 * sides must use the same field order.
 */
final class ExpungeSearchResultTupleScheme
  extends TupleScheme
{
  private ExpungeSearchResultTupleScheme() {}
  
  ExpungeSearchResultTupleScheme(byte ignored)
  {
    this();
  }
  
  public final void write(TProtocol prot, TBase base)
    throws TException
  {
    ExpungeSearchResult struct = (ExpungeSearchResult)base;
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSuccessSet()) {
      optionals.set(0);
    }
    if (struct.isUserExSet()) {
      optionals.set(1);
    }
    if (struct.isSysExSet()) {
      optionals.set(2);
    }
    if (struct.isNotFoundExSet()) {
      optionals.set(3);
    }
    // One bit per field in id order; success alone sets only bit 0, giving 0001.
    oprot.writeBitSet(optionals, 4);
    if (struct.isSuccessSet()) {
      oprot.writeString(struct.success);
    }
    if (struct.isUserExSet()) {
      struct.userEx.write(oprot);
    }
    if (struct.isSysExSet()) {
      struct.sysEx.write(oprot);
    }
    if (struct.isNotFoundExSet()) {
      struct.notFoundEx.write(oprot);
    }
  }
  
  public final void read(TProtocol prot, TBase base)
    throws TException
  {
    ExpungeSearchResult struct = (ExpungeSearchResult)base;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The width must match the writer's 4, or every value after it is misread.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0))
    {
      struct.success = iprot.readString();
      ExpungeSearchResult.setSuccessIsSet();
    }
    if (incoming.get(1))
    {
      struct.userEx = new MemUserException();
      struct.userEx.read(iprot);
      ExpungeSearchResult.setUserExIsSet();
    }
    if (incoming.get(2))
    {
      struct.sysEx = new MemSystemException();
      struct.sysEx.read(iprot);
      ExpungeSearchResult.setSysExIsSet();
    }
    if (incoming.get(3))
    {
      struct.notFoundEx = new MemNotFoundException();
      struct.notFoundEx.read(iprot);
      ExpungeSearchResult.setNotFoundExIsSet();
    }
  }
}
