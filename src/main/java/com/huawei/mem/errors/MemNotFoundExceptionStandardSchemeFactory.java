package com.huawei.mem.errors;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new scheme on every call. The byte argument only selects this constructor.
 */
final class MemNotFoundExceptionStandardSchemeFactory implements SchemeFactory {
    private MemNotFoundExceptionStandardSchemeFactory() {
    }

    MemNotFoundExceptionStandardSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new MemNotFoundExceptionStandardScheme((byte) 0);
    }
}
