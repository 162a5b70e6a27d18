package com.huawei.mem.errors;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme on every call. The byte argument only selects this constructor.
 */
final class MemNotFoundExceptionTupleSchemeFactory implements SchemeFactory {
    private MemNotFoundExceptionTupleSchemeFactory() {
    }

    MemNotFoundExceptionTupleSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new MemNotFoundExceptionTupleScheme((byte) 0);
    }
}
