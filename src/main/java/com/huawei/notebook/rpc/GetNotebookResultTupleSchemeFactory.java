/*
 * Gives GetNotebookResult a new tuple scheme on each getScheme() call; it is the factory stored
 * under TupleScheme in that class's SCHEMES map.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNotebookResultTupleSchemeFactory implements SchemeFactory {
    private GetNotebookResultTupleSchemeFactory() {
    }

    GetNotebookResultTupleSchemeFactory(byte unused) {
        this();
    }

    public final IScheme getScheme() {
        return new GetNotebookResultTupleScheme((byte) 0);
    }
}
