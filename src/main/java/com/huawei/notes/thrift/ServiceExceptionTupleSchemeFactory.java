/*
 * Supplies a new ServiceExceptionTupleScheme on each getScheme call, used for the tuple
 * serialization of MgwException; the byte argument is ignored.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ServiceExceptionTupleSchemeFactory implements SchemeFactory {
    private ServiceExceptionTupleSchemeFactory() {
    }

    ServiceExceptionTupleSchemeFactory(byte n) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new ServiceExceptionTupleScheme(((byte) 0));
    }
}
