package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new UserServiceAttributesResultStandardScheme on each call. The byte argument is ignored.
 */
final class UserServiceAttributesResultStandardSchemeFactory implements SchemeFactory {
    private UserServiceAttributesResultStandardSchemeFactory() {
    }

    UserServiceAttributesResultStandardSchemeFactory(
            byte b) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new UserServiceAttributesResultStandardScheme((byte) 0);
    }
}
