/*
 * Creates a new tuple-scheme object for ExpungeTagResult on each getScheme call; the unused byte
 * argument just reaches the private no-argument constructor from within the package.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeTagResultTupleSchemeFactory implements SchemeFactory {

    private ExpungeTagResultTupleSchemeFactory() {
    }

    ExpungeTagResultTupleSchemeFactory(byte unused) {
        this();
    }

    public final IScheme getScheme() {
        return new ExpungeTagResultTupleScheme((byte) 0);
    }

}
