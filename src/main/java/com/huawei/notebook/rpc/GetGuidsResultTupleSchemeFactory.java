/*
 * Supplies GetGuidsResult with a new GetGuidsResultTupleScheme on each getScheme call;
 * GetGuidsResult registers one instance under TupleScheme.class.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetGuidsResultTupleSchemeFactory implements SchemeFactory
{
    private GetGuidsResultTupleSchemeFactory() {
    }

    GetGuidsResultTupleSchemeFactory(byte marker) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetGuidsResultTupleScheme(((byte)0));
    }
}
