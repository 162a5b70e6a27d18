/*
 * Supplies the standard scheme to SyncPushNotifyResult's read and write, building a new scheme
 * instance on each getScheme call.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncPushNotifyResultStandardSchemeFactory implements SchemeFactory {
    private SyncPushNotifyResultStandardSchemeFactory() {
    }

    SyncPushNotifyResultStandardSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new SyncPushNotifyResultStandardScheme((byte)0);
    }
}
