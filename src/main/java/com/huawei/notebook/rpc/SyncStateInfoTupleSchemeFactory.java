/*
 * Hands out a new SyncState tuple scheme on each getScheme call, passing the byte 0 that the
 * scheme constructor ignores.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncStateInfoTupleSchemeFactory
    implements SchemeFactory
{
    private SyncStateInfoTupleSchemeFactory()
    {
    }

    public IScheme getScheme()
    {
        return new SyncStateInfoTupleScheme((byte)0);
    }

    SyncStateInfoTupleSchemeFactory(byte marker)
    {
        this();
    }
}
