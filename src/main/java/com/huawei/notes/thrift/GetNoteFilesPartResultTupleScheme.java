/*
 * Reads and writes GetNoteFilesPartResult in Thrift's tuple form: a two-bit presence set, then the
 * body of each set field in order, with no field headers or stop marker. Bit 0 stands for success
 * and bit 1 for mgwException. Reader and writer must agree on these positions and on the order.
 */
package com.huawei.notes.thrift;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetNoteFilesPartResultTupleScheme
  extends TupleScheme<GetNoteFilesPartResult>
{
  private GetNoteFilesPartResultTupleScheme() {}
  
  GetNoteFilesPartResultTupleScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void write(TProtocol prot, GetNoteFilesPartResult struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetMgwException()) {
      optionals.set(1);
    }
    // With only success set, the bit set is {0} and only success's body follows.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
    if (struct.isSetMgwException()) {
      struct.mgwException.write(oprot);
    }
  }
  
  @Override
  public final void read(TProtocol prot, GetNoteFilesPartResult struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The width 2 must match the writer's, or the following bytes are misread.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0))
    {
      struct.success = new MGWPart();
      struct.success.read(iprot);
      GetNoteFilesPartResult.setSuccessIsSet();
    }
    if (incoming.get(1))
    {
      struct.mgwException = new MgwException();
      struct.mgwException.read(iprot);
      GetNoteFilesPartResult.setMgwExceptionIsSet();
    }
  }
}
