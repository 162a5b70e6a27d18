/*
 * Supplies a new standard scheme for the args struct on every getScheme call. CreateNotebookArgs
 * registers one instance under StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNotebookArgsStandardSchemeFactory implements SchemeFactory {
    private CreateNotebookArgsStandardSchemeFactory() {
    }

    CreateNotebookArgsStandardSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new CreateNotebookArgsStandardScheme((byte) 0);
    }
}
