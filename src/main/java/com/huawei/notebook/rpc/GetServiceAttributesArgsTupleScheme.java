package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Both methods leave the protocol and the struct untouched, so nothing is written or read.
 */
final class GetServiceAttributesArgsTupleScheme extends TupleScheme
{
  private GetServiceAttributesArgsTupleScheme() {}
  
  // Package-level constructor; the argument is ignored.
  GetServiceAttributesArgsTupleScheme(byte ignored)
  {
    this();
  }
  
  public final void write(TProtocol prot, TBase struct)
  {}
  
  public final void read(TProtocol prot, TBase struct)
  {}
}
