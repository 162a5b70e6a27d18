package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PublishingTupleSchemeFactory
  implements SchemeFactory
{
  private PublishingTupleSchemeFactory() {}
  
  PublishingTupleSchemeFactory(byte b)
  {
    this();
  }
  
  /**
   * Each call returns a new tuple scheme. The scheme holds no state.
   */
  public final IScheme getScheme()
  {
    return new PublishingTupleScheme((byte)0);
  }
}
