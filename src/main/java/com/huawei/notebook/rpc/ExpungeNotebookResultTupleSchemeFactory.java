package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme on every call; the byte argument is ignored.
 */
final class ExpungeNotebookResultTupleSchemeFactory
  implements SchemeFactory {

  private ExpungeNotebookResultTupleSchemeFactory()  {  }

  ExpungeNotebookResultTupleSchemeFactory(byte unused) {
    this();
  }

  public final IScheme getScheme() {
    return new ExpungeNotebookResultTupleScheme((byte) 0);
  }
}
