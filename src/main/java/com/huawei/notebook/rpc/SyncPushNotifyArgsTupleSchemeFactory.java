/*
 * Supplies the tuple scheme for SyncPushNotifyArgs and creates a new scheme on each getScheme
 * call; the byte argument is ignored.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncPushNotifyArgsTupleSchemeFactory implements SchemeFactory {
    private SyncPushNotifyArgsTupleSchemeFactory() {
    }

    SyncPushNotifyArgsTupleSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new SyncPushNotifyArgsTupleScheme((byte) 0);
    }
}
