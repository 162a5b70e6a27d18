/*
 * Returns a new ClearTransactionResultTupleScheme on each getScheme call. ClearTransactionResult
 * registers this factory under TupleScheme, so tuple protocols reach this scheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

@SuppressWarnings("rawtypes")
final class ClearTransactionResultTupleSchemeFactory
        implements SchemeFactory {
    private ClearTransactionResultTupleSchemeFactory() {
    }

    ClearTransactionResultTupleSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new ClearTransactionResultTupleScheme((byte) 0);
    }
}
