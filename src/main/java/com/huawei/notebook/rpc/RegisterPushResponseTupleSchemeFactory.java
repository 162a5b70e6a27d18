package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RegisterPushResponseTupleSchemeFactory
  implements SchemeFactory
{
  private RegisterPushResponseTupleSchemeFactory() {}
  
  RegisterPushResponseTupleSchemeFactory(byte marker)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    // Returns a fresh scheme on each call; the byte argument is ignored.
    return new RegisterPushResponseTupleScheme((byte)0);
  }
}
