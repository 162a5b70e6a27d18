/*
 * Returns a new ClearTransactionArgsTupleScheme on each call; ClearTransactionArgs registers it
 * under TupleScheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ClearTransactionArgsTupleSchemeFactory implements SchemeFactory {
    ClearTransactionArgsTupleSchemeFactory() {
    }

    public final IScheme getScheme() {
        return new ClearTransactionArgsTupleScheme();
    }
}
