/*
 * Supplies Thrift with the standard scheme for update-notebook arguments, building a fresh scheme
 * object on every getScheme call.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UpdateNotebookArgsStandardSchemeFactory
        implements SchemeFactory
{
    UpdateNotebookArgsStandardSchemeFactory(byte unused) {
    }

    public IScheme getScheme() {
        return new UpdateNotebookArgsStandardScheme((byte) 0);
    }
}
