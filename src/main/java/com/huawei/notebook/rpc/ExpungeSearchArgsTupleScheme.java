/*
 * Encodes ExpungeSearchArgs in Thrift's tuple form: a one-bit presence set, followed by the search
 * itself when that bit is on, with no field ids or types on the wire.
 */
package com.huawei.notebook.rpc;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.SavedSearch;

final class ExpungeSearchArgsTupleScheme extends TupleScheme
{
  private ExpungeSearchArgsTupleScheme()
  {
  
  }

  ExpungeSearchArgsTupleScheme(byte unused)
  {
    this();
  }

  @Override
  public final void write(TProtocol prot, TBase base)
    throws TException
  {
    ExpungeSearchArgs struct = (ExpungeSearchArgs) base;
    // The protocol must be a TTupleProtocol, or the cast throws ClassCastException.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSearchSet()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSearchSet())
      struct.search.write(oprot);
  }

  @Override
  public final void read(TProtocol prot, TBase base) throws TException
  {
    ExpungeSearchArgs struct = (ExpungeSearchArgs) base;
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Reads the same one-bit set the writer emitted; when bit 0 is clear, search is left as it
    // was.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.search = new SavedSearch();
      struct.search.read(iprot);
      ExpungeSearchArgs.setSearchIsSet();
    }
  }
}
