/*
 * Supplies a new ServiceLimitsTupleScheme on every request; the byte passed to the constructor is
 * ignored.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ServiceLimitsTupleSchemeFactory implements SchemeFactory {

  ServiceLimitsTupleSchemeFactory(byte unused) {
  }

  @Override
  public IScheme getScheme() {
    return new ServiceLimitsTupleScheme();
  }

} // end class ServiceLimitsTupleSchemeFactory
