/*
 * Supplies the tuple scheme to SyncPushNotifyResult's read and write, building a new scheme
 * instance on each getScheme call.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncPushNotifyResultTupleSchemeFactory implements SchemeFactory {
    private SyncPushNotifyResultTupleSchemeFactory() {
    }

    SyncPushNotifyResultTupleSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new SyncPushNotifyResultTupleScheme((byte)0);
    }
}
