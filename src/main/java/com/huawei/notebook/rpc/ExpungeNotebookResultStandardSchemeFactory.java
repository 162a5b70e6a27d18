package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme on every call; the byte argument is ignored.
 */
final class ExpungeNotebookResultStandardSchemeFactory
  implements SchemeFactory {

  private ExpungeNotebookResultStandardSchemeFactory()  {  }

  ExpungeNotebookResultStandardSchemeFactory(byte unused) {
    this();
  }

  public final IScheme getScheme() {
    return new ExpungeNotebookResultStandardScheme((byte) 0);
  }
}
