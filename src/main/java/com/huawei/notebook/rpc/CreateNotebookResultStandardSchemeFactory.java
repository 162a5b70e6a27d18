/*
 * Supplies the standard scheme for the notebook-creation result, returning a new instance on every
 * getScheme call; the result registers this factory under StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * StandardSchemeFactory
 */
final class CreateNotebookResultStandardSchemeFactory implements SchemeFactory {
    private CreateNotebookResultStandardSchemeFactory() {
    }

    CreateNotebookResultStandardSchemeFactory(byte ignored) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new CreateNotebookResultStandardScheme((byte) 0);
    }
}
