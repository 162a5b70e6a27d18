/*
 * Gives Thrift a new tuple scheme object for update-notebook results on every getScheme call.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UpdateNotebookResultTupleSchemeFactory
        implements SchemeFactory
{
    public IScheme getScheme() {
        return new UpdateNotebookResultTupleScheme();
    }
}
