/*
 * Returns a new ClearTransactionArgsStandardScheme on each call; ClearTransactionArgs registers it
 * under StandardScheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ClearTransactionArgsStandardSchemeFactory implements SchemeFactory {
    ClearTransactionArgsStandardSchemeFactory() {
    }

    public final IScheme getScheme() {
        return new ClearTransactionArgsStandardScheme();
    }
}
