/*
 * Supplies a new tuple scheme for the args struct on every getScheme call. CreateNotebookArgs
 * registers one instance under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNotebookArgsTupleSchemeFactory implements SchemeFactory {
    private CreateNotebookArgsTupleSchemeFactory() {
    }

    CreateNotebookArgsTupleSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new CreateNotebookArgsTupleScheme((byte) 0);
    }
}
