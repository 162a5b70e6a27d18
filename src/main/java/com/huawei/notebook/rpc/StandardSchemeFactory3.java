package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new StandardResultScheme on each call. The byte argument is ignored.
 */
final class StandardSchemeFactory3 implements SchemeFactory {
    private StandardSchemeFactory3() {
    }

    StandardSchemeFactory3(
            byte b) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new StandardResultScheme((byte) 0);
    }
}
