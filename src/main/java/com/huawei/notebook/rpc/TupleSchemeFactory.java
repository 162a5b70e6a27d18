package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme on every call; the byte argument is ignored.
 */
final class TupleSchemeFactory
  implements SchemeFactory {

  private TupleSchemeFactory()  {  }

  TupleSchemeFactory(byte unused) {
    this();
  }

  public final IScheme getScheme() {
    return new ExpungeNotebookResultTupleScheme((byte) 0);
  }
}
