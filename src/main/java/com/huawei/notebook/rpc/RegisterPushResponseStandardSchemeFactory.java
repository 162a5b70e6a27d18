package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class RegisterPushResponseStandardSchemeFactory
  implements SchemeFactory
{
  private RegisterPushResponseStandardSchemeFactory() {}
  
  RegisterPushResponseStandardSchemeFactory(byte marker)
  {
    this();
  }
  
  @Override
  public final IScheme getScheme()
  {
    // Returns a fresh scheme on each call; the byte argument is ignored.
    return new RegisterPushResponseStandardScheme((byte)0);
  }
}
