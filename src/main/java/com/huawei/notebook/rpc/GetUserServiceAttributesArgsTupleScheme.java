/*
 * Tuple encoding of the empty argument struct: with no fields there are no presence bits and no
 * bodies, so write emits nothing and read consumes nothing.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetUserServiceAttributesArgsTupleScheme extends TupleScheme
{
  private GetUserServiceAttributesArgsTupleScheme()
  {
  }

  GetUserServiceAttributesArgsTupleScheme(byte marker)
  {
    this();
  }

  @Override
public final void write(TProtocol prot, TBase struct)
  {
  }

  @Override
public final void read(TProtocol prot, TBase struct) {
  }
}
