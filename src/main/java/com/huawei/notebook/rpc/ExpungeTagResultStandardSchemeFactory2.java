package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungeTagResultStandardSchemeFactory2 implements SchemeFactory {
    private ExpungeTagResultStandardSchemeFactory2() {

    }

    ExpungeTagResultStandardSchemeFactory2(byte b) {
        this();
    }

    /**
     * Returns a new scheme on every call. The scheme has no fields, so instances are
     * interchangeable.
     */
    public final IScheme getScheme() {
        return new ExpungeTagResultStandardScheme2((byte) 0);
    }

}
