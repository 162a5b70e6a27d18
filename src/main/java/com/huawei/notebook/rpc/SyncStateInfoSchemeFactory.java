/*
 * Hands out a new SyncState tagged-form scheme on every getScheme call, passing the byte 0 that
 * the scheme constructor ignores.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncStateInfoSchemeFactory
    implements SchemeFactory
{
    private SyncStateInfoSchemeFactory()
    {
    }

    public IScheme getScheme()
    {
        return new SyncStateInfoStandardScheme((byte)0);
    }

    SyncStateInfoSchemeFactory(byte marker)
    {
        this();
    }
}
