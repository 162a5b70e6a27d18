/*
 * Reads and writes GetServiceAttributesResult in Thrift's compact tuple form, which carries no
 * field ids or types. write sends a 4-bit presence mask, then only the set fields in id order;
 * read decodes the mask and reads the same fields in the same order, so both sides must agree on
 * the field layout.
 */
package com.huawei.notebook.rpc;

import com.huawei.mem.errors.MemNotFoundException;
import com.huawei.mem.errors.MemSystemException;
import com.huawei.mem.errors.MemUserException;
import com.huawei.resource.Service;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetServiceAttributesResultTupleScheme
  extends TupleScheme<GetServiceAttributesResult>
{
  private GetServiceAttributesResultTupleScheme() {}
  
  // Package-level constructor; the argument is ignored.
  GetServiceAttributesResultTupleScheme(byte ignored)
  {
    this();
  }
  
  public final void write(TProtocol prot, GetServiceAttributesResult struct)
    throws TException
  {
    // The cast throws ClassCastException unless prot is a TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // Example: with only sysEx set, bit 2 alone is set, and write sends the mask followed by
    // sysEx's struct.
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
    if (struct.isSetSuccess())
    {
      // Only the element count is written, with no element type; read rebuilds the TList with type
      // 12 itself.
      oprot.writeI32(struct.success.size());
      for (Service element : struct.success) {
        element.write(oprot);
      }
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
  
  public final void read(TProtocol prot, GetServiceAttributesResult struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Reads the same 4 bits that write sent; a clear bit leaves that field untouched.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0))
    {
      TList list = new TList((byte)12, iprot.readI32());
      struct.success = new ArrayList(list.size);
      for (int i = 0; i < list.size; i++)
      {
        Service element = new Service();
        element.read(iprot);
        struct.success.add(element);
      }
      GetServiceAttributesResult.setSuccessIsSet();
    }
    if (incoming.get(1))
    {
      struct.userEx = new MemUserException();
      struct.userEx.read(iprot);
      GetServiceAttributesResult.setUserExIsSet();
    }
    if (incoming.get(2))
    {
      struct.sysEx = new MemSystemException();
      struct.sysEx.read(iprot);
      GetServiceAttributesResult.setSysExIsSet();
    }
    if (incoming.get(3))
    {
      struct.notFoundEx = new MemNotFoundException();
      struct.notFoundEx.read(iprot);
      GetServiceAttributesResult.setNotFoundExIsSet();
    }
  }
}
