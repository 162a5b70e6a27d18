/*
 * Reads and writes nothing in tuple form, so a PageAttributes nested in a tuple-encoded Page takes
 * no bytes; both ends must use this same empty layout or later values shift.
 */
package com.huawei.resource;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class PageAttributesTupleScheme
  extends TupleScheme
{
  private PageAttributesTupleScheme() {}
  
  PageAttributesTupleScheme(byte unused)
  {
    this();
  }
  
  @Override
  public final void read(TProtocol prot, TBase base) {}
  
  @Override
  public final void write(TProtocol prot, TBase base) {}
}
