package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Hands out a new TupleResultScheme on each call. The byte argument is ignored.
 */
final class TupleSchemeFactory3 implements SchemeFactory {
    private TupleSchemeFactory3() {
    }

    TupleSchemeFactory3(
            byte b) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new TupleResultScheme((byte) 0);
    }
}
