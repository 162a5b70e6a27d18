/*
 * Returns a new ClearTransactionResultStandardScheme on each getScheme call.
 * ClearTransactionResult registers this factory under StandardScheme, so field-tagged protocols
 * reach this scheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

@SuppressWarnings("rawtypes")
final class ClearTransactionResultStandardSchemeFactory
        implements SchemeFactory {
    private ClearTransactionResultStandardSchemeFactory() {
    }

    /**
     * The byte argument is ignored. This constructor is the only way for other classes in the
     * package to reach the private one.
     */
    ClearTransactionResultStandardSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new ClearTransactionResultStandardScheme((byte) 0);
    }
}
