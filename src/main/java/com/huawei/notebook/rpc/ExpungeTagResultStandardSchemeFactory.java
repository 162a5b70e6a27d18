/*
 * Creates a new standard-scheme object for ExpungeTagResult on every getScheme call; the byte
 * argument only selects the package-visible constructor.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeTagResultStandardSchemeFactory implements SchemeFactory {
    private ExpungeTagResultStandardSchemeFactory() {

    }

    ExpungeTagResultStandardSchemeFactory(byte unused) {
        this();
    }

    public final IScheme getScheme() {
        return new ExpungeTagResultStandardScheme((byte) 0);
    }

}
