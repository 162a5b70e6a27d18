package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out the tuple scheme for GetGuidsArgs.
 */
final class IntStructTupleSchemeFactory implements SchemeFactory
{
    private IntStructTupleSchemeFactory() {
    }

    IntStructTupleSchemeFactory(byte marker) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        // Each call returns a new scheme instance.
        return new IntStructTupleScheme(((byte)0));
    }
}
