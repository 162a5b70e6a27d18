/*
 * Supplies a new standard scheme for the exception on every getScheme call. MemUserException
 * registers one instance under StandardScheme in its schemeMap.
 */
package com.huawei.mem.errors;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class MemUserExceptionStandardSchemeFactory implements SchemeFactory {
    private MemUserExceptionStandardSchemeFactory() {
    }

    MemUserExceptionStandardSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new MemUserExceptionStandardScheme((byte) 0);
    }
}
