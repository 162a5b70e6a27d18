/*
 * Supplies a new tuple scheme for the exception on every getScheme call. MemUserException
 * registers one instance under TupleScheme.
 */
package com.huawei.mem.errors;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class MemUserExceptionTupleSchemeFactory implements SchemeFactory {
    private MemUserExceptionTupleSchemeFactory() {
    }

    MemUserExceptionTupleSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new MemUserExceptionTupleScheme((byte) 0);
    }
}
