/*
 * Supplies a new ResourceTupleScheme on every getScheme call; the constructor's byte argument is
 * not stored.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ResourceTupleSchemeFactory implements SchemeFactory {
    ResourceTupleSchemeFactory(byte unused) {
    }

    public final IScheme getScheme() {
        return new ResourceTupleScheme();
    }
}
