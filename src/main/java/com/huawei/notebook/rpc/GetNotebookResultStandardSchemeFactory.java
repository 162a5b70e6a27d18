/*
 * Supplies GetNotebookResult with a new standard scheme on every getScheme() call; it is the
 * factory stored under StandardScheme in that class's SCHEMES map.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNotebookResultStandardSchemeFactory implements SchemeFactory {
    private GetNotebookResultStandardSchemeFactory() {
    }

    GetNotebookResultStandardSchemeFactory(byte unused) {
        this();
    }

    public final IScheme getScheme() {
        return new GetNotebookResultStandardScheme((byte) 0);
    }
}
