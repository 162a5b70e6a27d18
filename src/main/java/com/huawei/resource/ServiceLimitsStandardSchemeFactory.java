/*
 * Hands out a new ServiceLimitsStandardScheme on each getScheme call; the constructor's byte
 * argument is not used.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ServiceLimitsStandardSchemeFactory implements SchemeFactory {

  ServiceLimitsStandardSchemeFactory(byte unused) {
  }

  @Override
  public IScheme getScheme() {
    return new ServiceLimitsStandardScheme();
  }

} // end class ServiceLimitsStandardSchemeFactory
