package com.huawei.mem.errors;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new scheme on every call. The byte argument only selects this constructor.
 */
final class MemSystemExceptionStandardSchemeFactory implements SchemeFactory {
    private MemSystemExceptionStandardSchemeFactory() {
    }

    MemSystemExceptionStandardSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new MemSystemExceptionStandardScheme((byte) 0);
    }
}
