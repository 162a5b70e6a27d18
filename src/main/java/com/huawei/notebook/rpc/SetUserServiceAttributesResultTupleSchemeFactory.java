/*
 * Supplies a new tuple-scheme encoder for the result each time the result's read or write looks
 * one up.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SetUserServiceAttributesResultTupleSchemeFactory implements SchemeFactory {
  @Override
  public final IScheme getScheme() {
    return new SetUserServiceAttributesResultTupleScheme();
  }
}
