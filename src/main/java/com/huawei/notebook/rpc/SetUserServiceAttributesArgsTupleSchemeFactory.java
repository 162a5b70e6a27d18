/*
 * Supplies the tuple scheme registered in the arguments struct's SCHEMES map, creating a new
 * scheme object on every getScheme call.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SetUserServiceAttributesArgsTupleSchemeFactory
  implements SchemeFactory
{
  private SetUserServiceAttributesArgsTupleSchemeFactory() {}
  
  SetUserServiceAttributesArgsTupleSchemeFactory(byte marker)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    return new SetUserServiceAttributesArgsTupleScheme((byte)0);
  }
}
