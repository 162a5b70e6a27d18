package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new UserServiceAttributesResultTupleScheme on each call. The byte argument is ignored.
 */
final class UserServiceAttributesResultTupleSchemeFactory implements SchemeFactory {
    private UserServiceAttributesResultTupleSchemeFactory() {
    }

    UserServiceAttributesResultTupleSchemeFactory(
            byte b) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new UserServiceAttributesResultTupleScheme((byte) 0);
    }
}
