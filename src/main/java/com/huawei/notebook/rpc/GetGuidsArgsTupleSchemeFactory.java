package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out the tuple scheme for GetGuidsArgs.
 */
final class GetGuidsArgsTupleSchemeFactory implements SchemeFactory
{
    private GetGuidsArgsTupleSchemeFactory() {
    }

    GetGuidsArgsTupleSchemeFactory(byte marker) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        // Each call returns a new scheme instance.
        return new GetGuidsArgsTupleScheme(((byte)0));
    }
}
