package com.huawei.mem.errors;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme on every call. The byte argument only selects this constructor.
 */
final class MemSystemExceptionTupleSchemeFactory implements SchemeFactory {
    private MemSystemExceptionTupleSchemeFactory() {
    }

    MemSystemExceptionTupleSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new MemSystemExceptionTupleScheme((byte) 0);
    }
}
