/*
 * Thrift scheme factory for UpdateTagResult's tuple encoding: each getScheme call returns a new
 * UpdateTagResultTupleScheme built through its package-private constructor, passing a byte it
 * ignores.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UpdateTagResultTupleSchemeFactory implements SchemeFactory
{
    @Override
    public final IScheme getScheme()
    {
        return new UpdateTagResultTupleScheme((byte)0);
    }

    private UpdateTagResultTupleSchemeFactory()
    {
    }

    UpdateTagResultTupleSchemeFactory(byte byte0)
    {
        this();
    }
}
