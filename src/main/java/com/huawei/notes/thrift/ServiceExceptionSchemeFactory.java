/*
 * Supplies a new ServiceExceptionStandardScheme on each getScheme call, used for the field-tagged
 * serialization of MgwException; the byte argument is ignored.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ServiceExceptionSchemeFactory implements SchemeFactory {
    private ServiceExceptionSchemeFactory() {
    }

    ServiceExceptionSchemeFactory(byte n) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new ServiceExceptionStandardScheme(((byte) 0));
    }
}
